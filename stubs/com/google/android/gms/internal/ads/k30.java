// Stand-in for the AdMob SDK's internal logger k30: b = info, f = error with a cause,
// g = a failed remote call logged at the given priority.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class k30 {
    private static final String TAG = "Ads";

    private k30() {
    }

    public static void b(String message) {
        Log.i(TAG, message);
    }

    public static void f(String message, Throwable cause) {
        Log.e(TAG, message, cause);
    }

    public static void g(int priority) {
        Log.println(priority, TAG, "A remote call to the ads client failed.");
    }
}
