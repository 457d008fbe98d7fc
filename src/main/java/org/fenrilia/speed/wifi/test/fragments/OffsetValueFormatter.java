/*
 * Labels Y-axis ticks with the whole number 100 below the plotted value.
 */
package org.fenrilia.speed.wifi.test.fragments;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

class OffsetValueFormatter implements YAxisValueFormatter {
    final ChartFragment fragment;

    OffsetValueFormatter(ChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public String getFormattedValue(float v, YAxis yAxis) {
        // The cast truncates toward zero before subtracting, so 30.7 shows as -70 and -5.5 as
        // -105.
        return String.valueOf(((int) v) - 100);
    }
}
