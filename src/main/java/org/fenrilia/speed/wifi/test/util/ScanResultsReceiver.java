/*
 * On each scan-results broadcast, reads the latest list from the scanner's WifiManager and passes
 * it to the host, so startScan must have set wifiManager first.
 */
package org.fenrilia.speed.wifi.test.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands the results of each finished scan to the scanner's host.
 */
class ScanResultsReceiver extends BroadcastReceiver {

    final WifiScanner scanner;

    ScanResultsReceiver(WifiScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        scanner.host.updateNetworkList(scanner.wifiManager.getScanResults());
    }
}
