// Stand-in for the AdMob SDK's OnPaidEventListener: told the value an ad earned (a stand-in ad
// earns one only through its reportPaidEvent). The app's adsdk.RevenueListener extends it.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue value);
}
