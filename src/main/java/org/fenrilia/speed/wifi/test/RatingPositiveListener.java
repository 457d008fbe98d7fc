/*
 * Positive-button callback of the rating dialog. It records the rating through
 * MacVendorLookup.markRated and then opens the store through AppLauncher. Unlike the negative and
 * cancel paths, it leaves the main activity running.
 */
package org.fenrilia.speed.wifi.test;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.fenrilia.speed.wifi.test.util.AppLauncher;
import org.fenrilia.speed.wifi.test.util.MacVendorLookup;

class RatingPositiveListener implements MaterialDialog.SingleButtonCallback {

    final MainActivity activity;

    RatingPositiveListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
        MacVendorLookup.markRated(activity);
        AppLauncher.openStore(activity);
    }
}
