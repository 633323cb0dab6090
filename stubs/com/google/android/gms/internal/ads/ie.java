// Stand-in for Firebase's FirebaseRemoteConfig under its obfuscated name ie (AnalyticsHelper.java,
// VpnController.kt): o() is the instance, a() fetches and activates (there is no server, so the
// values stay as they are), c(key) reads a string ("" when unset). setValue stands in for a value
// the console would serve.
package com.google.android.gms.internal.ads;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ie {
    private static final ie instance = new ie();

    private final Map<String, String> values = new ConcurrentHashMap<>();

    private ie() {
    }

    public static ie o() {
        return instance;
    }

    /** Fetch and activate; true when new values were activated (never, with no server). */
    public boolean a() {
        return false;
    }

    public String c(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }

    /** Stand-in hook: the value served for key (null removes it). */
    public void setValue(String key, String value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }
}
