/*
 * Drives MainActivity under Robolectric through the AppTestBase helpers. scan, connect and grant
 * set up the fake radio and the location permission, launch builds the activity, controller then
 * drives its lifecycle, and idle runs the main looper so timed scans and posted work happen. Order
 * matters: scan results and grant must come before launch for the first scan to see them, and
 * without a grant launch asks for the permission. Dialogs and toasts are read back from
 * Robolectric's record of the latest one. Reports are read from the log buffer through hasLog,
 * which OurAppsTest also uses.
 */
package org.fenrilia.speed.wifi.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import org.fenrilia.speed.wifi.test.adapters.TabPagerAdapter;
import org.fenrilia.speed.wifi.test.fragments.NetworkListFragment;
import org.fenrilia.speed.wifi.test.util.MacVendorLookup;

public class MainActivityTest extends AppTestBase {

    @Test
    public void startShowsToolbarDrawerAndFourTabs() {
        MainActivity main = launch();

        assertTrue(((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_recommended_apps).isVisible());
        NavigationView nav = (NavigationView) main.findViewById(R.id.navigation_view);
        // The drawer holds the five actions that drawerItemsRunTheirActions fires one by one, plus
        // a single header view.
        assertEquals(5, nav.getMenu().size());
        assertEquals(1, nav.getHeaderCount());

        TabLayout tabs = (TabLayout) main.findViewById(R.id.tabs);
        // Positions matter elsewhere: page 1 is the network list that the scan tests read, and
        // page 3 holds the Our apps cards.
        String[] titles = {"Booster", "List", "Signals", "Our apps"};
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }
        assertTrue(((ViewPager) main.findViewById(R.id.container)).getAdapter() instanceof TabPagerAdapter);
    }

    @Test
    public void scanAsksPermissionThenScansUntilPaused() {
        scan(home(-50));
        MainActivity main = launch();

        // The activity asks with request code 137, and the hand-delivered result below passes the
        // same code back, so both must change together.
        assertEquals(137, shadowOf(main).getLastRequestedPermission().requestCode);
        selectTab(main, 1);
        assertEquals(app.getString(R.string.wifiWarning_permission_denied_text), text(page(main, 1), R.id.wifiWarning_text));
        // FragmentPagerAdapter names each page "android:switcher:<container id>:<position>", so
        // this finds the list fragment without going through the adapter.
        NetworkListFragment list = (NetworkListFragment) main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.container + ":1");
        // Without the permission no scan reaches the list, however long the looper runs.
        idle(2000);
        assertEquals(0, list.getNetworkCount());

        grant();
        // Robolectric does not call onRequestPermissionsResult after a grant, so the result is
        // delivered by hand, and that is what starts scanning.
        main.onRequestPermissionsResult(137, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        idle(1000);
        assertEquals(1, list.getNetworkCount());

        // Pausing and stopping must halt the periodic scan: the fake radio now holds two networks,
        // but the list keeps one row.
        controller.pause().stop();
        scan(home(-50), net("Cafe", "02:11:22:33:44:55", "[ESS]", -70, 2412));
        idle(2000);
        assertEquals(1, list.getNetworkCount());

        // Coming back to the foreground restarts scanning, and the waiting result adds the second
        // row.
        controller.restart().start().resume();
        idle(1000);
        assertEquals(2, list.getNetworkCount());
    }

