/*
 * Feeds each animated integer from a ValueAnimator into the detail screen's donut view, so the
 * signal percentage moves smoothly between readings.
 */
package org.fenrilia.speed.wifi.test;

import android.animation.ValueAnimator;

class DonutProgressUpdater implements ValueAnimator.AnimatorUpdateListener {

    final WifiDetailActivity activity;

    DonutProgressUpdater(WifiDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The int cast relies on the animator being built with ValueAnimator.ofInt.
        activity.mDonut.setProgress((int) animation.getAnimatedValue());
    }
}
