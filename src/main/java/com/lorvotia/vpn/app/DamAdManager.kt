/*
 * Loads and shows AdMob ads for the four DamAd placements, gating every load and show on a mode
 * check and on stored click and show caps. loadAd parses the ad config into adList, sorts the
 * placement's entries by number, and tries them one at a time in a coroutine until one loads,
 * adding it to the placement's caches. showAd then takes the cached ad. Open and interstitial ads
 * run full screen and hand the caller's callback to their content callback, while native ads are
 * bound into an inflated layout and a new load starts at once. recordAdValue sums paid-event
 * values in MMKV and reports them to the Facebook logger once they reach 0.01.
 */
package com.lorvotia.vpn.app

import android.annotation.SuppressLint
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import ad.util.AdContinueDialog
import ad.util.AdContinueFragment
import ad.util.AdEventListener
import ad.util.AdFillReporter
import ad.util.AdFillReporterAlt
import ad.util.AdLoadListener
import ad.util.AdPreloadTask
import com.galleno.lorvotia.bean.AdBean
import com.galleno.lorvotia.bean.AdCache
import com.galleno.lorvotia.bean.AdList
import com.galleno.lorvotia.bean.DamAd
import com.galleno.lorvotia.bean.ServerState
import com.lorvotia.ufo.sugerhigh.R
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.gson.Gson
import device.DeviceInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import java.math.BigDecimal
import java.util.Currency

object DamAdManager {

    /**
     * Assigned at the start of every loadAd call; isAdLimitReached and showAd read it, so loadAd
     * must have run before either of them.
     */
    lateinit var adList: AdList

    @SuppressLint("VisibleForTests")
    @JvmStatic
    fun recordAdValue(adValue: AdValue, ad: DamAd) {
        // valueMicros is in millionths of the currency unit, so 25000 micros gives 0.025.
        val v = (adValue.valueMicros.toDouble())/1000000
        DeviceInfo.logMessage("dam_ad_log", " ${ad.showedName} this ad value:$v")
        // The running total lives in MMKV under "ad_value", so it survives restarts. Example:
        // stored 0.004 plus 0.003 gives 0.007, which is kept; a further 0.005 makes 0.012, which
        // is reported and the store reset to 0.
        val all = LorvotiaApp.mmkv.decodeDouble("ad_value") + v
        if (all>=0.01) {
            DeviceInfo.logMessage("dam_ad_log","ad values all:$all，goto upload")
            LorvotiaApp.mmkv.encode("ad_value", 0.0)
            val or = AppEventsLogger.newLogger(LorvotiaApp.instance)
            val decimal = BigDecimal(all)
            // The whole total is reported with the currency code of the value that crossed the
            // threshold.
            val instance = Currency.getInstance(adValue.currencyCode)
            or.logPurchase(decimal, instance)
        } else {
            DeviceInfo.logMessage("dam_ad_log","ad values all:$all")
            LorvotiaApp.mmkv.encode("ad_value", all)
        }
    }

    // Loading and result ads are always allowed, the others only in referrer and clock mode.
    @JvmStatic
    fun isCheckMode(ad: DamAd): Boolean {
        // With the defaults, referrer_mode false and clock_mode true, only LOADING and VPN_RESULT
        // pass until referrer_mode is stored as true.
        return if (ad == DamAd.LOADING || ad == DamAd.VPN_RESULT) true else
            LorvotiaApp.mmkv.getBoolean("referrer_mode",false)&&LorvotiaApp.mmkv.getBoolean("clock_mode",true)
    }

