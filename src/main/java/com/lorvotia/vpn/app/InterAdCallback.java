/*
 * Bridges an interstitial load result into the suspended caller by resuming its continuation once
 * with an AdCache for the same AdBean.
 */
package com.lorvotia.vpn.app;

import com.galleno.lorvotia.bean.AdBean;
import com.galleno.lorvotia.bean.AdCache;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterAdCallback extends InterstitialAdLoadCallback {
    public final kotlinx.coroutines.CancellableContinuation<AdCache> callback;
    public final AdBean adBean;

    public InterAdCallback(kotlinx.coroutines.CancellableContinuation<? super AdCache> continuation, AdBean adBean) {
        this.callback = (kotlinx.coroutines.CancellableContinuation<AdCache>) continuation;
        this.adBean = adBean;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        // The error is not kept: a failure resumes with no ad, false and a zero time.
        this.callback.resume(new com.galleno.lorvotia.bean.AdCache(this.adBean, null, false, 0L), InterAdErrorHandler.instance);
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        // Success stores the ad with true and the current time in milliseconds, marking when it
        // loaded.
        this.callback.resume(new com.galleno.lorvotia.bean.AdCache(this.adBean, interstitialAd, true, System.currentTimeMillis()), AdLoadErrorHandler.instance);
    }
}
