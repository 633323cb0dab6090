// Stand-in for the AdMob SDK's AdListener: events of an ad loaded through AdLoader. The app's
// adsdk.AdStateListener extends it.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdOpened() {
    }
}
