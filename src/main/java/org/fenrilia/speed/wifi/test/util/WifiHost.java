/*
 * Callback for WifiScanner, called with the list read on each scan-results broadcast.
 */
package org.fenrilia.speed.wifi.test.util;

import android.net.wifi.ScanResult;

import java.util.List;

/**
 * Receives each scan's results from WifiScanner.
 */
public interface WifiHost {
    void updateNetworkList(List<ScanResult> list);
}
