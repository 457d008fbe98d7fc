/*
 * Plain holder that ChartData fills, moving the points in pending into values; the label is the
 * network's SSID, so two series for one name share it.
 */
package org.fenrilia.speed.wifi.test.util;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;

/**
 * One network's line: its label and the points that the chart draws. Points of scans that the
 * chart has not drawn yet wait in pending.
 */
public class SeriesData {

    public final String label;
    public final ArrayList<Entry> values = new ArrayList<>();
    final ArrayList<Entry> pending = new ArrayList<>();

    SeriesData(String label) {
        this.label = label;
    }
}
