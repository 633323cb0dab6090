/*
 * Same flow as AdFillReporter, but for an interstitial ad. It records the paid value on the DamAd,
 * copies the shown name and fill source into the cached bean, and then uploads it.
 */
package ad.util;

import com.lorvotia.vpn.app.DamAdManager;
import com.galleno.lorvotia.bean.AdBean;
import com.galleno.lorvotia.bean.AdCache;
import com.galleno.lorvotia.bean.DamAd;

import adsdk.AdValueInfo;
import adsdk.RevenueListener;
import interstitial.InterstitialAdUnit;
import runtime.NullChecks;

/**
 * Records the paid value of an interstitial ad and uploads it.
 */
public final class AdFillReporterAlt implements RevenueListener {
    public final DamAd damAd;
    public final AdCache adCache;
    public final Object r;

    public AdFillReporterAlt(DamAd damAd, AdCache adCache, Object r) {
        this.damAd = damAd;
        this.adCache = adCache;
        this.r = r;
    }

    @Override
    public void onRevenue(AdValueInfo adValue) {
        NullChecks.parameterNotNull("$damAd", damAd);
        DamAdManager.recordAdValue(adValue, damAd);
        AdBean bean = adCache.getBean();
        bean.setShowName(damAd.getShowedName());
        // The third constructor argument must be an InterstitialAdUnit or this cast throws. A
        // missing fill source is stored as an empty string.
        String pn = ((InterstitialAdUnit) r).getResponseDetails().getFillSource();
        bean.setAdFill(pn == null ? "" : pn);
        AdValueUploader.uploadAdValue(bean, adValue);
    }
}
