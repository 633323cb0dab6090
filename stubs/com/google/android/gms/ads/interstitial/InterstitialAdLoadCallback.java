// Stand-in for the AdMob SDK's InterstitialAdLoadCallback: the answer to InterstitialAd.load. The
// app's InterAdCallback extends it.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
