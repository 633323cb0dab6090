// Stand-in for the AdMob SDK's internal app-open load listener hf (OpenAdRequestContinuation.java
// gives it to the ad manager): passes a load's answer on to the AppOpenAdLoadCallback.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class hf {
    private final AppOpenAd.AppOpenAdLoadCallback callback;

    public hf(AppOpenAd.AppOpenAdLoadCallback callback, String adUnitId) {
        this.callback = callback;
    }

    public void onLoaded(AppOpenAd ad) {
        if (callback != null) {
            callback.onAdLoaded(ad);
        }
    }

    public void onFailed(LoadAdError error) {
        if (callback != null) {
            callback.onAdFailedToLoad(error);
        }
    }
}
