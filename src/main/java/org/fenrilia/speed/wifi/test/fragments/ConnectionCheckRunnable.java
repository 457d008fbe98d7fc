package org.fenrilia.speed.wifi.test.fragments;

class ConnectionCheckRunnable implements Runnable {
    final BoosterFragment fragment;

    ConnectionCheckRunnable(BoosterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Reads host when it runs, 1.5 s after a boost, not when it was posted; it is null once the
        // fragment is detached.
        if (fragment.host != null) {
            fragment.host.refreshConnection();
        }
    }
}
