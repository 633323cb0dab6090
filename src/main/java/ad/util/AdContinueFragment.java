/*
 * Same callback flow as AdContinueDialog. A click or a show is counted on the ad, and a show
 * removes the shown entry from the ad's caches and requests a replacement through
 * DamAdManager.loadAd. Dismissal runs closeAd and then the optional action, while a failure to
 * show skips closeAd and only runs the action.
 */
package ad.util;

import androidx.annotation.NonNull;

import com.lorvotia.vpn.app.DamAdManager;
import com.galleno.lorvotia.bean.AdCache;
import com.galleno.lorvotia.bean.DamAd;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import device.DeviceInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Full-screen callbacks: counts clicks and shows, loads the next ad once this
 * one is shown, and runs the dismiss action when it closes or fails to show.
 */
public final class AdContinueFragment extends FullScreenContentCallback {
    public final DamAd damAd;
    public final AdCache adCache;
    /**
     * Nullable; checked before each call.
     */
    public final Function0<Unit> onDismiss;

    public AdContinueFragment(@NonNull DamAd damAd, @NonNull AdCache adCache, Function0<Unit> onDismiss) {
        super();
        this.damAd = damAd;
        this.adCache = adCache;
        this.onDismiss = onDismiss;
    }

    @Override
    public void onAdClicked() {
        damAd.addClick();
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        damAd.closeAd();
        Function0<Unit> cb = onDismiss;
        if (cb != null) {
            cb.invoke();
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        Function0<Unit> cb = onDismiss;
        if (cb != null) {
            cb.invoke();
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        damAd.addShow();
        // Dropping the used entry first means the list no longer holds it when loadAd runs.
        damAd.getAdCaches().remove(adCache);
        DeviceInfo.logMessage("dam_ad_log", damAd.name() + " continue load ad");
        DamAdManager.loadAd(damAd);
    }
}
