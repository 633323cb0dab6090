// Stand-in for the AdMob SDK's AdValue: the paid value of an ad event (adsdk.AdValueInfo is the
// Java files' name for it). Java callers read the fields value (micros), currencyCode and type; Kotlin reads valueMicros.
package com.google.android.gms.ads;

public class AdValue {
    /** Precision type of the value (0 unknown, 1 estimated, 2 publisher provided, 3 precise). */
    public final int type;
    public final String currencyCode;
    /** The value in millionths of the currency unit. */
    public final long value;

    public AdValue(int type, String currencyCode, long value) {
        this.type = type;
        this.currencyCode = currencyCode;
        this.value = value;
    }

    /**
     * The SDK also has getCurrencyCode and getPrecisionType; this stub has neither.
     */
    public long getValueMicros() {
        return value;
    }
}
