/*
 * Handles the warning button: it asks the provider's WifiManager to turn Wi-Fi on, then relabels
 * the button as enabling.
 */
package org.fenrilia.speed.wifi.test.util;

import android.net.wifi.WifiManager;
import android.view.View;

import org.fenrilia.speed.wifi.test.R;

class WarningButtonListener implements View.OnClickListener {

    final WifiWarningView owner;

    WarningButtonListener(WifiWarningView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

        // WIFI ON にする
        if (this.owner.wifiManagerProvider != null) {

            WifiManager providerManager = this.owner.wifiManagerProvider.getWifiManager();
            providerManager.setWifiEnabled(true);
        }
        // The label changes even without a provider, since the boolean returned by setWifiEnabled
        // is not checked.
        this.owner.warningButton.setText(R.string.wifiWarning_wifiOff_btn_enabling);
    }
}
