// Stand-in for Firebase Performance's FirebasePerfOkHttpClient: enqueue hands the call to OkHttp
// (no network traces are recorded).
package com.google.firebase.perf.network;

import okhttp3.Call;
import okhttp3.Callback;

public final class FirebasePerfOkHttpClient {
    private FirebasePerfOkHttpClient() {
    }

    /**
     * OkHttp gets the callback unwrapped, whereas Firebase Performance wraps it so that the
     * request is timed.
     */
    public static void enqueue(Call call, Callback callback) {
        call.enqueue(callback);
    }
}
