/*
 * Shows the current Wi-Fi connection's name, signal level and details, and runs a boost that asks
 * the Wi-Fi manager to reassociate behind a modal progress dialog. The host activity supplies the
 * WifiManager, the receiver registration and a fallback context. onResume refreshes the views and
 * starts a 1.5-second signal poll on the shared handler, which onStop halts. A boost ends in
 * finishBoost, reached from the dialog's Cancel button or the timeout, and a non-null dialog field
 * marks a boost in progress.
 */
package org.fenrilia.speed.wifi.test.fragments;

import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.lzyzsd.circleprogress.DonutProgress;

import org.fenrilia.speed.wifi.test.R;
import org.fenrilia.speed.wifi.test.adapters.NetworkInfoAdapter;
import org.fenrilia.speed.wifi.test.util.DividerDecoration;
import org.fenrilia.speed.wifi.test.util.ViewUtils;
import org.fenrilia.speed.wifi.test.util.WifiHelper;

public class BoosterFragment extends Fragment {

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @Bind(R.id.current_network)
    TextView mTxCurrentNetwork;
    @Bind(R.id.wifi_strength)
    TextView mTxWifiStrength;

    @Bind(R.id.donut_progress)
    DonutProgress mDonut;

    @Bind(R.id.img_no_wifi)
    ImageView mImgNoWifi;
    @Bind(R.id.layout_connected)
    LinearLayout mLayoutConnected;
    @Bind(R.id.layout_not_connected)
    LinearLayout mLayoutNotConnected;

    /**
     * Set by showBoostDialog and cleared by finishBoost; while it is set, onResume skips the
     * refresh and the polling, and once it is null finishBoost does nothing.
     */
    MaterialDialog dialog;
    private NetworkInfoAdapter adapter;
    /**
     * Shared by the signal poll and the boost timeout, so onStop, finishBoost and onDetach can
     * remove their callbacks from it.
     */
    final Handler handler = new Handler();

    /**
     * Read by SignalPollRunnable on each run; a false value makes that run return without
     * reposting.
     */
    boolean isPolling;

    private final Runnable pollRunnable = new SignalPollRunnable(this);
    private final Runnable boostTimeoutRunnable = new BoostTimeoutRunnable(this);
    private final BroadcastReceiver wifiReceiver = new WifiStateReceiver(this);

    /**
     * The attached activity, cast in onAttach and null after onDetach.
     */
    WifiHost host;

    public BoosterFragment() {
    }

    public static BoosterFragment newInstance() {
        return new BoosterFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_booster, container, false);
        ButterKnife.bind(this, root);

        setupRecyclerView();