    @JvmStatic
    fun loadAd(damAd: DamAd) : Job? {
        // The config is re-parsed on every call so the latest value is used; any parse exception
        // falls back to a default AdList.
        val decodeAdList = kotlin.runCatching {
            val gson = Gson()
            adList = gson.fromJson(AnalyticsHelper.getAdConfig(), AdList::class.java)
        }
        if (decodeAdList.exceptionOrNull()!=null) adList = AdList()
        val job = damAd.job
        val caches = damAd.caches

        // Checks run in order: mode, caps, a running job, then an existing cache. Only the running
        // job is returned; every other early exit returns null.
        if (!isCheckMode(damAd)) {
            DeviceInfo.logMessage("dam_ad_log","${damAd.name} check mode,no load ads")
            return null
        }

        if (isAdLimitReached()) return null

        // Returning the active job lets callers wait on it and keeps two loads of one placement
        // from running at once.
        if (job!=null&&job.isActive) return job

        if (caches.isNotEmpty()) {
            DeviceInfo.logMessage("dam_ad_log","${damAd.name} no need for load")
            return null
        }

        val beanList = when (damAd) {
            DamAd.LOADING -> adList.loading
            DamAd.VPN_HOME -> adList.vpnHome
            DamAd.VPN_RESULT -> adList.vpnResult
            DamAd.CONNECT -> adList.connect
        }

        if (beanList.isEmpty()) {
            DeviceInfo.logMessage("dam_ad_log","${damAd.name} no ad data")
            return null
        }
        // The sort replaces the list's contents in place, so the stored config order changes too.
        // For example, numbers 1, 3, 2 are tried as 3, 2, 1.
        val new = beanList.sortedByDescending { it.number }
        beanList.clear()
        beanList.addAll(new)

        // Runs in GlobalScope, so it is tied to no screen's lifecycle. Each load suspends until
        // its callback resumes it, so entries are tried strictly one after another.
        val j = GlobalScope.launch {
            for (index in 0 until beanList.size) {
                val bean = beanList[index]
                bean.loadIpAddress = DeviceInfo.getIpAddress()
                DeviceInfo.logMessage("dam_ad_log","${damAd.name} load ${bean.id}")
                // An unknown mode yields null and counts as a failed entry, so the loop moves on
                // to the next one.
                val cache = when (bean.mode) {
                    "o" -> loadOpenAd(bean)
                    "n" -> loadNativeAd(bean,damAd)
                    "i" -> loadInterAd(bean)
                    else -> null
                }
                // Only a cache that is marked successful and holds an ad ends the loop; a cache
                // that fails either test is treated like a failed load.
                if (cache!=null&&cache.success&&cache.ad!=null) {
                    DeviceInfo.logMessage("dam_ad_log","${damAd.name} ${bean.id} load success")
                    caches.add(cache)
                    break
                }
                DeviceInfo.logMessage("dam_ad_log","${damAd.name} ${bean.id} load fail")
            }
            DeviceInfo.logMessage("dam_ad_log","${damAd.name} load end")
        }
        // Stored so the next call can see the job still running.
        damAd.job = j
        return j
    }

    // Starts the load on the main thread; the load callback resumes with the result.
    private suspend fun loadOpenAd(bean: AdBean): AdCache? = suspendCancellableCoroutine { continuation ->
        GlobalScope.launch(Dispatchers.Main) {
            AppOpenAd.load(LorvotiaApp.instance, bean.id, AdRequest.Builder().build(), OpenAdCallback(continuation, bean))
        }
    }

    /**
     * Same pattern as loadOpenAd: the load starts on the main thread and InterAdCallback resumes
     * the coroutine with the result.
     */
    private suspend fun loadInterAd(bean: AdBean): AdCache? = suspendCancellableCoroutine { continuation ->
        GlobalScope.launch(Dispatchers.Main) {
            InterstitialAd.load(LorvotiaApp.instance, bean.id, AdRequest.Builder().build(), InterAdCallback(continuation, bean))
        }
    }

