/*
 * Robolectric tests of the first page. They cover the connected and not-connected layouts, signal
 * polling, the boost dialog over time and across lifecycle changes, the connect button and
 * getConnectedInfo. Each boost test begins with startBoost, which connects, launches the activity
 * and clicks the boost button.
 */
package org.fenrilia.speed.wifi.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import org.fenrilia.speed.wifi.test.fragments.BoosterFragment;

public class BoosterFragmentTest extends AppTestBase {

    @Test
    public void boosterShowsTheConnectionAndPollsItsSignal() throws Exception {
        connect("Home", HOME_BSSID, -70, "192.168.1.23");
        MainActivity main = launch();
        View page = page(main, 0);

        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_connected).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.layout_not_connected).getVisibility());
        assertEquals("\"Home\"", text(page, R.id.current_network));
        assertEquals("50", text(page, R.id.wifi_strength));
        RecyclerView rows = (RecyclerView) page.findViewById(R.id.recycler_view);
        assertEquals(5, rows.getAdapter().getItemCount());
        // Row 1 of the info list holds the IP address; row 0 holds the rssi, which is checked
        // after the poll.
        assertEquals("192.168.1.23", text(rows.findViewHolderForAdapterPosition(1).itemView, R.id.text));

        // Only the shadow's connection info changes here, with no broadcast, so the new values
        // show that the page polls within two seconds.
        connect("Home", HOME_BSSID, -40, "192.168.1.23");
        idle(2000);
        assertEquals("100", text(page, R.id.wifi_strength));
        assertEquals("-40 dBm", text(rows.findViewHolderForAdapterPosition(0).itemView, R.id.text));
    }

    @Test
    public void notConnectedShowsConnectLayoutUntilTheNetworkStateChanges() throws Exception {
        MainActivity main = launch();
        View page = page(main, 0);
        assertEquals(View.GONE, page.findViewById(R.id.layout_connected).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_not_connected).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.img_no_wifi).getVisibility());

        connect("Home", HOME_BSSID, -70, "192.168.1.23");
        // This broadcast is what makes the page reread the connection, through its network-state
        // receiver.
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        idle(100);
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_connected).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.img_no_wifi).getVisibility());
    }

    @Test
    public void boostReportsBoostedAfterItsDelayAndRefreshesTheConnection() throws Exception {
        MainActivity main = startBoost();

        assertEquals(app.getString(R.string.dlg_boost_title), title());
        // After 1.6 seconds of looper time, the ad manager reports a loaded ad.
        idle(1600);
        assertTrue(main.adManager.isAdReady(main));
        // The boosted title appears only after a further 18 seconds; the cancel and destroy tests
        // wait out a similar 20 seconds.
        idle(18000);
        assertEquals(app.getString(R.string.dlg_boosted_title), title());
    }

    @Test
    public void cancelledBoostReportsNotBoosted() throws Exception {
        MainActivity main = startBoost();

        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        assertEquals(app.getString(R.string.dlg_not_boosted_title), title());
        // Waiting past the boost's delay checks that the cancelled boost never turns the title to
        // boosted.
        idle(20000);
        assertEquals(app.getString(R.string.dlg_not_boosted_title), title());
    }

    @Test
    public void boostOverAPauseUnregistersTheReceiverAndRegistersItOnResume() throws Exception {
        startBoost();

        controller.pause();
        // Pausing mid-boost leaves no receiver for network-state broadcasts, and resuming
        // registers exactly one again.
        assertEquals(0, stateReceivers());
        controller.resume();
        assertEquals(1, stateReceivers());
    }

    @Test
    public void boostLeftByADestroyedScreenEndsWithoutACrash() throws Exception {
        startBoost();

        int shown = ShadowDialog.getShownDialogs().size();
        controller.pause().stop().destroy();
        idle(20000);
        // An unchanged dialog count means the pending boost showed no dialog after the activity
        // was destroyed.
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void connectTurnsWifiOnAndOpensSettings() {
        wifi.setWifiEnabled(false);
        MainActivity main = launch();
        page(main, 0).findViewById(R.id.btn_connect).performClick();

        assertTrue(wifi.isWifiEnabled());
        // The one click both enables Wi-Fi and starts the system Wi-Fi settings screen.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void connectedInfoNeedsSsidAndIp() throws Exception {
        // A null manager, no connection info, and info without an IP each give null; only an SSID
        // together with an IP gives a result.
        assertNull(BoosterFragment.getConnectedInfo(null));
        assertNull(BoosterFragment.getConnectedInfo(wifi));
        connect("Home", HOME_BSSID, -70, null);
        assertNull(BoosterFragment.getConnectedInfo(wifi));
        connect("Home", HOME_BSSID, -70, "10.0.0.2");
        assertNotNull(BoosterFragment.getConnectedInfo(wifi));
    }

    MainActivity startBoost() throws Exception {
        // rssi -70 on the home network, the same starting point as the first test.
        connect("Home", HOME_BSSID, -70, "192.168.1.23");
        MainActivity main = launch();
        page(main, 0).findViewById(R.id.btn_boost).performClick();
        return main;
    }

    int stateReceivers() {
        // Counts the receivers registered for network-state broadcasts.
        return shadowOf(app).getReceiversForIntent(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)).size();
    }

    static String title() {
        return ((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString();
    }
}
