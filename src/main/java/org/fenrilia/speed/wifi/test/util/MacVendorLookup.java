/*
 * Two unrelated jobs share this class. It looks up a maker by the first three octets of a BSSID in
 * a raw resource, which is loaded lazily into a map and kept for the object's life. It also reads
 * and writes booleans in two private SharedPreferences files. The static helpers build a throwaway
 * instance only to reach prefs, and isConnected asks ConnectivityManager about the active network.
 */
package org.fenrilia.speed.wifi.test.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.crashlytics.android.Crashlytics;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.fenrilia.speed.wifi.test.R;

/**
 * Finds an access point's maker from its BSSID, and keeps the chart's network selection and the
 * rating flag in SharedPreferences.
 */
public class MacVendorLookup {

    private static final String PREFS_SELECTION = "network_selection";
    private static final String PREFS_SETTINGS = "settings";
    private static final String KEY_RATED = "rated";

    private final Context context;

    /**
     * OUI (six hex digits) to maker, read from res/raw/oui.txt on first use.
     */
    private HashMap<String, String> vendors;

    public MacVendorLookup(Context context) {
        this.context = context;
    }

    /**
     * Null when the BSSID's first three octets are not in the vendor file.
     */
    public String findVendor(String bssid) {
        // A BSSID shorter than eight characters cannot hold three octets with their colons, so it
        // returns null without reading the file.
        if (bssid == null || bssid.length() < 8) {
            return null;
        }
        if (vendors == null) {
            // The file is read once; after a failed read, the partial map is kept and the file is
            // not read again.
            vendors = readVendors();
        }
        // "aa:bb:cc:dd:ee:ff" -> "AABBCC"
        return vendors.get(bssid.substring(0, 8).replace(":", "").toUpperCase(Locale.US));
    }

    private HashMap<String, String> readVendors() {
        HashMap<String, String> map = new HashMap<>();
        // One maker a line: "AABBCC Maker name".
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(R.raw.oui), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int space = line.indexOf(' ');
                // A line with no space, or one that starts with a space, is skipped; a repeated
                // OUI keeps the maker from the later line.
                if (space > 0) {
                    map.put(line.substring(0, space), line.substring(space + 1));
                }
            }
        } catch (IOException e) {
            // The error is reported, and the lines read so far are still returned.
            Crashlytics.logException(e);
        }
        return map;
    }

    /**
     * A network that was never chosen either way counts as selected, so a new network shows.
     */
    public boolean isSelected(String key) {
        return prefs(PREFS_SELECTION).getBoolean(key, true);
    }

    /**
     * which holds indexes into keys: those keys become selected and the others unselected.
     */
    public void setSelection(String[] keys, Integer[] which) {
        // Example: keys {A, B} with which {1} store A as false and B as true; keys that are not in
        // the array keep their stored value.
        List<Integer> chosen = Arrays.asList(which);
        SharedPreferences.Editor editor = prefs(PREFS_SELECTION).edit();
        for (int i = 0; i < keys.length; i++) {
            editor.putBoolean(keys[i], chosen.contains(i));
        }
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        editor.apply();
    }

    private SharedPreferences prefs(String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * True until the user chose to rate the app.
     */
    public static boolean shouldShowRating(Context context) {
        return !new MacVendorLookup(context).prefs(PREFS_SETTINGS).getBoolean(KEY_RATED, false);
    }

    public static void markRated(Context context) {
        new MacVendorLookup(context).prefs(PREFS_SETTINGS).edit().putBoolean(KEY_RATED, true).apply();
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network the info is null, which counts as not connected.
        return info != null && info.isConnected();
    }
}
