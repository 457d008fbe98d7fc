/*
 * Detail screen for one Wi-Fi network, identified by the ScanResult passed from MainActivity or
 * restored from saved state. While the screen is resumed, its own WifiScanner calls
 * updateNetworkList. That method finds the same network, animates the donut to its new signal
 * percentage and switches between the donut and a network-lost label.
 */
package org.fenrilia.speed.wifi.test;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.lzyzsd.circleprogress.DonutProgress;

import java.util.List;

import org.fenrilia.speed.wifi.test.adapters.NetworkInfoAdapter;
import org.fenrilia.speed.wifi.test.util.DividerDecoration;
import org.fenrilia.speed.wifi.test.util.ViewUtils;
import org.fenrilia.speed.wifi.test.util.WifiHelper;
import org.fenrilia.speed.wifi.test.util.WifiHost;
import org.fenrilia.speed.wifi.test.util.WifiScanner;

public class WifiDetailActivity extends AppCompatActivity implements WifiHost {

    private WifiScanner wifiScanner;
    private ScanResult scanResult;

    @Bind(R.id.donut_progress)
    DonutProgress mDonut;

    @Bind(R.id.donut_layout)
    RelativeLayout mDonutLayout;

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @Bind(R.id.wifi_strength_dbm)
    TextView mTxDBm;

    @Bind(R.id.network_lost)
    TextView mTxNetworkLost;

    @Bind(R.id.wifi_strength)
    TextView mTxPercentage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_detail);

        Intent intent = getIntent();
        // The intent extra is tried first and saved state second. If neither has a result, the
        // activity finishes before any views are bound. Android then goes straight to onDestroy,
        // so the lifecycle methods that use wifiScanner don't run.
        scanResult = intent.getParcelableExtra("wifi_detail_scan_result");

        if (scanResult == null) {
            scanResult = savedInstanceState == null ? null : savedInstanceState.getParcelable("wifi_detail_scan_result");

            if (scanResult == null) {
                finish();
                return;
            }
        }

        ButterKnife.bind(this);

        ViewUtils.setupToolbar(this, R.id.toolbar, true, R.string.activity_wifi_detail_subtitle);
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            // The network's SSID becomes the toolbar title.
            actionBar.setTitle(scanResult.SSID);
        }

        wifiScanner = new WifiScanner(400, this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerDecoration(this, null));
        mRecyclerView.setAdapter(new NetworkInfoAdapter(this, scanResult));
        updateSignal(scanResult);
    }

    private void updateSignal(ScanResult scanResult) {

        // level is in dBm, so a level of -65 shows as "-65 dBm".
        mTxDBm.setText(String.format("%d dBm", scanResult.level));

        int percentage = WifiHelper.getSignalStrength(scanResult.level);
        mTxPercentage.setText(String.valueOf(percentage));

        // Animates from the donut's current progress to the new value over 200 ms. For example,
        // going from 40 to 70 passes through the integers in between via DonutProgressUpdater.
        ValueAnimator anim = ValueAnimator.ofInt(mDonut.getProgress(), percentage);
        anim.setDuration(200);
        anim.addUpdateListener(new DonutProgressUpdater(this));
        anim.start();
    }

    @Override
    public void updateNetworkList(List<ScanResult> list) {

        for (ScanResult result : list) {
            // A network matches only if both BSSID and SSID are equal, and the first match wins.
            // No match, including an empty list, marks the network as lost.
            if (result.BSSID.equals(scanResult.BSSID) && result.SSID.equals(scanResult.SSID)) {

                setNetworkAvailable(true);
                updateSignal(result);
                return;
            }
        }

        setNetworkAvailable(false);
    }

    private void setNetworkAvailable(boolean flag) {

        ViewUtils.setVisible(mDonutLayout, flag);
        ViewUtils.setVisible(mTxNetworkLost, !flag);
    }

    @Override
    protected void onResume() {

        super.onResume();
        wifiScanner.startScan(this);
        // Before any scan arrives, the donut is shown only if Wi-Fi is enabled. Later scan lists
        // correct this.
        setNetworkAvailable(wifiScanner.getWifiManager().isWifiEnabled());
    }

    @Override
    protected void onPause() {
        super.onPause();
        wifiScanner.stopScan(this);
    }

    @Override
    protected void onStop() {
        wifiScanner.release();
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        // Stored under the same key that onCreate falls back to when the intent has no extra.
        outState.putParcelable("wifi_detail_scan_result", scanResult);
        super.onSaveInstanceState(outState);
    }
}
