/*
 * Turns an app open load result into a single resume of the waiting continuation, carrying an
 * AdCache for the given AdBean.
 */
package com.lorvotia.vpn.app;

import com.galleno.lorvotia.bean.AdBean;
import com.galleno.lorvotia.bean.AdCache;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class OpenAdCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final kotlinx.coroutines.CancellableContinuation<AdCache> callback;
    public final AdBean adBean;

    public OpenAdCallback(kotlinx.coroutines.CancellableContinuation<? super AdCache> continuation, AdBean adBean) {
        this.callback = (kotlinx.coroutines.CancellableContinuation<AdCache>) continuation;
        this.adBean = adBean;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        // The error is dropped, so callers may pass null; the entry has no ad, false and a zero
        // time.
        this.callback.resume(new com.galleno.lorvotia.bean.AdCache(this.adBean, null, false, 0L), OpenAdErrorHandler.instance);
    }

    @Override
    public final void onAdLoaded(AppOpenAd appOpenAd) {
        // A loaded ad is stored with true and its load time in milliseconds.
        this.callback.resume(new com.galleno.lorvotia.bean.AdCache(this.adBean, appOpenAd, true, System.currentTimeMillis()), AdOpenErrorHandler.instance);
    }
}
