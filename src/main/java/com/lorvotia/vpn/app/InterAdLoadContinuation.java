/*
 * Runs as a coroutine body that only starts the load and then returns. The caller stays suspended
 * on the held continuation until InterAdCallback resumes it from the load result.
 */
package com.lorvotia.vpn.app;

import com.galleno.lorvotia.bean.AdBean;
import com.galleno.lorvotia.bean.AdCache;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

// Loads an interstitial ad and resumes the waiting continuation with the resulting cache entry.
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.galleno.lorvotia.app.DamAdManager$inter$2$1", f = "DamAdManager.kt", l = {}, m = "invokeSuspend")
public final class InterAdLoadContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final AdBean adBean;
    public final kotlinx.coroutines.CancellableContinuation<AdCache> callback;

    public InterAdLoadContinuation(AdBean adBean, kotlinx.coroutines.CancellableContinuation<? super AdCache> continuation, kotlin.coroutines.Continuation<? super InterAdLoadContinuation> completion) {
        super(2, (kotlin.coroutines.Continuation) completion);
        this.adBean = adBean;
        this.callback = (kotlinx.coroutines.CancellableContinuation<AdCache>) continuation;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        // Each start gets a fresh instance carrying the same AdBean and continuation, so this
        // lambda can be launched more than once without sharing state.
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new InterAdLoadContinuation(this.adBean, this.callback, (kotlin.coroutines.Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Starting through invoke goes through create first, then runs the body with Unit as its
        // input.
        return ((InterAdLoadContinuation) (Object) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume value is rethrown here, before any load is started.
        ResultKt.throwOnFailure(result);
        LorvotiaApp AppHolderInstance = LorvotiaApp.AppHolder.getInstance();
        String id = this.adBean.getId();
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        // The application instance is the load's context and the AdBean's id is the ad unit. The
        // request carries no extra settings.
        InterstitialAd.load(AppHolderInstance, id, requestBuilder.build(), new InterAdCallback(this.callback, this.adBean));
        return Unit.INSTANCE;
    }
}
