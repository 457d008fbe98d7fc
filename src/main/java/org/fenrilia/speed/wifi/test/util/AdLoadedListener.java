/*
 * Passes the ad library's load callback on to AdManager.onAdLoaded, which shows the ad only when a
 * show is pending.
 */
package org.fenrilia.speed.wifi.test.util;

import com.google.android.gms.ads.AdListener;

/**
 * Tells AdManager that its ad has loaded, so a requested show can happen.
 */
class AdLoadedListener extends AdListener {

    final AdManager manager;

    AdLoadedListener(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded() {
        manager.onAdLoaded();
    }
}
