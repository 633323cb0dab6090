// Stand-in for the AdMob SDK's OnPaidEventListener: told the value an ad earned (the stand-in ads
// never earn one). The app's adsdk.RevenueListener extends it.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
}
