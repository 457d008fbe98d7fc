/*
 * Receives single Wi-Fi scan results on top of WifiHost access.
 */
package org.fenrilia.speed.wifi.test.fragments;

import android.net.wifi.ScanResult;

public interface ScanResultListener extends WifiHost {
    void onScanResult(ScanResult sr);
}
