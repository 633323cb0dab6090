// Stand-in for the AdMob SDK's AdValue under the name adsdk.AdValueInfo (the app's Java files).
package adsdk;

import com.google.android.gms.ads.AdValue;

public class AdValueInfo extends AdValue {

    public AdValueInfo(int type, String currencyCode, long value) {
        super(type, currencyCode, value);
    }
}
