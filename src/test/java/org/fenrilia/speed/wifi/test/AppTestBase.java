/*
 * Base for Robolectric tests of MainActivity. Its helpers set what the shadow WifiManager returns
 * for scans and for the connection, grant the location permission, launch the activity and advance
 * the paused main looper by a given time. After launch, controller drives further lifecycle steps.
 * The static helpers find the pager's page views, list rows and text.
 */
package org.fenrilia.speed.wifi.test;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.net.InetAddress;
import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * Feeds Wi-Fi through Robolectric's WifiManager and starts the app as Android does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public abstract class AppTestBase {

    static final String HOME_BSSID = "00:00:0c:12:34:56";

    final Application app = RuntimeEnvironment.getApplication();
    final WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);

    /**
     * Builds a ScanResult through Robolectric's shadow, with the level in dBm and the frequency in
     * MHz.
     */
    static ScanResult net(String ssid, String bssid, String caps, int level, int frequency) {
        return ShadowScanResult.newInstance(ssid, bssid, caps, level, frequency);
    }

    static ScanResult home(int level) {
        return net("Home", HOME_BSSID, "[WPA2-PSK-CCMP][ESS]", level, 2437);
    }

    void scan(ScanResult... results) {
        // Replaces the list that getScanResults returns; no broadcast is sent here.
        shadowOf(wifi).setScanResults(Arrays.asList(results));
    }

    void connect(String ssid, String bssid, int rssi, String ip) throws Exception {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setBSSID(bssid);
        shadowOf(info).setRssi(rssi);
        shadowOf(info).setLinkSpeed(54);
        shadowOf(info).setMacAddress("02:00:00:00:00:01");
        // A null ip leaves the info without an address, for tests of a connection that has no IP.
        if (ip != null) {
            shadowOf(info).setInetAddress(InetAddress.getByName(ip));
        }
        shadowOf(wifi).setConnectionInfo(info);
    }

    void grant() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    ActivityController<MainActivity> controller;

    MainActivity launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Runs whatever the activity posted for the next 100 ms of looper time.
        idle(100);
        return controller.get();
    }

    /**
     * ButterKnife ignores clicks until a task that the last click posted has run; it runs here,
     * before Robolectric clears the looper for the next test.
     */
    @After
    public void runDueTasks() {
        idle(0);
    }

    static void idle(long millis) {
        // Advances the paused main looper's clock by millis and runs every task due by then; 0
        // runs only tasks that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void selectTab(MainActivity main, int index) {
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(index).select();
        // The second of looper time lets the tab switch, and the page it shows, finish their
        // posted work.
        idle(1000);
    }

    static View page(MainActivity main, int index) {
        return main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.container + ":" + index).getView();
    }

    static View row(View page, int position) {
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recycler_view);
        // Null for a row that is not laid out, so the page must already be showing.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
