// Stand-in for the AdMob SDK's internal switch group nl: a and b (background initialization) and
// d (background app-open load) are off; d() reads a switch's value.
package com.google.android.gms.internal.ads;

public final class nl {
    public static final nl a = new nl(false);
    public static final nl b = new nl(false);
    public static final nl d = new nl(false);

    private final boolean value;

    private nl(boolean value) {
        this.value = value;
    }

    public Object d() {
        return value;
    }
}
