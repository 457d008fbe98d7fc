/*
 * Adapts a ChartFragment to WifiManagerProvider by forwarding each getWifiManager call to the
 * fragment's host, read at call time rather than at construction.
 */
package org.fenrilia.speed.wifi.test.fragments;

import android.net.wifi.WifiManager;

import org.fenrilia.speed.wifi.test.util.WifiManagerProvider;

class ChartWifiProvider implements WifiManagerProvider {
    final ChartFragment fragment;

    ChartWifiProvider(ChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public WifiManager getWifiManager() {
        return fragment.host.getWifiManager();
    }
}
