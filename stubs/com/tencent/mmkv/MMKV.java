// Stand-in for Tencent's MMKV key-value store (its real build needs an Android native library): the
// default store, kept in the app's SharedPreferences (file "mmkv.default"), with the members the app
// calls; every write is seen at once and reaches the file in the background (apply: a commit from
// several threads at once may wait on a queue, which MMKV never does). A double is kept as the long
// that holds its bits.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

public final class MMKV {
    private static Context appContext;
    private static MMKV defaultStore;

    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static synchronized String initialize(Context context) {
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
        defaultStore = null;
        return new File(appContext.getFilesDir(), "mmkv").getAbsolutePath();
    }

    public static synchronized MMKV defaultMMKV() {
        if (appContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        if (defaultStore == null) {
            defaultStore = new MMKV(appContext.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE));
        }
        return defaultStore;
    }

    /**
     * This always returns true, even if the background write later fails, whereas MMKV returns
     * false when it cannot store the value.
     */
    public boolean encode(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
        return true;
    }

    public boolean encode(String key, int value) {
        prefs.edit().putInt(key, value).apply();
        return true;
    }

    public boolean encode(String key, long value) {
        prefs.edit().putLong(key, value).apply();
        return true;
    }

    public boolean encode(String key, double value) {
        return encode(key, Double.doubleToRawLongBits(value));
    }

    public boolean encode(String key, String value) {
        prefs.edit().putString(key, value).apply();
        return true;
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    /**
     * SharedPreferences throws ClassCastException when the key holds another type, for example an
     * int read from a key written as a long or a double; MMKV keeps untyped bytes and does not
     * throw.
     */
    public int decodeInt(String key) {
        return prefs.getInt(key, 0);
    }

    public long decodeLong(String key) {
        return prefs.getLong(key, 0L);
    }

    public double decodeDouble(String key) {
        return Double.longBitsToDouble(decodeLong(key));
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return decodeString(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return decodeBool(key, defaultValue);
    }

    public MMKV putString(String key, String value) {
        encode(key, value);
        return this;
    }

    public MMKV putBoolean(String key, boolean value) {
        encode(key, value);
        return this;
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public MMKV clear() {
        prefs.edit().clear().apply();
        return this;
    }
}
