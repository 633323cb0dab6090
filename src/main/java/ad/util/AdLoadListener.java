/*
 * Load callback that turns a loaded ad into an AdCache entry and resumes the waiting coroutine
 * with it.
 */
package ad.util;

import androidx.annotation.NonNull;

import com.galleno.lorvotia.bean.AdBean;
import com.galleno.lorvotia.bean.AdCache;
import com.google.android.gms.internal.ads.tw;

import kotlinx.coroutines.CancellableContinuation;
import nativead.NativeAdUnit;

/**
 * Resumes the caller with a cache entry for the freshly loaded native ad.
 */
public final class AdLoadListener implements NativeAdUnit.LoadedListener {
    public final CancellableContinuation<AdCache> callback;
    public final AdBean adBean;

    public AdLoadListener(
            @NonNull CancellableContinuation<AdCache> callback,
            @NonNull AdBean adBean
    ) {
        this.callback = callback;
        this.adBean = adBean;
    }

    @Override
    public void onAdLoaded(@NonNull tw ad) {
        // The entry keeps the loaded object, a true flag and the load time in epoch milliseconds,
        // and IgnoreErrorLambda serves as the cancellation handler.
        AdCache adCache = new AdCache(adBean, ad, true, System.currentTimeMillis());
        callback.resume(adCache, IgnoreErrorLambda.INSTANCE);
    }
}
