/*
 * Reports whether the app holds the given runtime permission, by comparing ContextCompat's check
 * with PERMISSION_GRANTED.
 */
package org.fenrilia.speed.wifi.test.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class PermissionUtils {

    public static boolean hasPermission(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
