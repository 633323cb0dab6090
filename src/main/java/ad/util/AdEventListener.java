/*
 * Ad-state listener for one load. Clicks and closes are counted on the DamAd. A failed load
 * resumes the waiting coroutine with an AdCache that holds the bean but no ad, a false flag and a
 * zero time. Of the three callbacks, only the failure callback touches the continuation.
 */
package ad.util;

import androidx.annotation.NonNull;

import com.galleno.lorvotia.bean.AdBean;
import com.galleno.lorvotia.bean.AdCache;
import com.galleno.lorvotia.bean.DamAd;

import adsdk.AdStateListener;
import adsdk.LoadFailure;
import kotlinx.coroutines.CancellableContinuation;

/**
 * Counts clicks and closes of an ad; on a failed load it resumes the caller
 * with an empty cache entry.
 */
public final class AdEventListener extends AdStateListener {
    public final CancellableContinuation<AdCache> callback;
    public final AdBean adBean;
    public final DamAd damAd;

    public AdEventListener(
            @NonNull CancellableContinuation<AdCache> callback,
            @NonNull AdBean adBean,
            @NonNull DamAd damAd
    ) {
        super();
        this.callback = callback;
        this.adBean = adBean;
        this.damAd = damAd;
    }

    @Override
    public void onAdClose() {
        damAd.closeAd();
    }

    @Override
    public void onAdLoadFailed(@NonNull LoadFailure error) {
        // This entry differs from a loaded one, which carries the ad, a true flag and the load
        // time.
        AdCache adCache = new AdCache(adBean, null, false, 0L);
        callback.resume(adCache, AdEventIgnoreLambda.INSTANCE);
    }

    @Override
    public void onAdClick() {
        damAd.addClick();
    }
}
