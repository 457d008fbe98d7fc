// Stand-in for MPAndroidChart's YAxisValueFormatter (a chart library that no registry here
// serves): turns a y value into an axis label.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.YAxis;

public interface YAxisValueFormatter {
    String getFormattedValue(float value, YAxis yAxis);
}
