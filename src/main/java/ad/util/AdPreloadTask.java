/*
 * Covers two unrelated callbacks, and each casts the three fields to different types. As a
 * completion listener, it starts a LatchRunnable thread, waits up to two seconds on its latch and
 * then sets the request as the result, or it forwards the exception. As a revenue listener, it
 * records a native ad's paid value on the DamAd, fills the cached bean and uploads it.
 */
package ad.util;

import com.lorvotia.vpn.app.DamAdManager;
import com.galleno.lorvotia.bean.AdBean;
import com.galleno.lorvotia.bean.AdCache;
import com.galleno.lorvotia.bean.DamAd;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import adsdk.AdValueInfo;
import adsdk.ResponseDetails;
import adsdk.RevenueListener;
import listeners.CompletionListener;
import loading.RequestLoader;
import nativead.NativeAdUnit;
import requests.LoadRequest;
import results.ResultSource;
import runners.LatchRunnable;
import runtime.NullChecks;

/**
 * Serves two roles depending on what it was built with: a completion listener
 * that waits briefly for a background start before passing on the request, and
 * a revenue listener that records the paid value of a native ad.
 */
public final class AdPreloadTask implements RevenueListener, CompletionListener {
    /**
     * A RequestLoader in onComplete and a DamAd in onRevenue. The next two fields follow the same
     * pattern with ResultSource/AdCache and LoadRequest/NativeAdUnit, so a wrong pairing fails
     * with ClassCastException.
     */
    public final Object loader;
    public final Object callback;
    public final Object request;

    public AdPreloadTask(Object loader, Object callback, Object request) {
        this.loader = loader;
        this.callback = callback;
        this.request = request;
    }

    @Override
    public void onComplete(Exception e) {
        RequestLoader this_ = (RequestLoader) this.loader;
        ResultSource $adLoader = (ResultSource) this.callback;
        LoadRequest $adRequest = (LoadRequest) this.request;
        this_.getClass();

        if (e == null) {
            boolean interrupted = false;
            CountDownLatch startSignal = new CountDownLatch(1);
            new Thread(new LatchRunnable(this_, 1, startSignal)).start();
            TimeUnit unit = TimeUnit.SECONDS;

            // Waits up to two seconds for the latch, restoring the interrupt flag afterwards.
            try {
                long waitNanos = unit.toNanos(2L);
                long endNanos = System.nanoTime() + waitNanos;
                // Either a countdown or a timeout ends the wait, since await's boolean is ignored.
                // An interrupt instead recomputes the time left and waits again; for example, an
                // interrupt at 0.5 s leaves about 1.5 s. Past the deadline the remaining time is
                // zero or negative, and await returns at once.
                while (true) {
                    try {
                        startSignal.await(waitNanos, TimeUnit.NANOSECONDS);
                        break;
                    } catch (InterruptedException ignored) {
                        interrupted = true;
                        waitNanos = endNanos - System.nanoTime();
                    }
                }
            } finally {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
            // Reached even when the latch was not counted down within the two seconds.
            $adLoader.setResult($adRequest);
        } else {
            $adLoader.setError(e);
        }
    }

    @Override
    public void onRevenue(AdValueInfo adValue) {
        DamAd $damAd = (DamAd) this.loader;
        AdCache $adCache = (AdCache) this.callback;
        NullChecks.parameterNotNull("$damAd", $damAd);
        NullChecks.parameterNotNull("$ad", this.request);
        DamAdManager.recordAdValue(adValue, $damAd);
        AdBean bean = $adCache.getBean();
        bean.setShowName($damAd.getShowedName());
        NativeAdUnit ad = (NativeAdUnit) this.request;
        ResponseDetails rs = ad.getResponseDetails();
        // Both null response details and a null fill source end up as an empty string.
        String fill = rs != null ? rs.getFillSource() : null;
        bean.setAdFill(fill == null ? "" : fill);
        AdValueUploader.uploadAdValue(bean, adValue);
    }
}
