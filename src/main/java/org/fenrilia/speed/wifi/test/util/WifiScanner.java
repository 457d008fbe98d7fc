/*
 * Drives periodic scanning. startScan takes the WifiManager and checks the location permission.
 * onPermissionGranted registers a ScanResultsReceiver and posts ScanRunnable, which rescans every
 * interval. stopScan removes both the runnable and the receiver. The handler, runnable, interval
 * and wifiManager are package fields that those two helper classes read.
 */
package org.fenrilia.speed.wifi.test.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;

/**
 * Starts a Wi-Fi scan every interval milliseconds while its activity is resumed, and hands each
 * scan's results to the host.
 */
public class WifiScanner {

    /**
     * MainActivity.onRequestPermissionsResult handles this request code.
     */
    public static final int PERMISSION_REQUEST_CODE = 137;

    final int interval;
    final WifiHost host;
    /**
     * Handler() binds to the looper of the thread that builds the scanner, so every scan run and
     * post happens on that thread.
     */
    final Handler handler = new Handler();
    final Runnable scanRunnable = new ScanRunnable(this);

    WifiManager wifiManager;
    private ScanResultsReceiver receiver;

    /**
     * Asked once per scanner, so a refused prompt is not shown again on every resume.
     */
    private boolean permissionRequested;

    public WifiScanner(int interval, WifiHost host) {
        this.interval = interval;
        this.host = host;
    }

    /**
     * Without the location permission, it asks for it and does not scan; scanning then starts
     * from onPermissionGranted.
     */
    public void startScan(Activity activity) {
        // This must be set before any scan, because ScanRunnable and the receiver both read it;
        // the application context's service does not tie it to the activity.
        wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        if (PermissionUtils.hasPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            onPermissionGranted(activity);
        } else if (!permissionRequested) {
            permissionRequested = true;
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * Registers the results receiver once and scans at once, then every interval.
     */
    public void onPermissionGranted(Activity activity) {
        // A second call reuses the registered receiver rather than registering another one that
        // would deliver each result twice.
        if (receiver == null) {
            receiver = new ScanResultsReceiver(this);
            activity.registerReceiver(receiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        }
        // Removing first keeps exactly one scan loop when this runs again, for example after a
        // second startScan.
        handler.removeCallbacks(scanRunnable);
        handler.post(scanRunnable);
    }

    public void stopScan(Activity activity) {
        handler.removeCallbacks(scanRunnable);

        if (receiver != null) {
            activity.unregisterReceiver(receiver);
            // Cleared so that the next onPermissionGranted registers a new receiver.
            receiver = null;
        }
    }

    /**
     * Lets go of the WifiManager; the next startScan takes it again.
     */
    public void release() {
        wifiManager = null;
    }

    public WifiManager getWifiManager() {
        return wifiManager;
    }
}