        return root;
    }

    private void setupRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext()));
        mRecyclerView.addItemDecoration(new DividerDecoration(getSafeContext(), null));

        adapter = new NetworkInfoAdapter();
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Returns whether a connection with an SSID and an IP address exists, switches between the
     * connected and not-connected layouts, and when connected fills the details list, the network
     * name and the signal without animation.
     */
    boolean refreshNetworkState() {
        WifiInfo connected = getCurrentWifiInfo();
        boolean isConnected = connected != null;

        showConnectionLayout(isConnected);

        if (isConnected) {
            adapter.updateInfo(getSafeContext(), connected);

            mTxCurrentNetwork.setText(connected.getSSID());
            showSignal(connected.getRssi(), false);
        }

        return isConnected;
    }

    /**
     * Called on each poll tick; with no connection it shows an RSSI of -100 and leaves the layouts
     * as they are.
     */
    void updateSignal() {
        WifiInfo connected = getCurrentWifiInfo();

        int rssi = connected == null ? -100 : connected.getRssi();
        showSignal(rssi, true);
        adapter.updateSignal(rssi);
    }

    /**
     * The WifiHelper level drives both the donut and the text; when animating, the donut moves
     * from its current progress to the level over 300 ms while the text changes at once.
     */
    private void showSignal(int rssi, boolean animate) {
        int level = WifiHelper.getSignalStrength(rssi);
        if (animate) {
            ValueAnimator signalRise = ValueAnimator.ofInt(mDonut.getProgress(), level);
            signalRise.setDuration(300);
            signalRise.addUpdateListener(new DonutUpdateListener(this));
            signalRise.start();
        }
        else {
            mDonut.setProgress(level);
        }
        mTxWifiStrength.setText(String.valueOf(level));
    }

    /**
     * Null before attach, after detach, and when the connection lacks an SSID or an IP address.
     */
    WifiInfo getCurrentWifiInfo() {
        return host == null ? null : getConnectedInfo(host.getWifiManager());
    }

    // returns the connection info only when it has an SSID and an IP address
    public static WifiInfo getConnectedInfo(final WifiManager wifiManager) {
        if (wifiManager == null) {
            return null;
        }

        final WifiInfo info = wifiManager.getConnectionInfo();

        // An IP address of 0 means none has been assigned, so such a connection counts as not
        // connected.
        final boolean isConnected = info != null && info.getSSID() != null
                && !info.getSSID().isEmpty() && info.getIpAddress() != 0;

        return isConnected ? info : null;
    }

    private void showConnectionLayout(boolean connected) {
        ViewUtils.setVisible(mLayoutConnected, connected);
        ViewUtils.setVisible(mRecyclerView, connected);
        ViewUtils.setVisible(mLayoutNotConnected, !connected);
        ViewUtils.setVisible(mImgNoWifi, !connected);
    }

    /**
     * The dialog is shown first because finishBoost acts only while dialog is set; the 19.5-second
     * timeout is then armed, reassociation is requested, and the host is asked to refresh 1.5 s
     * later.
     */
    @OnClick(R.id.btn_boost)
    public void boost(View v) {
        showBoostDialog();

        handler.postDelayed(boostTimeoutRunnable, 19500);

        host.getWifiManager().reassociate();

        if (host != null) {
            // A new Handler posts this check, so removing callbacks from the shared handler does
            // not cancel it; the runnable checks host again when it runs.
            new Handler().postDelayed(new ConnectionCheckRunnable(this), 1500);
        }
    }

    private void showBoostDialog() {
        // Not cancelable, so the dialog closes only through its Cancel button or finishBoost.
        dialog = new MaterialDialog.Builder(getSafeContext())
                .title(R.string.dlg_boost_title)
                .content(R.string.dlg_boost_text)
                .progress(true, 0)
                .cancelable(false)
                .negativeText(R.string.dlg_cancel)
                .onNegative(new BoostCancelCallback(this))
                .build();

        dialog.show();
    }

    /**
     * Because the first caller clears dialog, a later timeout or cancel finds it null and shows no
     * second result; removing the timeout stops a cancelled boost from reporting success later.
     * success only picks the result dialog's icon, title and text.
     */
    void finishBoost(boolean success) {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Cleared even if dismiss throws, so onResume treats the boost as over.
                dialog = null;
            }

            handler.removeCallbacks(boostTimeoutRunnable);

            new MaterialDialog.Builder(getSafeContext())
                    .iconRes(success ? R.drawable.ic_check_black_48dp : R.drawable.ic_cancel_black_48dp)
                    .title(success ? R.string.dlg_boosted_title : R.string.dlg_not_boosted_title)
                    .content(success ? R.string.dlg_boosted_text : R.string.dlg_not_boosted_text)
                    .positiveText(R.string.dlg_ok)
                    .show();
        }
    }

    /**
     * Falls back to the host's context while the fragment has none.
     */
    private Context getSafeContext() {
        return getContext() == null ? host.getContext() : getContext();
    }

    /**
     * Turns Wi-Fi on when a manager is available, and opens the system Wi-Fi settings in either
     * case.
     */
    @OnClick(R.id.btn_connect)
    public void connectToWifi(View view) {
        WifiManager wifiManager = host.getWifiManager();
        if (wifiManager != null) {
            wifiManager.setWifiEnabled(true);
        }

        Intent wifiSettings = new Intent(Settings.ACTION_WIFI_SETTINGS);
        startActivity(wifiSettings);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The receiver is registered on every resume and unregistered on every pause. While a
        // boost dialog is open, resuming skips the refresh and polling.
        host.registerReceiverSafely(wifiReceiver, new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));

        if (dialog == null) {
            refreshNetworkState();

            isPolling = true;
            handler.postDelayed(pollRunnable, 1500); // schedule for run
        }
    }

    @Override
    public void onPause() {
        host.unregisterReceiverSafely(wifiReceiver);

        super.onPause();
    }

    @Override
    public void onStop() {
        // The flag makes any run that still fires return without reposting, and removeCallbacks
        // drops the queued run.
        isPolling = false;
        handler.removeCallbacks(pollRunnable);

        super.onStop();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the activity does not implement WifiHost.
        host = (WifiHost) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // A pending boost timeout would build its result dialog with neither context nor host.
        handler.removeCallbacks(boostTimeoutRunnable);
        host = null;
    }
}
