// Stand-in for the AdMob SDK's OnPaidEventListener under the name adsdk.RevenueListener (the app's
// revenue reporters): the stand-in ads never report a paid event, so onRevenue is not called.
package adsdk;

import com.google.android.gms.ads.OnPaidEventListener;

public interface RevenueListener extends OnPaidEventListener {
    void onRevenue(AdValueInfo value);
}
