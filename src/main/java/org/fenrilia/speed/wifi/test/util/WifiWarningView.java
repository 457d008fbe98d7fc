/*
 * Switches a screen between the network list and a warning panel according to a WarningState.
 * Callers report scan results through setNoNetworks and permission or radio state through
 * checkWifiState. Both go through updateState, which shows exactly one of the two views and, for
 * warnings, chooses the text and whether the enable button appears. The button's listener reads
 * warningButton and wifiManagerProvider from this object.
 */
package org.fenrilia.speed.wifi.test.util;

import android.Manifest;
import android.app.Activity;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.fenrilia.speed.wifi.test.R;

/**
 * Wifi の警告 View の状態を管理するクラス
 */
public class WifiWarningView {

    private final LinearLayout warningLayout;

    private final TextView warningText;

    final Button warningButton;

    private final View networksView;

    WifiManagerProvider wifiManagerProvider;

    /**
     * layoutView must contain the warning layout, text and button ids. The view starts in the
     * list-visible state.
     */
    public WifiWarningView(View layoutView, View networksView,
                           WifiManagerProvider wifiManagerProvider) {
        this.warningLayout = (LinearLayout) layoutView.findViewById(R.id.layout_wifi_warning);
        this.warningText = (TextView) layoutView.findViewById(R.id.wifiWarning_text);
        this.warningButton = (Button) layoutView.findViewById(R.id.wifiWarning_button);
        this.warningButton.setOnClickListener(new WarningButtonListener(this));
        this.networksView = networksView;
        this.wifiManagerProvider = wifiManagerProvider;

        updateState(WarningState.NETWORKS_AVAILABLE);
    }

    /**
     * Wifi の状態に応じて View の表示制御を行う
     */
    private void updateState(WarningState state) {
        boolean networksAvailable = state == WarningState.NETWORKS_AVAILABLE;
        ViewUtils.setVisible(this.networksView, networksAvailable);
        ViewUtils.setVisible(this.warningLayout, !networksAvailable);
        if (!networksAvailable) {
            updateMessage(state);
        }
    }

    /**
     * 警告メッセ－ジの表示制御
     */
    private void updateMessage(WarningState state) {
        // The button appears only when Wi-Fi is off; for a denied permission or an empty scan,
        // only the text differs.
        boolean wifiOff = state == WarningState.WIFI_DISABLED;
        ViewUtils.setVisible(this.warningButton, wifiOff);

        if (wifiOff) {
            // Wifi OFF 状態
            this.warningButton.setText(R.string.wifiWarning_wifiOff_btn_enable);
            this.warningText.setText(R.string.wifiWarning_wifiOff_text);
        } else {
            // パーミッション拒否とアクセスポイント無し状態
            this.warningText.setText(
                    state == WarningState.PERMISSION_DENIED ? R.string.wifiWarning_permission_denied_text
                            : R.string.wifiWarning_noNetworks_text);
        }
    }

    /**
     * true shows the no-networks warning and false returns to the list. This method, apart from
     * the constructor, is the only way this class shows the list again.
     */
    public void setNoNetworks(boolean flag) {
        WarningState state = flag ? WarningState.NO_NETWORKS : WarningState.NETWORKS_AVAILABLE;
        updateState(state);
    }

    /**
     * Wifi の状態を検査する 検査結果によって表示を切り替える
     */
    public void checkWifiState(Activity activity) {

        // permission deny
        if (!PermissionUtils.hasPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            updateState(WarningState.PERMISSION_DENIED);
            // Permission is checked first and returns early, so a denied permission hides any
            // Wi-Fi-off warning.
            return;
        }

        if (this.wifiManagerProvider != null) {

            WifiManager wifiManager = this.wifiManagerProvider.getWifiManager();
            // With Wi-Fi on, or with no provider, the current display is left as it is, so this
            // method never restores the list by itself.
            if (!wifiManager.isWifiEnabled()) {

                // wifi is off
                updateState(WarningState.WIFI_DISABLED);
            }
        }
    }

}
