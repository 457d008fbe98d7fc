/*
 * Ends a boost as a success once the 19.5-second timeout that boost posts elapses.
 */
package org.fenrilia.speed.wifi.test.fragments;

class BoostTimeoutRunnable implements Runnable {
    final BoosterFragment fragment;

    BoostTimeoutRunnable(BoosterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.finishBoost(true);
    }
}
