/*
 * Checks the network list page of MainActivity: what each row shows, how rows are ordered and kept
 * across scans, when the connected mark appears, and which warning replaces the list. Each test
 * sets the fake connection and scan results, grants the permission where needed, launches, and
 * reads the rendered rows through the AppTestBase helpers. hasText searches a whole view tree for
 * an exact text.
 */
package org.fenrilia.speed.wifi.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.DonutProgress;

import org.junit.Test;

public class NetworkListTest extends AppTestBase {

    @Test
    public void listShowsOneRowPerNetworkStrongestFirst() throws Exception {
        grant();
        connect("Home", HOME_BSSID, -48, "192.168.1.23");
        // Cafe comes first in the scan, but Home is stronger at -48 dBm, so Home takes row 0.
        scan(net("Cafe", "02:11:22:33:44:55", "[ESS]", -72, 2400), home(-48));
        MainActivity main = launch();
        selectTab(main, 1);
        View page = page(main, 1);

        View first = row(page, 0);
        // The title joins the SSID and the security type with two spaces.
        assertEquals("Home  [WPA/WPA2 PSK]", text(first, R.id.title));
        assertEquals(HOME_BSSID, text(first, R.id.text1));
        // The maker comes from the BSSID's vendor prefix; Cafe's prefix is unknown, so its text2
        // is empty.
        assertEquals("Cisco Systems, Inc", text(first, R.id.text2));
        // The frequency is shown in GHz with three decimals plus its channel; 2400 MHz has no
        // channel in the table, so the second row drops the part in brackets.
        assertEquals("2.437 GHz (ch 6)", text(first, R.id.text3));
        // -48 dBm maps to (-48 + 100) / 60 × 100 = 86.7, shown as 86, so the fraction is cut
        // rather than rounded.
        assertEquals("86", text(first, R.id.wifi_strength));
        assertEquals(86, ((DonutProgress) first.findViewById(R.id.donut_progress)).getProgress());
        assertEquals(View.VISIBLE, first.findViewById(R.id.img_connected).getVisibility());

        View second = row(page, 1);
        assertEquals("Cafe  [Open]", text(second, R.id.title));
        assertEquals("", text(second, R.id.text2));
        assertEquals("2.400 GHz", text(second, R.id.text3));
        assertEquals(View.GONE, second.findViewById(R.id.img_connected).getVisibility());

        assertTrue(hasText(main.getWindow().getDecorView(), app.getString(R.string.network_detail_info)));
    }

    @Test
    public void rowsKeepTheirFirstSeenOrder() {
        grant();
        scan(home(-50), net("Cafe", "02:11:22:33:44:55", "[ESS]", -70, 2412));
        MainActivity main = launch();
        selectTab(main, 1);

        // Cafe is now stronger than Home, yet Home keeps row 0: rows are placed when first seen,
        // and later scans only update them, as Cafe's new 100 shows.
        scan(home(-80), net("Cafe", "02:11:22:33:44:55", "[ESS]", -40, 2412));
        idle(1000);
        assertEquals("Home  [WPA/WPA2 PSK]", text(row(page(main, 1), 0), R.id.title));
        assertEquals("100", text(row(page(main, 1), 1), R.id.wifi_strength));
    }

    @Test
    public void connectedMarkNeedsBothSsidAndBssid() throws Exception {
        grant();
        connect("Home", HOME_BSSID, -48, "192.168.1.23");
        // The connection shares only its SSID with the second row and only its BSSID with the
        // third, so neither is marked. Rows go by strength, which puts those two at positions 1
        // and 2.
        scan(home(-48), net("Home", "00:00:0c:99:99:99", "[ESS]", -60, 2412),
                net("Guest", HOME_BSSID, "[ESS]", -70, 5180));
        MainActivity main = launch();
        selectTab(main, 1);

        View page = page(main, 1);
        assertEquals(View.VISIBLE, row(page, 0).findViewById(R.id.img_connected).getVisibility());
        assertEquals(View.GONE, row(page, 1).findViewById(R.id.img_connected).getVisibility());
        assertEquals(View.GONE, row(page, 2).findViewById(R.id.img_connected).getVisibility());
    }

    @Test
    public void warningShowsPermissionThenWifiOffThenNoNetworks() {
        // Wi-Fi is off and the permission is missing at the same time, to show which warning wins.
        wifi.setWifiEnabled(false);
        MainActivity main = launch();
        selectTab(main, 1);
        View page = page(main, 1);
        View warning = page.findViewById(R.id.layout_wifi_warning);
        // Permission denied comes before Wi-Fi off, and has no button.
        assertEquals(View.VISIBLE, warning.getVisibility());
        assertEquals(app.getString(R.string.wifiWarning_permission_denied_text), text(page, R.id.wifiWarning_text));
        assertEquals(View.GONE, page.findViewById(R.id.wifiWarning_button).getVisibility());

        grant();
        // The pause and resume make the page check the permission again.
        controller.pause().resume();
        assertEquals(app.getString(R.string.wifiWarning_wifiOff_text), text(page, R.id.wifiWarning_text));
        assertEquals(View.GONE, page.findViewById(R.id.recycler_view).getVisibility());
        page.findViewById(R.id.wifiWarning_button).performClick();
        // The button turns Wi-Fi on, and its label then switches to the enabling text.
        assertTrue(wifi.isWifiEnabled());
        assertEquals(app.getString(R.string.wifiWarning_wifiOff_btn_enabling), text(page, R.id.wifiWarning_button));

        // A scan that found nothing: the device's broadcast comes with no results.
        scan();
        // The empty result has to be announced by the broadcast before the page shows the
        // no-networks text.
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        idle(100);
        assertEquals(app.getString(R.string.wifiWarning_noNetworks_text), text(page, R.id.wifiWarning_text));

        scan(home(-50));
        idle(1000);
        assertEquals(View.GONE, warning.getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.recycler_view).getVisibility());
    }

    static boolean hasText(View view, String text) {
        // Matches the whole text exactly and walks the children depth first, stopping at the first
        // match.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
