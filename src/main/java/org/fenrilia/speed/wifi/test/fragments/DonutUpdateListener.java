/*
 * Copies each integer from the 300 ms signal animation in showSignal onto the donut, so its
 * progress steps from the old level to the new one.
 */
package org.fenrilia.speed.wifi.test.fragments;

import android.animation.ValueAnimator;

class DonutUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final BoosterFragment fragment;

    DonutUpdateListener(BoosterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int value = (Integer) animation.getAnimatedValue();
        fragment.mDonut.setProgress(value);
    }
}
