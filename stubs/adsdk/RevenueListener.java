// Stand-in for the AdMob SDK's OnPaidEventListener under the name adsdk.RevenueListener (the app's
// revenue reporters): onPaidEvent = onRevenue; the stand-in ads report AdValueInfo values.
package adsdk;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

public interface RevenueListener extends OnPaidEventListener {
    void onRevenue(AdValueInfo value);

    @Override
    default void onPaidEvent(AdValue value) {
        onRevenue((AdValueInfo) value);
    }
}
