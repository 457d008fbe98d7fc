/*
 * Lets BoosterFragment, which casts its activity to it in onAttach, reach the WifiManager,
 * register its receiver, refresh the connection and borrow a context.
 */
package org.fenrilia.speed.wifi.test.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;

public interface WifiHost {

    WifiManager getWifiManager();

    void refreshConnection();
    void registerReceiverSafely(BroadcastReceiver receiver, IntentFilter filter);
    void unregisterReceiverSafely(BroadcastReceiver receiver);

    Context getContext();
}
