/*
 * When the interstitial ad is dismissed, this resets the activity's ad manager and then opens the
 * detail screen for the scan result that was tapped before the ad.
 */
package org.fenrilia.speed.wifi.test;

import android.net.wifi.ScanResult;

import com.google.android.gms.ads.AdListener;

class AdClosedListener extends AdListener {

    final MainActivity activity;
    final ScanResult result;

    AdClosedListener(MainActivity activity, ScanResult result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void onAdClosed() {
        activity.adManager.resetAd();
        activity.startDetailActivity(result);
    }
}
