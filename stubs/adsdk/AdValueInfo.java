// Stand-in for the AdMob SDK's AdValue under the name adsdk.AdValueInfo (the app's Java files):
// the paid value objects the stand-in ads hand out are of this class, so they are AdValues too.
package adsdk;

import com.google.android.gms.ads.AdValue;

public class AdValueInfo extends AdValue {

    public AdValueInfo(int type, String currencyCode, long value) {
        super(type, currencyCode, value);
    }

    /** The same value as an AdValueInfo (the object itself when it already is one). */
    public static AdValueInfo from(AdValue value) {
        if (value == null || value instanceof AdValueInfo) {
            return (AdValueInfo) value;
        }
        return new AdValueInfo(value.type, value.currencyCode, value.value);
    }
}
