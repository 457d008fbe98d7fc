/*
 * Wraps one InterstitialAd. requestAd either starts a load or, when the ad is already loaded,
 * handles a pending show at once. The listener's onAdLoaded call shows a loaded ad when a show is
 * pending. resetAd swaps in a new ad after a show. Only the constructor and resetAd change the ad
 * field, so getAd may return a different object after a reset.
 */
package org.fenrilia.speed.wifi.test.util;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.fenrilia.speed.wifi.test.R;

/**
 * Holds the one interstitial ad of the app, loads it on request and shows it when asked to.
 */
public class AdManager {

    private final Context context;
    private InterstitialAd ad;

    /**
     * Set by a request that wants the ad shown; AdLoadedListener shows it once it is loaded.
     */
    boolean showWhenLoaded;

    public AdManager(Context context) {
        this.context = context;
        this.ad = newAd();
    }

    private InterstitialAd newAd() {
        InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.ad_unit_id));
        interstitialAd.setAdListener(new AdLoadedListener(this));
        return interstitialAd;
    }

    /**
     * Loads an ad unless one is loaded or loading. With show, the ad is shown as soon as it is
     * loaded.
     */
    public void requestAd(Activity activity, boolean show) {
        // The or keeps an earlier pending show alive when a later request passes false.
        showWhenLoaded |= show;

        if (ad.isLoaded()) {
            // A loaded ad gets no further load callback, so the pending show is handled here
            // instead.
            onAdLoaded();
        } else if (!ad.isLoading()) {
            ad.loadAd(new AdRequest.Builder().build());
        }
    }

    void onAdLoaded() {
        if (showWhenLoaded) {
            // The flag is cleared before show, so a second load callback does not show the same ad
            // again.
            showWhenLoaded = false;
            ad.show();
        }
    }

    public boolean isAdReady(Context context) {
        return ad.isLoaded();
    }

    public InterstitialAd getAd() {
        return ad;
    }

    /**
     * A shown interstitial can't be shown again, so a fresh one is made and loaded.
     */
    public void resetAd() {
        ad = newAd();
        ad.loadAd(new AdRequest.Builder().build());
    }
}
