/*
 * Runs the whole app in Robolectric from a file of networks and saves screenshots. Each line
 * becomes a fake scan result, and a line with an address also becomes the current connection.
 * These and the location permission must be in place before setup so that the first scan sees
 * them. Each tab is selected, the looper runs a few seconds so paging and scanning settle, and the
 * decor view is drawn into a PNG. Then a tap on the list's first row yields the detail intent,
 * which is built into its own activity and shot the same way.
 */
package org.fenrilia.speed.wifi.test;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * Starts the app as Android would, in Robolectric: the networks of a data file (stubs/networks.txt,
 * or -Dnetworks=path) stand in for what the radio hears. Writes a PNG of each tab and of the first
 * network's detail screen under target/screens/. Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);

        List<ScanResult> results = new ArrayList<>();
        // Lines that are blank or start with # are skipped.
        for (String line : Files.readAllLines(new File(System.getProperty("networks", "stubs/networks.txt")).toPath(), StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            }
            // Fields are split on commas with no quoting: SSID, BSSID, capabilities, frequency,
            // level and an optional IP address, e.g. Cafe,02:11:22:33:44:55,[ESS],2412,-70. Only
            // the two numbers and the address are trimmed.
            String[] f = line.split(",");
            int frequency = Integer.parseInt(f[3].trim());
            int level = Integer.parseInt(f[4].trim());
            // newInstance takes the level before the frequency, the reverse of the file's order.
            results.add(ShadowScanResult.newInstance(f[0], f[1], f[2], level, frequency));
            // A sixth field makes this network the connected one, and a later such line replaces
            // it. The link speed and MAC are fixed.
            if (f.length > 5) {
                WifiInfo info = ShadowWifiInfo.newInstance();
                ShadowWifiInfo shadow = shadowOf(info);
                shadow.setSSID(f[0]);
                shadow.setBSSID(f[1]);
                shadow.setRssi(level);
                shadow.setLinkSpeed(72);
                // A literal IP address is parsed without a name lookup; a host name here would be
                // resolved through DNS.
                shadow.setInetAddress(InetAddress.getByName(f[5].trim()));
                shadow.setMacAddress("02:00:00:00:00:01");
                shadowOf(wifiManager).setConnectionInfo(info);
            }
        }
        shadowOf(wifiManager).setScanResults(results);
        // As the user would at the permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tabs);
        String[] names = {"booster", "list", "signals", "our-apps"};
        for (int i = 0; i < names.length; i++) {
            tabs.getTabAt(i).select();
            // Three seconds of looper time let the pager switch and the timed scans run before the
            // shot.
            idle(3);
            shoot(main, "tab-" + i + "-" + names[i]);
        }

        tabs.getTabAt(1).select();
        idle(1);
        View listPage = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.container + ":1").getView();
        RecyclerView list = (RecyclerView) listPage.findViewById(R.id.recycler_view);
        // The list must have laid out row 0, so the file needs at least one network, or no holder
        // is found here.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Robolectric records the started intent without starting the activity, so the detail
        // screen is built from it here.
        Intent detail = shadowOf(main).getNextStartedActivity();
        Activity detailActivity = Robolectric.buildActivity(WifiDetailActivity.class, detail).setup().get();
        idle(1);
        shoot(detailActivity, "detail");
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static void shoot(Activity activity, String name) throws Exception {
        View view = activity.getWindow().getDecorView();
        // With the qualifiers above, the screen is 360 by 640 dp at xhdpi, which at twice scale is
        // 720 by 1280 pixels; createBitmap needs the view laid out at a non-zero size.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target/screens", name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote " + file.getAbsolutePath());
    }
}