    /**
     * Unlike the other two, this builds and starts the loader on the calling coroutine's thread.
     * AdLoadListener receives the ad, and AdEventListener, which also gets the placement, receives
     * load events.
     */
    private suspend fun loadNativeAd(bean: AdBean, ad: DamAd): AdCache? = suspendCancellableCoroutine { continuation ->
        val app = LorvotiaApp.instance
        AdLoader.Builder(app, bean.id)
            .forNativeAd(AdLoadListener(continuation, bean))
            .withAdListener(AdEventListener(continuation, bean, ad))
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    @SuppressLint("VisibleForTests")
    @JvmStatic
    fun showAd(ad: DamAd? ,ac: AppCompatActivity, nativeAdLayout: FrameLayout?, callback: () -> Unit) {
        // Whenever nothing full screen is shown, the callback is called so the caller can go on.
        // The native branch below never calls it.
        if (ad == null){
            callback()
            return
        }
        if (!isCheckMode(ad)) {
            nativeAdLayout?.removeAllViews()
            callback()
            return
        }

        if (isAdLimitReached()) {
            nativeAdLayout?.removeAllViews()
            callback()
            return
        }

        // Showing needs the activity in RESUMED; otherwise the callback runs at once.
        if (!ac.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            callback()
            return
        }
        when (ad) {
            DamAd.LOADING -> {
                AnalyticsHelper.logEvent(null, "dam_start_1")
                val cache = ad.cache
                val o = cache?.ad
                // Any cached object that is not an AppOpenAd skips the show and calls the
                // callback.
                if (o!=null&&o is AppOpenAd) {
                    o.setFullScreenContentCallback(AdContinueDialog(ad, cache, callback))
                    o.setOnPaidEventListener(AdFillReporter(ad,cache,o))
                    o.show(ac)
                } else {
                    callback()
                }
            }
            DamAd.VPN_HOME,DamAd.VPN_RESULT -> {
                val showTime = ad.showTime[ad.showedName]
                // Shows are throttled per showedName. Example: last shown at time t, a call at
                // t+10 s returns with no event logged and no callback.
                if (showTime!=null && System.currentTimeMillis() - showTime <= 12000) {
                    DeviceInfo.logMessage("dam_ad_log", "${ad.showedName} 12 seconds no show")
                    return
                }
                // The event name depends on the placement and, for results, on whether the VPN is
                // connected.
                val el =
                    if (ad == DamAd.VPN_HOME) "dam_start_2" else if (VpnController.state == ServerState.CONNECTED) "dam_start_5" else "dam_start_6"
                AnalyticsHelper.logEvent(null, el)
                // A missing cache, or an ad that is not a NativeAd, returns without changing the
                // layout.
                val cache = ad.cache ?: return
                val nativeAd = cache.ad
                if (nativeAd == null || nativeAd !is NativeAd) return
                nativeAd.setOnPaidEventListener(AdPreloadTask(ad, cache, nativeAd))
                nativeAdLayout?.removeAllViews()
                val adView = ac.layoutInflater.inflate(R.layout.lorvotia_view_ad, null)
                // The layout's root view must be a NativeAdView for this cast to succeed.
                val nativeAdView = adView as NativeAdView
                nativeAdView.mediaView = adView.findViewById(R.id.media_ad)
                val headlineView = adView.findViewById<TextView>(R.id.text_title)
                nativeAdView.callToActionView = adView.findViewById(R.id.text_action)
                nativeAdView.bodyView = adView.findViewById(R.id.text_content)
                nativeAdView.iconView = adView.findViewById(R.id.img_icon)
                // Views for missing assets are made INVISIBLE, not GONE, so the layout keeps its
                // size.
                if (nativeAd.callToAction == null) {
                    nativeAdView.callToActionView?.visibility = View.INVISIBLE
                }else {
                    nativeAdView.callToActionView?.visibility = View.VISIBLE
                    (nativeAdView.callToActionView as TextView).text = nativeAd.callToAction
                }

                if (nativeAd.icon==null) {
                    nativeAdView.iconView?.visibility = View.INVISIBLE
                }else {
                    // adList.adArea sets whether the icon, headline, body and media views are
                    // enabled; the call-to-action view is left unchanged.
                    nativeAdView.iconView!!.isEnabled = adList.adArea
                    (nativeAdView.iconView as ImageView).setImageDrawable(nativeAd.icon?.drawable)
                    (nativeAdView.iconView as ImageView).visibility = View.VISIBLE
                }

                // The headline view is registered with the NativeAdView only when a headline
                // exists.
                if (nativeAd.headline!=null){
                    headlineView.text = nativeAd.headline
                    nativeAdView.headlineView = headlineView
                    nativeAdView.headlineView!!.isEnabled = adList.adArea
                }

                if (nativeAd.body==null) {
                    nativeAdView.bodyView?.visibility = View.INVISIBLE
                } else {
                    nativeAdView.bodyView!!.isEnabled = adList.adArea
                    nativeAdView.bodyView?.visibility = View.VISIBLE
                    (nativeAdView.bodyView as TextView).text = nativeAd.body
                }

                if (nativeAdView.mediaView!=null) {
                    nativeAdView.mediaView!!.isEnabled = adList.adArea
                    nativeAdView.mediaView?.setMediaContent(nativeAd.mediaContent)
                }
                // setNativeAd is called after all asset views are registered.
                nativeAdView.setNativeAd(nativeAd)
                nativeAdLayout?.addView(nativeAdView)
                // The shown cache is dropped and a reload starts at once. loadAd still returns
                // early if a cap is now reached.
                ad.addShow()
                ad.adCaches.remove(cache)
                DeviceInfo.logMessage("dam_ad_log","${ad.name} continue load ad")
                loadAd(ad)
            }
            else -> {
                // Interstitial placements pick their event from showedName and the VPN state.
                val el =
                    if (ad.showedName == "vpn_result_back") "dam_start_7" else if (VpnController.state == ServerState.CONNECTED) "dam_start_3" else "dam_start_4"
                AnalyticsHelper.logEvent(null, el)
                val cache = ad.cache
                val o = cache?.ad
                // Only an InterstitialAd is shown; anything else calls the callback.
                if (o!=null&&o is InterstitialAd) {
                    o.setFullScreenContentCallback(AdContinueFragment(ad, cache, callback))
                    o.setOnPaidEventListener(AdFillReporterAlt(ad, cache, o))
                    o.show(ac)
                } else {
                    callback()
                }
            }
        }
    }

    @JvmStatic
    fun isAdLimitReached(): Boolean {
        // The click cap is checked before the show cap. Both compare with >=, so a cap of 0 blocks
        // every ad. The counts come from MMKV, where a missing key reads as 0.
        if (getClickCount2() >= adList.clickCount) {
            DeviceInfo.logMessage("dam_ad_log", "ad click count is ${getClickCount2()},limit ad")
            return true
        } else if (getShowCount2() >= adList.showCount) {
            DeviceInfo.logMessage("dam_ad_log", "ad show count is ${getShowCount2()},limit ad")
            return true
        }
        return false
    }

    @JvmStatic
    fun getClickCount2() = LorvotiaApp.mmkv.decodeInt("click_count")
    @JvmStatic
    fun getShowCount2() = LorvotiaApp.mmkv.decodeInt("show_count")
}
