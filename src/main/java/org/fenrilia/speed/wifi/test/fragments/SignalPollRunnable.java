/*
 * Refreshes the signal and reposts itself on the fragment's handler every 1.5 seconds while
 * isPolling stays true.
 */
package org.fenrilia.speed.wifi.test.fragments;

class SignalPollRunnable implements Runnable {
    final BoosterFragment fragment;

    SignalPollRunnable(BoosterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isPolling) {
            fragment.updateSignal();
            fragment.handler.postDelayed(this, 1500); // schedule for next run in 1.5 seconds
        }
    }
}
