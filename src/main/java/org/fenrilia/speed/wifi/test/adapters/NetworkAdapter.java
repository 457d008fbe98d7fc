/*
 * Feeds Wi-Fi scan results into a RecyclerView list, one row per access point. A caller passes a
 * result list and the current connection to updateNetworks, which sorts it strongest-first through
 * ScanResultComparator and redraws the list. RecyclerView then inflates rows, and ViewHolder.bind
 * fills them. The holders read shared adapter state (connectedInfo, macVendorLookup, context,
 * listener) through their adapter reference, while the comparator reads and fills levelCache. A
 * row tap hands the bound ScanResult to the listener.
 */
package org.fenrilia.speed.wifi.test.adapters;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.lzyzsd.circleprogress.DonutProgress;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.fenrilia.speed.wifi.test.R;
import org.fenrilia.speed.wifi.test.fragments.ScanResultListener;
import org.fenrilia.speed.wifi.test.util.MacVendorLookup;
import org.fenrilia.speed.wifi.test.util.ViewUtils;
import org.fenrilia.speed.wifi.test.util.WifiHelper;

/**
 * 一覧情報を表示する RecyclerView 用の Adapter
 */
public class NetworkAdapter extends RecyclerView.Adapter<NetworkAdapter.ViewHolder> {

    // ワイヤレスネットワークの情報群
    private List<ScanResult> results;

    // 一覧の各行をクリックしたときのコールバック
    final ScanResultListener listener;

    // 実行時コンテキスト
    final Context context;

    // Mac アドレスからベンダ取得
    final MacVendorLookup macVendorLookup;

    // 接続済みの接続先の情報
    WifiInfo connectedInfo;

    // ワイヤレスネットワークごとのレベルをキャッシュする
    final HashMap<String, Integer> levelCache;

    // ワイヤレス情報群をレベル順でソートするように指示
    private final Comparator<ScanResult> comparator = new ScanResultComparator(this);

    /**
     * Starts with an empty list, so getItemCount is 0 until the first updateNetworks call. The
     * vendor lookup is built once here and shared by every row.
     */
    public NetworkAdapter(Context context, ScanResultListener listener) {
        this.context = context;
        this.listener = listener;
        this.results = new ArrayList<>();
        this.levelCache = new HashMap<>();
        this.macVendorLookup = new MacVendorLookup(this.context);
    }

    /**
     * Keeps the given list itself, so Collections.sort reorders the caller's list in place.
     * connectedInfo may be null, which isConnected treats as no connection.
     */
    public void updateNetworks(List<ScanResult> results, WifiInfo connectedInfo) {
        this.results = results;
        this.connectedInfo = connectedInfo;
        // Sorting uses the level first cached for each network, not the current one. Rows
        // therefore keep the order they had when first seen, even if a later scan changes their
        // strength, and this adapter never clears levelCache. The displayed strength still comes
        // from the current level.
        Collections.sort(this.results, this.comparator);
        // Redraws every row because the whole list, order included, may differ.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.results.size();
    }

    @Override
    public NetworkAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return this.createItemViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(NetworkAdapter.ViewHolder holder, int position) {
        this.bindItemViewHolder(holder, position);
    }

