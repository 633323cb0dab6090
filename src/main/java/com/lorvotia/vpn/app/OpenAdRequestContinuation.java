/*
 * Coroutine body that starts an app open load for an AdBean's ad unit with a default request,
 * using the application instance as context, and returns without waiting. The only object it hands
 * on that can resume the stored continuation is an OpenAdCallback. The suspended caller therefore
 * wakes only when that callback reports a loaded ad or a failure. create and invoke follow the
 * same pattern as the interstitial loader: a fresh instance per start, then the body.
 */
package com.lorvotia.vpn.app;

import android.os.RemoteException;

import com.galleno.lorvotia.bean.AdBean;
import com.galleno.lorvotia.bean.AdCache;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.internal.ads.b30;
import com.google.android.gms.internal.ads.ek;
import com.google.android.gms.internal.ads.hf;
import com.google.android.gms.internal.ads.k30;
import com.google.android.gms.internal.ads.nl;
import com.google.android.gms.internal.ads.tj;
import com.google.android.gms.internal.ads.yt;

import f5.l_2;

import m4.c4_2;
import m4.d4_2;
import m4.k0;
import m4.k2_2;
import m4.r_2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

// Loads an app open ad and resumes the waiting continuation with the resulting cache entry.
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.galleno.lorvotia.app.DamAdManager$open$2$1", f = "DamAdManager.kt", l = {}, m = "invokeSuspend")
public final class OpenAdRequestContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final AdBean adBean;
    public final kotlinx.coroutines.CancellableContinuation<AdCache> callback;

    public OpenAdRequestContinuation(AdBean adBean, kotlinx.coroutines.CancellableContinuation<? super AdCache> continuation, kotlin.coroutines.Continuation<? super OpenAdRequestContinuation> completion) {
        super(2, (kotlin.coroutines.Continuation) completion);
        this.adBean = adBean;
        this.callback = (kotlinx.coroutines.CancellableContinuation<AdCache>) continuation;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new OpenAdRequestContinuation(this.adBean, this.callback, (kotlin.coroutines.Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((OpenAdRequestContinuation) (Object) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume value is rethrown before any check or load.
        ResultKt.throwOnFailure(result);
        LorvotiaApp AppHolderInstance = LorvotiaApp.AppHolder.getInstance();
        AdBean bean = this.adBean;
        String id = bean.getId();
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        AdRequest request = requestBuilder.build();
        OpenAdCallback loadCallback = new OpenAdCallback(this.callback, bean);
        l_2.i(id, "adUnitId cannot be null.");
        l_2.d("#008 Must be called on the main UI thread.");
        ek.b(AppHolderInstance);
        // Only when this value and the one read for ek.G8 are both true does the load go to b30.b
        // with an h4.b_2 task. The method then returns without building the request data or the ad
        // manager below.
        if ((Boolean) nl.d.d()) {
            tj backgroundLoadFlag = ek.G8;
            if ((Boolean) r_2.d.c.a(backgroundLoadFlag)) {
                // load on the background executor
                b30.b.execute(new h4.b_2(AppHolderInstance, id, request, loadCallback));
                return Unit.INSTANCE;
            }
        }
        // Otherwise the request data, an ad size from d4_2.z() and a new yt are passed to m4.g_2
        // to obtain the ad manager on this thread.
        k2_2 requestData = request.a;
        yt adapterCreator = new yt();
        try {
            if (false) {
                throw (RemoteException) null;
            }
            d4_2 adSize = d4_2.z();
            m4.n_2 clientApi = m4.p_2.f.b;
            clientApi.getClass();
            k0 adManager = (k0) new m4.g_2(clientApi, AppHolderInstance, adSize, id, adapterCreator).d(AppHolderInstance, false);
            // If no ad manager is returned, no listener is attached and no load is sent, so the
            // waiting caller is resumed with a failed load at once.
            if (adManager != null) {
                // The listener wrapping loadCallback and the ad unit id is attached first; then
                // the request built from requestData and the application is sent.
                adManager.F3(new hf(loadCallback, id));
                adManager.f1(c4_2.a(AppHolderInstance, requestData));
            } else {
                // Passing null is accepted because OpenAdCallback ignores the error argument and
                // resumes with an empty entry.
                loadCallback.onAdFailedToLoad(null);
            }
        } catch (RemoteException e) {
            // A RemoteException is logged and, as with a null manager, ends in a failed load.
            k30.f("#007 Could not call remote method.", e);
            loadCallback.onAdFailedToLoad(null);
        }
        return Unit.INSTANCE;
    }
}
