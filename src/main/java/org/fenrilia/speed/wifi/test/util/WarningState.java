package org.fenrilia.speed.wifi.test.util;

/**
 * Wifi の状態を Enum で宣言したもの
 */
enum WarningState {
    /**
     * Only NETWORKS_AVAILABLE shows the list; every other state shows the warning.
     */
    NETWORKS_AVAILABLE, // SCAN 済み & アクセスポイントあり
    NO_NETWORKS, // SCAN 済み & アクセスポイントなし
    WIFI_DISABLED, // 無効状態
    PERMISSION_DENIED // パーミッション拒否状態
}
