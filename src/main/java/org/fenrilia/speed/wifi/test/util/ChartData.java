/*
 * Collects Wi-Fi scans for the line chart. update appends one time label and, for each network,
 * one point at that label's index. Before drawing, the chart side walks entries, calls
 * prepareEntry on each series and then calls release, in that order.
 */
package org.fenrilia.speed.wifi.test.util;

import android.net.wifi.ScanResult;

import com.github.mikephil.charting.data.Entry;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Every scan's levels, one series per network and one x label per scan.
 */
public class ChartData {

    private final ArrayList<String> labels = new ArrayList<>();
    private final LinkedHashMap<String, SeriesData> series = new LinkedHashMap<>();
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);

    /**
     * Set by a scan that the chart does not draw, until the chart's next draw. Meanwhile the
     * chart's lists are left alone and every new point waits in its series' pending list, so each
     * series stays in x order.
     */
    private boolean holding;

    /**
     * Records one scan. notDrawn is true when the chart is not redrawn after this update.
     */
    public void update(List<ScanResult> results, boolean notDrawn) {
        holding |= notDrawn;

        // x is the index of the label added next, so every point of one scan shares it; for
        // example, the third scan's points all have x 2.
        int x = labels.size();
        labels.add(timeFormat.format(new Date()));

        for (ScanResult result : results) {
            // SSID plus BSSID forms the key, so two access points with the same name get separate
            // series, and the order of first appearance fixes the series order.
            String key = result.SSID + "@" + result.BSSID;
            SeriesData data = series.get(key);
            if (data == null) {
                data = new SeriesData(result.SSID);
                series.put(key, data);
            }
            // The axis shows value - 100, i.e. the level in dBm.
            Entry entry = new Entry(result.level + 100, x);
            (holding ? data.pending : data.values).add(entry);
        }
    }

    public List<String> getLabels() {
        return labels;
    }

    public Set<Map.Entry<String, SeriesData>> entries() {
        return series.entrySet();
    }

    public int getSeriesCount() {
        return series.size();
    }

    /**
     * Moves the series' waiting points onto its drawn line.
     */
    public void prepareEntry(Map.Entry<String, SeriesData> entry) {
        SeriesData data = entry.getValue();
        // Pending points always have larger x than the points already in values, so appending them
        // keeps each line in x order.
        data.values.addAll(data.pending);
        data.pending.clear();
    }

    /**
     * Called after every series was prepared: later points go straight onto the lines again.
     */
    public void release() {
        holding = false;
    }
}