    /**
     * 一覧の各行の Layout と各行の ViewHolder を RecyclerView に紐づける
     */
    public NetworkAdapter.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.network_list_item, parent, false);
        return new NetworkAdapter.ViewHolder(this, itemView);
    }

    /**
     * 各行表示の ViewHolder にワイヤレスネットワークの情報を設定する
     */
    public void bindItemViewHolder(NetworkAdapter.ViewHolder viewHolder, int position) {
        // position indexes the sorted list, so row 0 is the network with the highest cached level.
        ScanResult result = this.results.get(position);
        viewHolder.bind(result);
    }

    /**
     * 一覧表示の各行を RecyclerView に表示させる ViewHolder
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener {

        /**
         * アクセスポイント名
         */
        @Bind(R.id.title)
        TextView mTxTitle;
        /**
         * BSSID
         */
        @Bind(R.id.text1)
        TextView mTxText1;
        /**
         * ベンダ名
         */
        @Bind(R.id.text2)
        TextView mTxText2;
        /**
         * 周波数
         */
        @Bind(R.id.text3)
        TextView mTxText3;
        /**
         * Strength
         */
        @Bind(R.id.wifi_strength)
        TextView mTxWifiStrength;
        /**
         * Donut
         */
        @Bind(R.id.donut_progress)
        DonutProgress mDonut;
        /**
         * 接続済み表示
         */
        @Bind(R.id.img_connected)
        ImageView mImgConnected;

        /**
         * The ScanResult last passed to bind, so a recycled holder reports its current row on
         * click; it is null until bind first runs.
         */
        private ScanResult result;

        final NetworkAdapter adapter;

        /**
         * ViewHolder 作成
         */
        public ViewHolder(NetworkAdapter adapter, View parent) {
            super(parent);
            this.adapter = adapter;
            // Fills the @Bind fields from the inflated row through the generated view binder; this
            // must happen before bind writes to those views.
            ButterKnife.bind(this, parent);
            // The whole row is the click target, routed to onClick below.
            parent.setOnClickListener(this);
        }

        /**
         * 表示する View に ScanResult を紐づける
         */
        public void bind(ScanResult result) {
            this.result = result;

            // title 設定
            this.mTxTitle.setText(buildTitle(result));

            // BSSID 設定
            this.mTxText1.setText(result.BSSID);

            // ベンダー名 設定
            this.mTxText2.setText(this.getVendor(result));

            // frequency 設定
            this.mTxText3.setText(this.buildFrequencyText(result));

            // 接続済み表示
            boolean connected = this.isConnected(result);
            ViewUtils.setVisible(this.mImgConnected, connected);

            // 電波強度表示
            this.showSignalStrength(result);
        }

        /**
         * このワイヤレスネットワークはデバイスが接続済みか確認する
         */
        private boolean isConnected(ScanResult result) {
            // Both SSID and BSSID must match, so another access point broadcasting the same name
            // is not marked connected. WifiInfo may give the SSID wrapped in double quotes while
            // ScanResult.SSID is bare, hence stripQuotes.
            return this.adapter.connectedInfo != null
                    && stripQuotes(this.adapter.connectedInfo.getSSID()).equals(result.SSID)
                    && this.adapter.connectedInfo.getBSSID().equals(result.BSSID);
        }

        /**
         * WifiInfo の SSID はダブルクォートで囲まれている場合があるので外す
         */
        private static String stripQuotes(String ssid) {
            // Only a pair of quotes at both ends is removed. The length check leaves a lone quote
            // character unchanged; without it, substring(1, 0) would throw. Null comes back as
            // null.
            if (ssid != null && ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
                return ssid.substring(1, ssid.length() - 1);
            }
            return ssid;
        }

        private String buildTitle(ScanResult result) {
            String securityType = WifiHelper.getSecurityType(result.capabilities);
            // Example: SSID Home with capabilities containing PSK gives "Home  [WPA/WPA2 PSK]",
            // with two spaces before the bracket.
            return String.format("%s  [%s]", result.SSID, securityType);
        }

        private String getVendor(ScanResult result) {
            String vendor = this.adapter.macVendorLookup.findVendor(result.BSSID);
            // An unknown vendor shows as empty text instead of null.
            return vendor == null ? "" : vendor;
        }

        private String buildFrequencyText(ScanResult result) {
            // frequency 算出
            float frequency = result.frequency / 1000.0F;
            // result.frequency is in MHz, so 2437 displays as 2.437 and maps to channel 6. A
            // frequency missing from WifiHelper's table gives 0, and the text falls back to the
            // format without a channel.
            int channel = WifiHelper.getChannelFromFrequency(result.frequency);
            if (channel > 0) {

                // チャンネルも表示する
                return String.format(this.adapter.context.getString(R.string.network_freq_with_channel),
                        frequency, channel);
            }
            // チャンネルは非表示
            return String.format(this.adapter.context.getString(R.string.network_freq),
                    frequency);
        }

        private void showSignalStrength(ScanResult result) {

            // パーセンテージ
            int strength = WifiHelper.getSignalStrength(result.level);
            // The same 0–100 value feeds both the number and the donut ring; for example, a level
            // of -70 dBm gives 50.
            this.mTxWifiStrength.setText(String.valueOf(strength));
            this.mDonut.setProgress(strength);
        }

        /**
         * 一覧の各行をクリックしたときの処理
         */
        @Override
        public void onClick(View v) {
            // Sends the network this row was last bound to, rather than a position, so the
            // listener gets the right network even after a re-sort.
            this.adapter.listener.onScanResult(this.result);
        }

    }

}
