/*
 * Reposts itself after every run, so the scan loop keeps going until WifiScanner removes it from
 * the handler.
 */
package org.fenrilia.speed.wifi.test.util;

/**
 * Starts one scan and schedules the next one interval milliseconds later.
 */
class ScanRunnable implements Runnable {

    final WifiScanner scanner;

    ScanRunnable(WifiScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public void run() {
        scanner.wifiManager.startScan();
        scanner.handler.postDelayed(this, scanner.interval);
    }
}