    @Test
    public void tappedNetworkOpensDetailAfterTheLoadedAd() {
        grant();
        scan(home(-50));
        MainActivity main = launch();
        selectTab(main, 1);

        // No ad loaded: the detail screen opens at once.
        row(page(main, 1), 0).performClick();
        // The started intent carries the tapped ScanResult under "wifi_detail_scan_result", the
        // same key WifiDetailActivityTest passes in.
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(WifiDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(HOME_BSSID, ((ScanResult) detail.getParcelableExtra("wifi_detail_scan_result")).BSSID);

        // Loaded and connected: the ad shows, and the detail screen opens once it closed.
        main.refreshConnection();
        // The loaded ad is kept so the checks below can tell that the tap used it up and that the
        // manager put a new one in its place.
        InterstitialAd shown = main.adManager.getAd();
        row(page(main, 1), 0).performClick();
        assertFalse(shown.isLoaded());
        assertNotSame(shown, main.adManager.getAd());
        // The replacement is ready again at once, so every tap while connected can show an ad.
        assertTrue(main.adManager.isAdReady(main));
        assertEquals(WifiDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Loaded but not connected: no ad.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // With no active network, the tap skips the loaded ad; the ad still reports loaded
        // afterwards, and the detail screen starts directly.
        row(page(main, 1), 0).performClick();
        assertTrue(main.adManager.getAd().isLoaded());
        assertEquals(WifiDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void drawerItemsRunTheirActions() {
        MainActivity main = launch();
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        NavigationView nav = (NavigationView) main.findViewById(R.id.navigation_view);

        drawer.openDrawer(GravityCompat.START);
        // The drawer must finish sliding open before the menu actions run, or the later
        // isDrawerOpen checks would see it mid-slide.
        settle(drawer);
        nav.getMenu().performIdentifierAction(R.id.action_feedback, 0);
        Intent mail = shadowOf(main).getNextStartedActivity();
        // Feedback builds an ACTION_SENDTO mail intent whose subject is the app's name.
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@example.org", mail.getDataString());
        assertEquals("Wi-Fi Speed Test", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        nav.getMenu().performIdentifierAction(R.id.action_rating, 0);
        // Rating opens the app's store page and, unlike the license item, leaves the drawer open.
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().endsWith("details?id=org.fenrilia.speed.wifi.test"));
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        nav.getMenu().performIdentifierAction(R.id.action_license, 0);
        // License shows a MaterialDialog with the license text and closes the drawer.
        assertEquals(app.getString(R.string.license_text),
                ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        nav.getMenu().performIdentifierAction(R.id.action_about, 0);
        assertEquals("Version 1.0", ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());

        // refreshConnection loads an ad, so the ads item has one to show, and afterwards none is
        // ready.
        main.refreshConnection();
        nav.getMenu().performIdentifierAction(R.id.action_ads, 0);
        assertFalse(main.adManager.isAdReady(main));
    }

    @Test
    public void recommendedAppsShowsAnAd() {
        MainActivity main = launch();
        main.refreshConnection();
        // After refreshConnection an ad is ready, and the toolbar's recommended apps item shows
        // it, using it up.
        assertTrue(main.adManager.isAdReady(main));

        shadowOf(main).clickMenuItem(R.id.action_recommended_apps);
        assertFalse(main.adManager.isAdReady(main));
    }

    @Test
    public void backClosesDrawerStepsLeftThenAsksForRating() {
        MainActivity main = launch();
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START);
        settle(drawer);
        // With the drawer open, back only closes it.
        main.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        // On tab 2, back moves one tab left instead of leaving.
        selectTab(main, 2);
        main.onBackPressed();
        assertEquals(1, ((TabLayout) main.findViewById(R.id.tabs)).getSelectedTabPosition());

        selectTab(main, 0);
        // On the first tab, before any rating, back asks for a rating instead of finishing.
        main.onBackPressed();
        MaterialDialog rating = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.dlg_rating_title), rating.getTitleView().getText().toString());
        // The positive button marks the app rated, opens its store page and keeps the activity
        // running.
        rating.getActionButton(DialogAction.POSITIVE).performClick();
        assertFalse(MacVendorLookup.shouldShowRating(main));
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().contains("details?id=org.fenrilia.speed.wifi.test"));
        assertFalse(main.isFinishing());

        // Rated: a toast first, and a second press within 2.5 s exits.
        main.onBackPressed();
        // Once the app is rated, the first press only shows this toast, and a second press inside
        // the window finishes.
        assertEquals(app.getString(R.string.toast_back_again_to_exit), ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void ratingDialogNoOrCancelFinishes() {
        MainActivity main = launch();
        // The app is not yet rated, so the first back press on tab 0 brings up the rating dialog.
        main.onBackPressed();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        // The negative button finishes at once without marking the app rated, so the dialog would
        // come up again next time.
        assertTrue(main.isFinishing());
        assertTrue(MacVendorLookup.shouldShowRating(main));

        // A fresh activity, so the cancel path works on its own dialog.
        MainActivity other = launch();
        other.onBackPressed();
        ShadowDialog.getLatestDialog().cancel();
        // Dialog.cancel posts its cancel message through a Handler, so the looper must run before
        // the activity reacts.
        idle(100);
        assertTrue(other.isFinishing());
    }

    @Test
    public void backPressLaterThanTwoAndAHalfSecondsShowsTheToastAgain() throws Exception {
        // The app is marked rated before launch, so the first press goes straight to the toast.
        MacVendorLookup.markRated(app);
        MainActivity main = launch();
        main.onBackPressed();
        // MainActivity reads the wall clock, which Robolectric's looper does not move.
        Thread.sleep(2600);
        main.onBackPressed();
        // 2600 ms is past the 2.5 s window, so the second press counts as a new first press: a
        // second toast and no exit.
        assertFalse(main.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void reportsReachTheReportingStandIn() {
        MainActivity main = launch();
        // Launch writes at least one line under the tag Fabric; a null type accepts any entry.
        assertTrue(hasLog("Fabric", null));

        // Unregistering a receiver that was never registered is reported, not thrown.
        main.unregisterReceiverSafely(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
            }
        });
        // unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered. The check needs a Crashlytics-tagged entry that carries that exception,
        // which is the kind of entry Crashlytics.logException writes.
        assertTrue(hasLog("Crashlytics", IllegalArgumentException.class));
    }

    // Robolectric does not draw, so the drawer's slide is run here frame by frame.
    static void settle(DrawerLayout drawer) {
        // Forty rounds of looper time, each followed by computeScroll, step the drawer's slide
        // forward; a whole open or close must fit inside them.
        for (int i = 0; i < 40; i++) {
            idle(20);
            drawer.computeScroll();
        }
    }

    static boolean hasLog(String tag, Class<? extends Throwable> type) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // isInstance is false for a null throwable, so when a type is given, only entries
            // carrying such an exception match.
            if (type == null || type.isInstance(item.throwable)) {
                return true;
            }
        }
        return false;
    }
}
