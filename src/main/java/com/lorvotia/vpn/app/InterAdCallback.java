package com.lorvotia.vpn.app;

import com.galleno.lorvotia.bean.AdBean;
import com.galleno.lorvotia.bean.AdCache;

public final class InterAdCallback extends p4.b_2 {
    public final kotlinx.coroutines.CancellableContinuation<AdCache> callback;
    public final AdBean adBean;

    public InterAdCallback(kotlinx.coroutines.CancellableContinuation<? super AdCache> continuation, AdBean adBean) {
        this.callback = (kotlinx.coroutines.CancellableContinuation<AdCache>) continuation;
        this.adBean = adBean;
    }

    /**
     * A failed load still resumes the caller, with an entry that holds no ad, false and a zero
     * timestamp.
     */
    @Override // p4.b_2
    public final void r(f4.k_2 error) {
        this.callback.resume(new com.galleno.lorvotia.bean.AdCache(this.adBean, null, false, 0L), InterAdErrorHandler.instance);
    }

    /**
     * On success the entry keeps the ad and its load time in epoch milliseconds.
     */
    @Override // p4.b_2
    public final void t(Object loadedAd) {
        p4.a_2 interstitialAd = (p4.a_2) loadedAd;
        this.callback.resume(new com.galleno.lorvotia.bean.AdCache(this.adBean, interstitialAd, true, System.currentTimeMillis()), AdLoadErrorHandler.instance);
    }
}
