/*
 * Finishes the main activity when the rating dialog is cancelled, for example by pressing back or
 * tapping outside it.
 */
package org.fenrilia.speed.wifi.test;

import android.content.DialogInterface;

class FinishOnCancelListener implements DialogInterface.OnCancelListener {

    final MainActivity activity;

    FinishOnCancelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        activity.finish();
    }
}
