/*
 * Lets an implementer hand out ChartData on top of what WifiHost offers.
 */
package org.fenrilia.speed.wifi.test.fragments;

import org.fenrilia.speed.wifi.test.util.ChartData;

public interface ChartDataHost extends WifiHost {
    ChartData getChartData();
}
