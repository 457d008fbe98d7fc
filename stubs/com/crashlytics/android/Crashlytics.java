// Stand-in for the Crashlytics kit (a crash reporting service that no registry here serves).
// What is reported goes to android.util.Log.
package com.crashlytics.android;

import android.util.Log;

import com.crashlytics.android.core.CrashlyticsCore;

public class Crashlytics {

    private static Crashlytics instance;

    public final CrashlyticsCore core = new CrashlyticsCore();

    // The kit made for Fabric.with is the one getInstance returns.
    public Crashlytics() {
        instance = this;
    }

    /**
     * Null until one is built; the library asks Fabric instead.
     */
    public static Crashlytics getInstance() {
        return instance;
    }

    public static void logException(Throwable throwable) {
        Log.e("Crashlytics", "logException", throwable);
    }
}
