// Stand-in for MPAndroidChart's AxisBase (a chart library that no registry here serves): the
// settings that both axes share.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class AxisBase {

    private int textColor = Color.BLACK;
    private boolean drawGridLines = true;
    private boolean drawLabels = true;

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setDrawGridLines(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public void setDrawLabels(boolean drawLabels) {
        this.drawLabels = drawLabels;
    }
}
