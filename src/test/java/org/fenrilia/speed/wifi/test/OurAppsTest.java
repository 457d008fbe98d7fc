/*
 * Checks the Our apps tab: its three cards, a tap on an app that is not installed opening its
 * store page and logging an Answers event, and a tap on an installed app starting that app.
 */
package org.fenrilia.speed.wifi.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;

import org.junit.Test;

public class OurAppsTest extends AppTestBase {

    @Test
    public void cardsOpenTheAppOrItsStorePageAndLogTheEvent() {
        MainActivity main = launch();
        selectTab(main, 3);
        View page = page(main, 3);
        assertEquals("Cleaner", text(page.findViewById(R.id.our_app_cleaner_layout), R.id.our_app_name));
        assertEquals("Scanner", text(page.findViewById(R.id.our_app_scanner_layout), R.id.our_app_name));
        assertEquals("Hacker", text(page.findViewById(R.id.our_app_hacker_layout), R.id.our_app_name));

        // Nothing resolves a launcher for this package, so the tap falls back to the store page.
        page.findViewById(R.id.our_app_hacker_layout).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("details?id=org.fenrilia.hacker"));
        assertTrue(MainActivityTest.hasLog("Answers", null));

        // Installed: the app itself starts.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("org.fenrilia.scanner");
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "org.fenrilia.scanner";
        info.activityInfo.name = "org.fenrilia.scanner.Main";
        // Registers a launcher activity for the package, so the package manager now finds the
        // scanner app and the tap starts it.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(launcher, info);
        page.findViewById(R.id.our_app_scanner_layout).performClick();
        assertEquals("org.fenrilia.scanner", shadowOf(main).getNextStartedActivity().getComponent().getPackageName());
    }
}
