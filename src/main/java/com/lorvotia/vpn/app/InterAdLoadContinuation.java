package com.lorvotia.vpn.app;

import androidx.activity.n_2;

import com.galleno.lorvotia.bean.AdBean;
import com.galleno.lorvotia.bean.AdCache;

import la.p_2;

import ua.z_2;

// Loads an interstitial ad and resumes the waiting continuation with the resulting cache entry.
@ha.e_2(c = "com.galleno.lorvotia.app.DamAdManager$inter$2$1", f = "DamAdManager.kt", l = {}, m = "invokeSuspend")
public final class InterAdLoadContinuation extends ha.g_2 implements p_2 {
    public final AdBean adBean;
    public final ua.g_2<AdCache> callback;

    public InterAdLoadContinuation(AdBean adBean, ua.g_2<? super AdCache> continuation, fa.d_2<? super InterAdLoadContinuation> completion) {
        super(2, (fa.d_2) completion);
        this.adBean = adBean;
        this.callback = (ua.g_2<AdCache>) continuation;
    }

    @Override
    public final fa.d_2<ca.j_2> create(Object value, fa.d_2<?> completion) {
        return (fa.d_2<ca.j_2>) (fa.d_2) new InterAdLoadContinuation(this.adBean, this.callback, (fa.d_2) completion);
    }

    @Override // la.p_2
    public final Object invoke(Object scope, Object completion) {
        return ((InterAdLoadContinuation) (Object) create((z_2) scope, (fa.d_2) completion)).invokeSuspend(ca.j_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        n_2.i(result);
        LorvotiaApp lorvotiaApp = LorvotiaApp.instance;
        LorvotiaApp AppHolderInstance = LorvotiaApp.AppHolder.getInstance();
        // The same bean supplies the ad unit id and is handed to the callback, so the cache entry
        // names the ad it was loaded for.
        String id = this.adBean.getId();
        f4.e_2.a_2 requestBuilder = new f4.e_2.a_2();
        p4.a_2.b(AppHolderInstance, id, new f4.e_2(requestBuilder), new InterAdCallback(this.callback, this.adBean));
        return ca.j_2.a;
    }
}
