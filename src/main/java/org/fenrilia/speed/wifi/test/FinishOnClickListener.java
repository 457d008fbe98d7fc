/*
 * Dialog button callback that finishes the main activity. showRatingDialog attaches it to the
 * negative button, so declining to rate also closes the screen.
 */
package org.fenrilia.speed.wifi.test;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class FinishOnClickListener implements MaterialDialog.SingleButtonCallback {

    final MainActivity activity;

    FinishOnClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
        activity.finish();
    }
}
