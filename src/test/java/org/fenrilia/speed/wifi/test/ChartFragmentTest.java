/*
 * Tests the chart tab, the third page. With the permission granted and two networks in the scan,
 * it checks one drawn line per network, the network picker and its saved choice, and the warning
 * shown when Wi-Fi is off. One test drives ChartData directly to trace how the points of undrawn
 * scans wait in pending.
 */
package org.fenrilia.speed.wifi.test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.net.wifi.ScanResult;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import org.fenrilia.speed.wifi.test.util.ChartData;
import org.fenrilia.speed.wifi.test.util.MacVendorLookup;
import org.fenrilia.speed.wifi.test.util.SeriesData;

public class ChartFragmentTest extends AppTestBase {

    /**
     * A second network with a different SSID and BSSID, so it gets its own series.
     */
    static final ScanResult CAFE = net("Cafe", "02:11:22:33:44:55", "[ESS]", -70, 2412);

    MainActivity chartWithTwoNetworks() {
        grant();
        scan(home(-50), CAFE);
        MainActivity main = launch();
        // Index 2 is the chart tab; selectTab also idles for a second, which must bring in more
        // than one scan for the line-size check.
        selectTab(main, 2);
        return main;
    }

    @Test
    public void chartDrawsOneLinePerNetworkInDbm() {
        MainActivity main = chartWithTwoNetworks();
        LineChart chart = (LineChart) page(main, 2).findViewById(R.id.chart);

        LineData data = chart.getData();
        assertEquals(2, data.getDataSets().size());
        LineDataSet home = data.getDataSets().get(0);
        assertEquals("Home", home.getLabel());
        assertEquals(Color.parseColor("#6639b6"), home.getColor());
        assertEquals(Color.parseColor("#8ac249"), data.getDataSets().get(1).getColor());
        // The level -50 is stored as -50 + 100 = 50.
        assertEquals(50f, home.getYVals().get(0).getVal(), 0f);
        assertTrue(home.getYVals().size() > 1);
        // The axis formatter turns a stored value back into dBm text; the test expects 30.7 to
        // read as -70.
        assertEquals("-70", chart.getAxisLeft().getValueFormatter().getFormattedValue(30.7f, chart.getAxisLeft()));
    }

    @Test
    public void pickedNetworksAreTheOnesDrawnAndAreKept() {
        MainActivity main = chartWithTwoNetworks();
        page(main, 2).findViewById(R.id.btn_pick_networks).performClick();

        MaterialDialog picker = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, picker.getListView().getAdapter().getCount());
        // Both networks start ticked because keys that were never saved count as selected; keeping
        // only index 1 drops Home.
        assertArrayEquals(new Integer[]{0, 1}, picker.getSelectedIndices());
        picker.setSelectedIndices(new Integer[]{1});
        picker.getActionButton(DialogAction.POSITIVE).performClick();
        idle(1000);

        LineData data = ((LineChart) page(main, 2).findViewById(R.id.chart)).getData();
        assertEquals(1, data.getDataSets().size());
        assertEquals("Cafe", data.getDataSets().get(0).getLabel());
        // The choice is stored under SSID@BSSID, so a new lookup object still reads Home as
        // unselected.
        assertFalse(new MacVendorLookup(app).isSelected("Home@" + HOME_BSSID));
    }

    @Test
    public void chartDataLinesUpLabelsAndSeriesAndHoldsUndrawnPoints() {
        ChartData data = new ChartData();
        data.update(Arrays.asList(home(-50)), false);
        // notDrawn true sets holding, so this scan's points go to pending, and so do the next
        // scan's, until release.
        data.update(Arrays.asList(home(-60), CAFE), true);
        data.update(Arrays.asList(CAFE), false);

        assertEquals(3, data.getLabels().size());
        assertEquals(2, data.getSeriesCount());
        SeriesData home = data.entries().iterator().next().getValue();
        // The second scan was not drawn, so its point waits until the series is prepared.
        assertEquals(1, home.values.size());
        for (Map.Entry<String, SeriesData> entry : data.entries()) {
            data.prepareEntry(entry);
        }
        data.release();
        // The held point at x 1 is level -60 + 100 = 40.
        assertEquals(40f, home.values.get(1).getVal(), 0f);
        assertEquals(1, home.values.get(1).getXIndex());

        data.update(Arrays.asList(home(-55)), false);
        // After release, a scan with notDrawn false adds straight to values, giving 50, 40 and
        // then 45.
        assertEquals(3, home.values.size());
        assertEquals(2, data.getSeriesCount());
    }

    @Test
    public void chartWarnsWhenWifiIsOff() {
        grant();
        wifi.setWifiEnabled(false);
        MainActivity main = launch();
        selectTab(main, 2);
        View page = page(main, 2);
        // With Wi-Fi off, the chart layout is hidden and the warning text takes its place.
        assertEquals(View.GONE, page.findViewById(R.id.chart_connected_layout).getVisibility());
        assertEquals(app.getString(R.string.wifiWarning_wifiOff_text), text(page, R.id.wifiWarning_text));
    }
}
