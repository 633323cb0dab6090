/*
 * Revenue listener for an app-open ad. On each paid event it records the value on the DamAd,
 * stamps the cached bean with the shown name and the fill source from the ad's response details,
 * and then uploads the bean through AdValueUploader.
 */
package ad.util;

import com.lorvotia.vpn.app.DamAdManager;
import com.galleno.lorvotia.bean.AdBean;
import com.galleno.lorvotia.bean.AdCache;
import com.galleno.lorvotia.bean.DamAd;

import adsdk.AdValueInfo;
import adsdk.RevenueListener;
import appopen.AppOpenAdUnit;
import runtime.NullChecks;

/**
 * Records the paid value of an app-open ad and uploads it.
 */
public final class AdFillReporter implements RevenueListener {
    public final DamAd damAd;
    public final AdCache adCache;
    public final Object fillSource;

    public AdFillReporter(DamAd damAd, AdCache adCache, Object fillSource) {
        this.damAd = damAd;
        this.adCache = adCache;
        this.fillSource = fillSource;
    }

    @Override
    public void onRevenue(AdValueInfo adValue) {
        NullChecks.parameterNotNull("$damAd", damAd);
        DamAdManager.recordAdValue(adValue, damAd);
        AdBean bean = adCache.getBean();
        bean.setShowName(damAd.getShowedName());
        // fillSource must be an AppOpenAdUnit or this cast throws. A null fill source is stored as
        // an empty string.
        String pn = ((AppOpenAdUnit) fillSource).getResponseDetails().getFillSource();
        bean.setAdFill(pn == null ? "" : pn);
        AdValueUploader.uploadAdValue(bean, adValue);
    }
}
