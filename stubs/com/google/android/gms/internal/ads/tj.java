// Stand-in for the AdMob SDK's internal flag type tj: a named flag with a default value.
package com.google.android.gms.internal.ads;

public final class tj {
    private final String key;
    private final Object defaultValue;

    public tj(String key, Object defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public String getKey() {
        return key;
    }

    public Object getDefaultValue() {
        return defaultValue;
    }
}
