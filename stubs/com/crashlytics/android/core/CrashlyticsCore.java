// Stand-in for the Crashlytics core (a crash reporting service that no registry here serves).
// Log lines go to android.util.Log.
package com.crashlytics.android.core;

import android.util.Log;

public class CrashlyticsCore {

    /**
     * Goes to Logcat at once; the library keeps it for the next crash report.
     */
    public void log(String message) {
        Log.i("Crashlytics", message);
    }
}
