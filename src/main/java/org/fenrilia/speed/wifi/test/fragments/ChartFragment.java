/*
 * Draws one line per selected network from the host's ChartData and lets the user choose the shown
 * networks in a multi-choice dialog. The host activity supplies the data; MacVendorLookup holds
 * the selection that both buildDataSets and the picker consult, and WifiWarningView stands in for
 * the chart layout when it reports a problem. showChartData rebuilds the whole LineData on each
 * call and colors the selected series in iteration order.
 */
package org.fenrilia.speed.wifi.test.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.crashlytics.android.Crashlytics;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.Map;

import org.fenrilia.speed.wifi.test.R;
import org.fenrilia.speed.wifi.test.util.ChartData;
import org.fenrilia.speed.wifi.test.util.MacVendorLookup;
import org.fenrilia.speed.wifi.test.util.SeriesData;
import org.fenrilia.speed.wifi.test.util.ViewUtils;
import org.fenrilia.speed.wifi.test.util.WifiWarningView;

public class ChartFragment extends Fragment {

    @Bind(R.id.chart)
    LineChart mChart;
    @Bind(R.id.chart_connected_layout)
    RelativeLayout mChartLayout;

    /**
     * Decides which series keys are drawn; recreated in each onCreateView with the fragment's
     * context.
     */
    MacVendorLookup networkSelection;
    private WifiWarningView stateLayout;
    ChartDataHost host;

    public ChartFragment() {
    }

    public static ChartFragment newInstance() {
        return new ChartFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_chart, container, false);
        ButterKnife.bind(this, root);

        networkSelection = new MacVendorLookup(getContext());
        stateLayout = new WifiWarningView(root, mChartLayout, new ChartWifiProvider(this));

        setupChart();

        return root;
    }

    /**
     * Only the left axis shows labels and grid lines, and its values go through
     * OffsetValueFormatter, which is given this fragment.
     */
    private void setupChart() {
        mChart.getLegend().setWordWrapEnabled(true);

        mChart.setDescription("");
        mChart.setHighlightPerTapEnabled(false);
        mChart.setHighlightPerDragEnabled(false);

        int textColor = ViewUtils.getColor(R.color.textSecondary, getContext());
        mChart.getAxisLeft().setTextColor(textColor);
        mChart.getXAxis().setTextColor(textColor);

        mChart.getAxisLeft().setDrawGridLines(true);
        mChart.getAxisRight().setDrawGridLines(false);
        mChart.getXAxis().setDrawGridLines(false);

        mChart.getAxisRight().setDrawLabels(false);

        mChart.getAxisLeft().setValueFormatter(new OffsetValueFormatter(this));
    }

    public void showChartData(ChartData chartData) {
        // Clears the no-networks warning before drawing, even if building the data then fails.
        stateLayout.setNoNetworks(false);

        // Any failure while building or setting the data is printed and reported to Crashlytics
        // rather than thrown; a failure before setData leaves the earlier data on the chart.
        try {
            LineData chartLineData = new LineData(chartData.getLabels(), buildDataSets(chartData));
            mChart.setData(chartLineData);

            mChart.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.getInstance().core.log("error2");
            Crashlytics.logException(e);
        }
    }

    /**
     * Twelve colors used in turn; pickColor wraps the series index, so any number of selected
     * networks gets a color.
     */
    private int[] seriesColors = {
            Color.parseColor("#6639b6"), // deep purple
            Color.parseColor("#8ac249"), // light green
            Color.parseColor("#f34235"), // red
            Color.parseColor("#2095f2"), // blue
            Color.parseColor("#feea3a"), // yellow
            Color.parseColor("#00bbd3"), // cyan
            Color.parseColor("#785447"), // brown
            Color.parseColor("#ccdb38"), // lime
            Color.parseColor("#3e50b4"), // indigo
            Color.parseColor("#fec006"), // amber
            Color.parseColor("#e81d62"), // pink
            Color.parseColor("#fe9700"), // orange
    };

    /**
     * prepareEntry runs on every entry, selected or not, but series counts only selected ones, so
     * colors stay consecutive: with A, B and C where only A and C are selected, A gets color 0 and
     * C color 1. release is called once, after the loop.
     */
    private ArrayList<LineDataSet> buildDataSets(ChartData coll) {
        ArrayList<LineDataSet> sets = new ArrayList<>();

        int series = 0;
        for (Map.Entry<String, SeriesData> nextEntry : coll.entries()) {
            coll.prepareEntry(nextEntry);

            if (networkSelection.isSelected(nextEntry.getKey())) {
                sets.add(buildDataSet(nextEntry.getValue(), series));
                series += 1;
            }
        }

        coll.release();

        return sets;
    }

    private LineDataSet buildDataSet(SeriesData data, int series) {
        // Values and circles are switched off, so only the colored line is drawn.
        LineDataSet dataSet = new LineDataSet(data.values, data.label);

        dataSet.setDrawValues(false);
        dataSet.setDrawCircles(false);
        dataSet.setColor(pickColor(series));

        return dataSet;
    }

    /**
     * For a non-negative index this gives the index modulo the color count: 13 with twelve colors
     * becomes 1, and 25 also becomes 1.
     */
    private int pickColor(int series) {
        // while series index is above available colors, brings it back
        while (series >= seriesColors.length) {
            series -= seriesColors.length;
        }
        // now it is less than the number of available colors
        return seriesColors[series];
    }

    /**
     * Fills the labels and keys in the same iteration order, with the positions of the currently
     * selected keys, so a position in the dialog matches a key. The arrays are sized by
     * getSeriesCount, so entries must yield that many items.
     */
    @OnClick(R.id.btn_pick_networks)
    public void onBtnPickNetworksClick(View v) {
        ChartData chartData = host.getChartData();

        ArrayList<Integer> indexes = new ArrayList<>();
        String[] items = new String[chartData.getSeriesCount()];
        String[] keys = new String[chartData.getSeriesCount()];

        int index = 0;
        for (Map.Entry<String, SeriesData> networkData : chartData.entries()) {
            items[index] = networkData.getValue().label;
            keys[index] = networkData.getKey();

            if (networkSelection.isSelected(networkData.getKey())) {
                indexes.add(index);
            }
            index += 1;
        }

        showNetworkPicker(items, keys, indexes);
    }

    /**
     * The selection listener receives keys, in the same order as items, along with this fragment.
     */
    private void showNetworkPicker(String[] items, String[] keys, ArrayList<Integer> selected) {
        new MaterialDialog.Builder(getContext())
                .title(R.string.dlg_pick_networks_title)
                .items(items)
                .itemsCallbackMultiChoice(selected.toArray(new Integer[selected.size()]), new MultiChoiceSelectionListener(this, keys))
                .positiveText(R.string.dlg_ok)
                .show();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rechecks the Wi-Fi state on every resume, so the warning reflects changes made while the
        // fragment was paused.
        stateLayout.checkWifiState(getActivity());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the activity does not implement ChartDataHost.
        host = (ChartDataHost) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        host = null;
    }
}
