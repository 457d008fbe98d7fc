/*
 * Static helpers that turn raw scan fields into display values: a security label from the
 * capabilities string, a 0–100 strength from a dBm level, and a channel number from a frequency in
 * MHz. Each method keeps no state.
 */
package org.fenrilia.speed.wifi.test.util;

public class WifiHelper {

    // index が大きいほど優先度が高い (`EAP` と `PSK` があるときは `EAP` として判定)
    private static final String[] SECURITY_TYPES = {"WEP", "PSK", "EAP"};

    public static String getSecurityType(String capabilities) {
        String text = "Open";
        if (capabilities != null) {
            // Scanning from the last entry down means the highest-priority match wins; for
            // example, capabilities such as [WPA2-EAP-CCMP][WPA2-PSK-CCMP] give EAP. Null input or
            // no match leaves Open.
            for (int i = SECURITY_TYPES.length - 1; i >= 0; i--) {
                if (capabilities.contains(SECURITY_TYPES[i])) {
                    text = SECURITY_TYPES[i];
                    break;
                }
            }
        }
        return getSecurityLabel(text);
    }

    /**
     * Maps the four short types to display labels; any other input gives Unknown, which
     * getSecurityType itself never passes.
     */
    public static String getSecurityLabel(String securityType) {
        String label;
        switch (securityType) {
            case "Open":
                label = "Open";
                break;
            case "WEP":
                label = "WEP";
                break;
            case "PSK":
                label = "WPA/WPA2 PSK";
                break;
            case "EAP":
                label = "Enterprise(802.1x)";
                break;
            default:
                label = "Unknown";
                break;
        }
        return label;
    }

    /**
     * A linear map from dBm: (level + 100) times 5/3, truncated toward zero. For example, -100
     * gives 0 and -70 gives 50. A raw value outside 0–100, such as 116 from -30, is then clamped.
     */
    public static int getSignalStrength(int level) {
        final int MIN = 100;
        final int MAX = 0;

        // dBm -> パーセンテージ変換
        int pct = (int) (1.66666667f * (level + MIN));

        // 0〜100 の範囲に収める
        pct = ViewUtils.clamp(pct, MAX, MIN);

        return pct;
    }

    public static int getChannelFromFrequency(int freq) {
        // Looks up the channel for a centre frequency in MHz; for example, 2412 gives 1 and 5180
        // gives 36. Only the exact listed values match, so any other input, 0 included, gives 0,
        // which callers treat as no channel. 3660 and 5660 both give 132, and 3680 and 5680 both
        // give 136.
        switch (freq) {
            case 2412:
                return 1;
            case 2417:
                return 2;
            case 2422:
                return 3;
            case 2427:
                return 4;
            case 2432:
                return 5;
            case 2437:
                return 6;
            case 2442:
                return 7;
            case 2447:
                return 8;
            case 2452:
                return 9;
            case 2457:
                return 10;
            case 2462:
                return 11;
            case 2467:
                return 12;
            case 2472:
                return 13;
            case 2484:
                return 14;
            case 3660:
                return 132;
            case 3665:
                return 133;
            case 3670:
                return 134;
            case 3680:
                return 136;
            case 3685:
                return 137;
            case 3690:
                return 138;
            case 5180:
                return 36;
            case 5200:
                return 40;
            case 5220:
                return 44;
            case 5240:
                return 48;
            case 5260:
                return 52;
            case 5280:
                return 56;
            case 5300:
                return 60;
            case 5320:
                return 64;
            case 5500:
                return 100;
            case 5520:
                return 104;
            case 5540:
                return 108;
            case 5560:
                return 112;
            case 5580:
                return 116;
            case 5600:
                return 120;
            case 5620:
                return 124;
            case 5640:
                return 128;
            case 5660:
                return 132;
            case 5680:
                return 136;
            case 5700:
                return 140;
            case 5745:
                return 149;
            case 5765:
                return 153;
            case 5785:
                return 157;
            case 5805:
                return 161;
            case 5825:
                return 165;
        }
        return 0;
    }

}
