/*
 * Handles the Cancel button of the boost progress dialog by ending the boost as a failure, so the
 * fragment closes that dialog and shows the not-boosted result.
 */
package org.fenrilia.speed.wifi.test.fragments;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class BoostCancelCallback implements MaterialDialog.SingleButtonCallback {
    final BoosterFragment fragment;

    BoostCancelCallback(BoosterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        fragment.finishBoost(false);
    }
}
