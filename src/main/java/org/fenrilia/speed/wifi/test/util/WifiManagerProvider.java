/*
 * Supplies the WifiManager that the warning view and its button use to read and enable Wi-Fi.
 */
package org.fenrilia.speed.wifi.test.util;

import android.net.wifi.WifiManager;

public interface WifiManagerProvider {
    WifiManager getWifiManager();
}
