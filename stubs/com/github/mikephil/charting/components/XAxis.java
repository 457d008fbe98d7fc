// Stand-in for MPAndroidChart's XAxis (a chart library that no registry here serves).
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}
