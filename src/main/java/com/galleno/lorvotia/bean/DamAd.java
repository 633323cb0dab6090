/*
 * Gives each ad place its own cache of loaded ads, a name used in logs and events, and a map of
 * show times; each enum constant holds its own mutable copy of this state for the life of the
 * process. addShow and addClick read an app-wide counter from DamAdManager, add one and store it
 * in the app's key-value store under "show_count" or "click_count". addShow also logs one
 * analytics success event, picked from the constant, the VPN connection state and showedName.
 * getCache and getCaches both prune old entries through checkData before they read.
 */
package com.galleno.lorvotia.bean;

import com.lorvotia.vpn.app.AnalyticsHelper;
import com.lorvotia.vpn.app.DamAdManager;
import com.lorvotia.vpn.app.LorvotiaApp;
import com.lorvotia.vpn.app.VpnController;
import com.google.firebase.analytics.FirebaseAnalytics;
import device.DeviceInfo;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;


public enum DamAd {
    LOADING,
    VPN_HOME,
    VPN_RESULT,
    CONNECT;

    /**
     * Holds no members beyond its constructors.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Strings meant for showedName; addShow compares showedName only against show_back.
     */
    public static final String show_home_disconnect = "vpn_home_disconnect";
    public static final String show_home_connect = "vpn_home_connect";
    public static final String show_result_disconnect = "vpn_result_disconnect";
    public static final String show_result_connect = "vpn_result_connect";
    public static final String show_back = "vpn_result_back";
    /**
     * Entries age out after getCacheTime milliseconds, and are pruned only when getCache or
     * getCaches runs.
     */
    private ArrayList<AdCache> adCaches = new ArrayList<>();
    private Job job;
    /**
     * Starts as the constant's own name, for example "VPN_HOME"; setShowedName can replace it,
     * which changes both the log text and, for CONNECT, the event that addShow picks.
     */
    private String showedName = name();
    /**
     * Keyed by showedName and holding the wall-clock milliseconds of the last show, so each new
     * show under the same name overwrites the older time.
     */
    private HashMap<String, Long> showTime = new HashMap<>();

    public final void addClick() {
        // Reads the current total, adds one and writes it back; the count is shared by all
        // constants, not kept per place.
        int clickCount = DamAdManager.getClickCount2() + 1;
        LorvotiaApp.AppHolder.getMmkv().encode("click_count", clickCount);
        DamAdManager.getClickCount2();
        String str = showedName + " add click,all click count:" + DamAdManager.getClickCount2();
        DeviceInfo.logMessage("dam_ad_log", str);
    }

    public final void addShow() {
        int showCount = DamAdManager.getShowCount2() + 1;
        LorvotiaApp.AppHolder.getMmkv().encode("show_count", showCount);
        DamAdManager.getShowCount2();
        String str = showedName + " add show,all show count:" + DamAdManager.getShowCount2();
        DeviceInfo.logMessage("dam_ad_log", str);
        // Stamped before the event is chosen, so the time is kept even though no event goes out on
        // the default branch.
        showTime.put(showedName, Long.valueOf(System.currentTimeMillis()));
        String str2;
        // Pick the success event for this ad place and the current connection state
        switch (this) {
            case LOADING: {
                FirebaseAnalytics firebaseAnalytics = AnalyticsHelper.firebaseAnalytics;
                str2 = "dam_success_1";
                break;
            }
            case VPN_HOME: {
                FirebaseAnalytics firebaseAnalytics = AnalyticsHelper.firebaseAnalytics;
                str2 = "dam_success_2";
                break;
            }
            // Connected gives "dam_success_5" and any other state, DEFAULT or RESOLVE included,
            // gives "dam_success_6".
            case VPN_RESULT: {
                if (VpnController.state == ServerState.CONNECTED) {
                    FirebaseAnalytics firebaseAnalytics = AnalyticsHelper.firebaseAnalytics;
                    str2 = "dam_success_5";
                    break;
                }
                FirebaseAnalytics firebaseAnalytics = AnalyticsHelper.firebaseAnalytics;
                str2 = "dam_success_6";
                break;
            }
            // The show_back name wins over the connection state: with showedName
            // "vpn_result_back", CONNECT logs "dam_success_7" even while connected.
            case CONNECT: {
                if (Intrinsics.areEqual(showedName, show_back)) {
                    FirebaseAnalytics firebaseAnalytics = AnalyticsHelper.firebaseAnalytics;
                    str2 = "dam_success_7";
                    break;
                }
                if (VpnController.state == ServerState.CONNECTED) {
                    FirebaseAnalytics firebaseAnalytics = AnalyticsHelper.firebaseAnalytics;
                    str2 = "dam_success_3";
                    break;
                }
                FirebaseAnalytics firebaseAnalytics = AnalyticsHelper.firebaseAnalytics;
                str2 = "dam_success_4";
                break;
            }
            default:
                return;
        }
        AnalyticsHelper.logEvent(null, str2);
    }

    private final void checkData() {
        // Copies the fresh entries out first and then refills the same list object, rather than
        // removing while iterating, so references taken earlier through getAdCaches still see the
        // pruned contents.
        ArrayList arrayList = new ArrayList();
        for (AdCache adCache : adCaches) {
            // Keeps an entry only while its age is strictly less than the limit: with an entry
            // cached at time T, a check at T+2,999,999 keeps it and a check at T+3,000,000 drops
            // it.
            if (System.currentTimeMillis() - adCache.getTime() < getCacheTime()) {
                arrayList.add(adCache);
            }
        }
        adCaches.clear();
        adCaches.addAll(arrayList);
    }

    private final long getCacheTime() {
        // 3,000,000 ms, which is 50 minutes.
        return 3000000;
    }

    public final void closeAd() {
        String str = showedName + " closed";
        DeviceInfo.logMessage("dam_ad_log", str);
    }

    public final ArrayList<AdCache> getAdCaches() {
        return adCaches;
    }

    public final AdCache getCache() {
        // The limit check runs before pruning, so while the limit holds, stale entries stay in the
        // list.
        if (DamAdManager.isAdLimitReached()) {
            return null;
        }
        checkData();
        if (adCaches.isEmpty()) {
            String str = showedName + " no cache data";
            DeviceInfo.logMessage("dam_ad_log", str);
            return null;
        }
        // Returns the first entry without removing it, so repeated calls return the same cache
        // until the list changes.
        return adCaches.get(0);
    }

    /**
     * Unlike getCache, this ignores DamAdManager's limit and returns the list itself, which may be
     * empty.
     */
    public final ArrayList<AdCache> getCaches() {
        checkData();
        return adCaches;
    }

    public final Job getJob() {
        return job;
    }

    public final HashMap<String, Long> getShowTime() {
        return showTime;
    }

    public final String getShowedName() {
        return showedName;
    }

    /**
     * Replaces the list outright; later pruning works on the new list, not the old one.
     */
    public final void setAdCaches(ArrayList<AdCache> adCaches) {
        Intrinsics.checkNotNullParameter(adCaches, "<set-?>");
        this.adCaches = adCaches;
    }

    public final void setJob(Job job) {
        this.job = job;
    }

    public final void setShowTime(HashMap<String, Long> showTime) {
        Intrinsics.checkNotNullParameter(showTime, "<set-?>");
        this.showTime = showTime;
    }

    public final void setShowedName(String showedName) {
        Intrinsics.checkNotNullParameter(showedName, "<set-?>");
        this.showedName = showedName;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
