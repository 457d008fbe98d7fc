/*
 * Broadcast receiver that, on every broadcast it gets, asks the booster fragment to reread the
 * network state.
 */
package org.fenrilia.speed.wifi.test.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Refreshes the booster view when the network state changes, while the fragment has its host.
 */
class WifiStateReceiver extends BroadcastReceiver {
    final BoosterFragment fragment;

    WifiStateReceiver(BoosterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast that arrives while the fragment's host field is null does nothing at all.
        if (fragment.host != null) {
            fragment.refreshNetworkState();
        }
    }
}
