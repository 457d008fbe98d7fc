/*
 * Checks WifiDetailActivity, which opens on a ScanResult passed in its intent, and the
 * NetworkInfoAdapter that lists that network's facts. open grants the permission, builds the
 * activity through setup and runs the looper briefly so the first scan update has been applied;
 * later scan calls change what the activity follows. The adapter is also driven directly, with
 * bind building and binding one row view at a time.
 */
package org.fenrilia.speed.wifi.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.github.lzyzsd.circleprogress.DonutProgress;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import org.fenrilia.speed.wifi.test.adapters.NetworkInfoAdapter;

public class WifiDetailActivityTest extends AppTestBase {

    /**
     * Uses the same extra key that MainActivity writes when a row is tapped.
     */
    ActivityController<WifiDetailActivity> open(ScanResult result) {
        grant();
        Intent intent = new Intent(app, WifiDetailActivity.class).putExtra("wifi_detail_scan_result", result);
        ActivityController<WifiDetailActivity> detail = Robolectric.buildActivity(WifiDetailActivity.class, intent).setup();
        idle(300);
        return detail;
    }

    @Test
    public void detailShowsTheNetworkAndFollowsItsScans() {
        scan(home(-70));
        // The scan holds the same network, so the first update finds it.
        ActivityController<WifiDetailActivity> controller = open(home(-70));
        WifiDetailActivity detail = controller.get();
        View root = detail.getWindow().getDecorView();

        assertEquals("Home", detail.getSupportActionBar().getTitle().toString());
        assertEquals(app.getString(R.string.activity_wifi_detail_subtitle), detail.getSupportActionBar().getSubtitle().toString());
        // -70 dBm is halfway on the -100..-40 scale, so the strength is 50.
        assertEquals("50", text(root, R.id.wifi_strength));
        assertEquals("-70 dBm", text(root, R.id.wifi_strength_dbm));
        assertEquals(50, ((DonutProgress) root.findViewById(R.id.donut_progress)).getProgress());
        // There are six rows when both the maker and the channel are known.
        assertEquals(6, ((RecyclerView) root.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        // A stronger reading of the same network moves both the dBm text and the donut; -40 dBm
        // gives 100.
        scan(home(-40));
        idle(500);
        assertEquals("-40 dBm", text(root, R.id.wifi_strength_dbm));
        assertEquals(100, ((DonutProgress) root.findViewById(R.id.donut_progress)).getProgress());

        // Same SSID but another BSSID: the network counts as lost, so the screen follows it by
        // BSSID.
        scan(net("Home", "00:00:0c:99:99:99", "[ESS]", -50, 2412));
        idle(500);
        assertEquals(View.VISIBLE, root.findViewById(R.id.network_lost).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.donut_layout).getVisibility());

        Bundle saved = new Bundle();
        // The ScanResult is saved under the intent's key, so a recreated activity follows the same
        // network.
        controller.saveInstanceState(saved);
        assertEquals(HOME_BSSID, ((ScanResult) saved.getParcelable("wifi_detail_scan_result")).BSSID);

        // The up arrow leads to the list; Robolectric's host does not carry out the navigation.
        assertTrue((detail.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals(MainActivity.class.getName(), NavUtils.getParentActivityName(detail));
    }

    @Test
    public void detailWithoutANetworkFinishes() {
        // With no extra there is nothing to show, and the activity finishes during create.
        assertTrue(Robolectric.buildActivity(WifiDetailActivity.class).create().get().isFinishing());
    }

    @Test
    public void infoRowsLeaveOutUnknownMakerAndChannel() throws Exception {
        FrameLayout parent = new FrameLayout(app);
        NetworkInfoAdapter known = new NetworkInfoAdapter(app, home(-50));
        String[] titles = {"MAC address", "Maker", "Security", "Capabilities", "Frequency", "Channel"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], bind(known, parent, i)[0]);
        }
        assertEquals("Cisco Systems, Inc", bind(known, parent, 1)[1]);
        assertEquals("6", bind(known, parent, 5)[1]);

        // There is no maker for this prefix and no channel for 2400 MHz, so both rows go and the
        // rest move up: four rows, with Security at 1 and Frequency at 3.
        NetworkInfoAdapter unknown = new NetworkInfoAdapter(app, net("X", "02:11:22:33:44:55", "[ESS]", -50, 2400));
        assertEquals(4, unknown.getItemCount());
        assertEquals("Security", bind(unknown, parent, 1)[0]);
        assertEquals("Frequency", bind(unknown, parent, 3)[0]);

        // The IP address is written low byte first; updateSignal rewrites row 0.
        connect("Home", HOME_BSSID, -60, "192.168.1.23");
        // The no-argument adapter starts empty, and updateSignal on it adds nothing.
        NetworkInfoAdapter connection = new NetworkInfoAdapter();
        connection.updateSignal(-10);
        assertEquals(0, connection.getItemCount());
        connection.updateInfo(app, wifi.getConnectionInfo());
        // Row 1 of the connection info holds the IP address in dotted form.
        assertEquals("192.168.1.23", bind(connection, parent, 1)[1]);
        connection.updateSignal(-55);
        assertEquals("-55 dBm", bind(connection, parent, 0)[1]);
    }

    static String[] bind(NetworkInfoAdapter adapter, FrameLayout parent, int position) {
        // Each call makes a new holder with view type 0, so one bind never shows text left over
        // from another.
        NetworkInfoAdapter.ViewHolder holder = adapter.createItemViewHolder(parent, 0);
        adapter.bindItemViewHolder(holder, position);
        return new String[]{text(holder.itemView, R.id.title), text(holder.itemView, R.id.text)};
    }
}
