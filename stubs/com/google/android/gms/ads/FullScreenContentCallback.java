// Stand-in for the AdMob SDK's FullScreenContentCallback: events of a shown app-open or
// interstitial ad. The app's AdContinueDialog and AdContinueFragment extend it.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
