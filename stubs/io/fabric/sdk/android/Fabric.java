// Stand-in for Fabric's start-up call (a crash and analytics reporting service that no registry
// here serves). It sets up no service: the kits it is given report to android.util.Log.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public class Fabric {

    public static Fabric with(Context context, Object... kits) {
        Log.i("Fabric", "started with " + kits.length + " kit(s)");
        return new Fabric();
    }
}
