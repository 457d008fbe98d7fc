/*
 * Holds a list of label/value string pairs and shows each pair as a two-text row. The ScanResult
 * constructor builds a fixed description of one access point. Alternatively, the no-argument
 * constructor plus updateInfo rebuilds rows from the current connection, and updateSignal then
 * rewrites the first row in place. addRow resolves each label from a string resource when the row
 * is added, so rows hold final text and binding only copies the two strings into the views.
 */
package org.fenrilia.speed.wifi.test.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.Locale;

import org.fenrilia.speed.wifi.test.R;
import org.fenrilia.speed.wifi.test.util.MacVendorLookup;
import org.fenrilia.speed.wifi.test.util.WifiHelper;

/**
 * 接続済み情報の一覧 Adapter
 */
public class NetworkInfoAdapter extends RecyclerView.Adapter<NetworkInfoAdapter.ViewHolder> {

    /**
     * Each entry is {label, value}: index 0 goes to the title view and index 1 to the text view.
     */
    private final ArrayList<String[]> rows;

    @Override
    public NetworkInfoAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup,
                                                            int viewType) {
        return this.createItemViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(NetworkInfoAdapter.ViewHolder holder, int position) {
        this.bindItemViewHolder(holder, position);
    }

    public NetworkInfoAdapter(Context context, ScanResult result) {
        // Runs the no-argument constructor first so rows exists before any addRow call.
        this();
        this.addRow(context, R.string.networkInfo_mac, result.BSSID);

        // Mac Adress からベンダ取得
        String vendor = (new MacVendorLookup(context)).findVendor(result.BSSID);
        // The maker row is left out when the BSSID has no known vendor, so row positions differ
        // between networks.
        if (vendor != null) {
            this.addRow(context, R.string.networkInfo_maker, vendor);
        }
        this.addRow(context, R.string.networkInfo_security,
                WifiHelper.getSecurityType(result.capabilities));
        this.addRow(context, R.string.networkInfo_cap, result.capabilities);

        // frequency 設定
        @SuppressLint("DefaultLocale") String frequency = String.format("%.3f GHz", result.frequency / 1000.0F);
        // Example: 5180 MHz gives 5.180 GHz. %.3f always keeps three decimals and uses the default
        // locale's decimal sign.
        this.addRow(context, R.string.networkInfo_freq, frequency);

        // チャンネル設定
        int channel = WifiHelper.getChannelFromFrequency(result.frequency);
        // A channel of 0 means the frequency is not in WifiHelper's table, so the channel row is
        // skipped.
        if (channel > 0) {
            this.addRow(context, R.string.networkInfo_channel, String.valueOf(channel));
        }
    }

    public NetworkInfoAdapter() {
        this.rows = new ArrayList<>();
    }

    public void updateInfo(Context context, WifiInfo info) {
        // Clearing first makes each call replace the rows rather than append to them. The signal
        // row is added first, which updateSignal relies on.
        this.rows.clear();

        // シグナル強度設定
        @SuppressLint("DefaultLocale") String signal = String.format("%d dBm", info.getRssi());
        this.addRow(context, R.string.wifiInfo_signal, signal);

        String ip = this.formatIp(info.getIpAddress());
        // formatIp returns null only when formatting throws, and then the IP row is left out. A
        // zero address still produces a row reading 0.0.0.0.
        if (ip != null) {
            this.addRow(context, R.string.wifiInfo_ip, ip);
        }

        this.addRow(context, R.string.wifiInfo_mac_device, info.getMacAddress());

        String linkSpeed = info.getLinkSpeed() + " Mbps";
        this.addRow(context, R.string.wifiInfo_linkSpeed, linkSpeed);
        this.addRow(context, R.string.wifiInfo_mac_router, info.getBSSID());
        // Redraws all rows since their count and contents may change.
        this.notifyDataSetChanged();
    }

    public void updateSignal(int rssi) {
        if (this.rows != null && this.rows.size() != 0) {
            // Overwrites only the value of row 0, on the premise that updateInfo put the signal
            // row first, and does nothing when the list is empty. Example: an rssi of -55 shows as
            // -55 dBm, and only that row is redrawn.
            this.rows.get(0)[1] = String.format("%d dBm", rssi);
            this.notifyItemChanged(0);
        }
    }

    /**
     * Bytes are read from the lowest up, so 0x0101A8C0 becomes 192.168.1.1. Masking with 255 after
     * each signed shift drops the sign bits a negative int would carry into the upper octets.
     */
    private String formatIp(int ipAddress) {
        String formattedIp = null;
        try {
            // 下位バイトから順にドット区切りの IPv4 表記にする
            formattedIp = String.format(Locale.getDefault(), "%d.%d.%d.%d",
                    ipAddress & 255,
                    ipAddress >> 8 & 255,
                    ipAddress >> 16 & 255,
                    ipAddress >> 24 & 255);
        } catch (Exception e) {
            e.printStackTrace();
            // On failure, the raw int is logged to Crashlytics along with the exception, and null
            // is returned.
            Crashlytics.getInstance().core.log("error1 " + ipAddress);
            Crashlytics.logException(e);
        }

        return formattedIp;
    }

    private void addRow(Context context, int strResId, String text) {

        // string リソースの ID のテキストと表示用テキストで構成された String[] を一覧用データとして追加する
        String title = context.getString(strResId);
        rows.add(new String[]{title, text});

    }

    public NetworkInfoAdapter.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.network_info_item, parent, false);
        return new NetworkInfoAdapter.ViewHolder(this, itemView);
    }

    public void bindItemViewHolder(NetworkInfoAdapter.ViewHolder viewHolder, int position) {
        // position must be below rows.size(), which getItemCount reports.
        String[] cols = this.rows.get(position);
        viewHolder.bind(cols);
    }

    @Override
    public int getItemCount() {
        return this.rows.size();
    }

    /**
     * 一覧の各行毎にデータを設定するクラス
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        final NetworkInfoAdapter adapter;

        /**
         * タイトル View
         */
        @Bind(R.id.title) TextView mTxTitle;

        /**
         * テキスト Veiw
         */
        @Bind(R.id.text) TextView mTxText;

        public ViewHolder(NetworkInfoAdapter adapter, View parent) {
            super(parent);
            this.adapter = adapter;
            // Fills mTxTitle and mTxText through the generated view binder before bind can use
            // them.
            ButterKnife.bind(this, parent);
        }

        /**
         * 引数 texts[0] を タイトル View に、texts[1] をテキスト View に設定する.
         */
        public void bind(String[] texts) {
            // Every array built by addRow has exactly two entries, so both indexes exist.
            this.mTxTitle.setText(texts[0]);
            this.mTxText.setText(texts[1]);
        }
    }
}
