// Stand-in for the AdMob SDK's internal flag type tj: a named flag with a default value.
package com.google.android.gms.internal.ads;

public final class tj {
    private final Object defaultValue;

    public tj(String key, Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    public Object getDefaultValue() {
        return defaultValue;
    }
}
