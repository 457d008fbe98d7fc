/*
 * Orders scan results strongest signal first. It uses a per-network level stored in the owning
 * NetworkAdapter's levelCache, so each network keeps the strength it had when first compared.
 */
package org.fenrilia.speed.wifi.test.adapters;

import android.net.wifi.ScanResult;

import java.util.Comparator;

/**
 * ワイヤレスアクセスポイントの情報をソートするための Comparator
 */
class ScanResultComparator implements Comparator<ScanResult> {

    final NetworkAdapter adapter;

    ScanResultComparator(NetworkAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(ScanResult lhs, ScanResult rhs) {
        return this.compareByLevel(lhs, rhs);
    }

    /**
     * 電波強度でソートする
     */
    public int compareByLevel(ScanResult lhs, ScanResult rhs) {
        // 降順でソート
        return Integer.valueOf(getCachedLevel(lhs)).compareTo(getCachedLevel(rhs)) * -1;
    }

    /**
     * The key combines SSID, BSSID and frequency, as in Home@<BSSID>-2437. A network first seen at
     * -60 keeps -60 for sorting even if a later scan reports -80, and stronger levels sort first.
     */
    private int getCachedLevel(ScanResult result) {
        String key = buildKey(result);
        Integer level = this.adapter.levelCache.get(key);
        if (level == null) {
            this.adapter.levelCache.put(key, result.level);
            level = result.level;
        }
        return level;
    }

    private String buildKey(ScanResult result) {
        return String.format("%s@%s-%d", result.SSID, result.BSSID, result.frequency);
    }
}
