package com.lorvotia.vpn.app;

import com.galleno.lorvotia.bean.AdBean;
import com.galleno.lorvotia.bean.AdCache;

public final class OpenAdCallback extends h4.a_2.a_3 {
    public final kotlinx.coroutines.CancellableContinuation<AdCache> callback;
    public final AdBean adBean;

    public OpenAdCallback(kotlinx.coroutines.CancellableContinuation<? super AdCache> continuation, AdBean adBean) {
        this.callback = (kotlinx.coroutines.CancellableContinuation<AdCache>) continuation;
        this.adBean = adBean;
    }

    /**
     * A failed load still resumes the caller, with no ad, false and a zero timestamp.
     */
    @Override
    public final void r(f4.k_2 error) {
        this.callback.resume(new com.galleno.lorvotia.bean.AdCache(this.adBean, null, false, 0L), OpenAdErrorHandler.instance);
    }

    /**
     * On success the entry keeps the ad and its load time in epoch milliseconds.
     */
    @Override
    public final void t(Object loadedAd) {
        h4.a_2 appOpenAd = (h4.a_2) loadedAd;
        this.callback.resume(new com.galleno.lorvotia.bean.AdCache(this.adBean, appOpenAd, true, System.currentTimeMillis()), AdOpenErrorHandler.instance);
    }
}
