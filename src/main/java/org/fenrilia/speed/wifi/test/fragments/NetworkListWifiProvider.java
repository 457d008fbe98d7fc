/*
 * Adapts a NetworkListFragment to WifiManagerProvider, forwarding each getWifiManager call to the
 * fragment's host as it stands at call time.
 */
package org.fenrilia.speed.wifi.test.fragments;

import android.net.wifi.WifiManager;

import org.fenrilia.speed.wifi.test.util.WifiManagerProvider;

class NetworkListWifiProvider implements WifiManagerProvider {
    final NetworkListFragment fragment;

    NetworkListWifiProvider(NetworkListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public WifiManager getWifiManager() {
        return fragment.host.getWifiManager();
    }
}
