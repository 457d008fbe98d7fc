// Stand-in for MPAndroidChart's Legend (a chart library that no registry here serves).
package com.github.mikephil.charting.components;

public class Legend {

    private boolean wordWrapEnabled;

    public void setWordWrapEnabled(boolean wordWrapEnabled) {
        this.wordWrapEnabled = wordWrapEnabled;
    }
}
