/*
 * Tests the ad layer through DamAdManager and the DamAd entries, with a config stored under
 * "dam_ads" that gives one ad per place and daily caps of three clicks and five shows. setUp
 * clears every DamAd's caches, show times and job, the logged purchases and the lifecycle tracker
 * statics, since all of them are static and outlive a test. It then writes the default config.
 * Loads run on their own threads, so load() and await() step the main looper until the job or
 * condition is done. Values in LorvotiaApp.mmkv ("click_count", "show_count", "last_active_time",
 * "referrer_mode", "ad_value") decide whether loads and shows go ahead.
 */
package com.lorvotia.vpn.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ad.util.AdActivityLifecycleTracker;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.facebook.appevents.AppEventsLogger;
import com.lorvotia.ufo.sugerhigh.R;
import com.galleno.lorvotia.bean.AdBean;
import com.galleno.lorvotia.bean.AdCache;
import com.galleno.lorvotia.bean.DamAd;
import com.galleno.lorvotia.ui.LorvotiaLoadingAc;
import com.galleno.lorvotia.ui.MainActivity;
import adsdk.AdValueInfo;
import com.google.android.gms.ads.AdValue;
import com.google.gson.JsonObject;
import com.google.android.gms.ads.StandInAdServer;
import com.google.android.gms.ads.nativead.NativeAd;
import interstitial.InterstitialAdUnit;
import com.google.android.gms.internal.ads.ie;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import kotlinx.coroutines.Job;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * One ad unit: %d gives each place its own id and %s its mode.
     */
    private static final String ONE_AD = "[{\"id\":\"ca-app-pub-1/%d\",\"mode\":\"%s\",\"number\":1}]";

    @Before
    public void setUp() {
        for (DamAd ad : DamAd.values()) {
            ad.getAdCaches().clear();
            ad.getShowTime().clear();
            ad.setJob(null);
        }
        AppEventsLogger.purchases.clear();
        AdActivityLifecycleTracker.startedCount = 0;
        AdActivityLifecycleTracker.wasBackgrounded = false;
        AdActivityLifecycleTracker.pendingLoad = false;
        // The loading, connect and vpnHome places get modes "o", "i" and "n"; vpnResult stays
        // empty.
        config(String.format(ONE_AD, 1, "o"), String.format(ONE_AD, 2, "i"), String.format(ONE_AD, 3, "n"));
    }

    private static void config(String loading, String connect, String vpnHome) {
        String json = "{\"clickCount\":3,\"showCount\":5,\"loading\":" + loading + ",\"connect\":" + connect
                + ",\"vpnHome\":" + vpnHome + ",\"vpnResult\":[]}";
        // Stored as Base64 without line breaks.
        ie.o().setValue("dam_ads", Base64.encodeToString(json.getBytes(), Base64.NO_WRAP));
    }

    /** Runs the main looper on while the loads finish on their own threads. */
    private static void await(BooleanSupplier done) {
        // The bound is ten seconds of wall time; each pass moves the main looper 10 ms of virtual
        // time and yields so the load threads can progress.
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.yield();
        }
        // Asserting after the loop makes a timeout fail the test instead of hanging it.
        assertTrue(done.getAsBoolean());
    }

    private static Job load(DamAd ad) {
        // A null job means the manager refused to load, which load() treats as a failure.
        Job job = DamAdManager.loadAd(ad);
        assertNotNull(job);
        await(job::isCompleted);
        return job;
    }

    @Test
    public void loadingScreenShowsTheOpenAdOnceThenMain() {
        LorvotiaLoadingAc loading = Robolectric.buildActivity(LorvotiaLoadingAc.class).setup().get();
        // The loading screen shows the open ad and then starts MainActivity, so waiting for a
        // started activity waits for both.
        await(() -> shadowOf(loading).peekNextStartedActivity() != null);

        Intent next = shadowOf(loading).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, DamAdManager.getShowCount2());
    }

    @Test
    public void limitsBlockLoadAndShow() {
        // Three clicks reach the clickCount of 3, so no load is started.
        LorvotiaApp.mmkv.encode("click_count", 3);
        assertNull(DamAdManager.loadAd(DamAd.LOADING));

        LorvotiaApp.mmkv.encode("click_count", 0);
        load(DamAd.LOADING);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Five shows reach the showCount of 5, so the show is skipped: the close callback still
        // runs and the loaded cache stays unused.
        LorvotiaApp.mmkv.encode("show_count", 5);
        boolean[] called = {false};
        DamAdManager.showAd(DamAd.LOADING, activity, null, () -> {
            called[0] = true;
            return kotlin.Unit.INSTANCE;
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(called[0]);
        assertEquals(1, DamAd.LOADING.getAdCaches().size());
    }

    @Test
    public void checkModeOffSkipsConnectAndHome() {
        // Both places return null until "referrer_mode" is true.
        assertNull(DamAdManager.loadAd(DamAd.CONNECT));
        assertNull(DamAdManager.loadAd(DamAd.VPN_HOME));
        LorvotiaApp.mmkv.encode("referrer_mode", true);
        load(DamAd.CONNECT);
        assertEquals(1, DamAd.CONNECT.getAdCaches().size());
    }

    @Test
    public void failingBeanFallsThroughToTheNext() {
        // The first entry, "broken", fails to load, so the load moves on to the next entry, whose
        // id ends up in the cache.
        config("[{\"id\":\"broken\",\"mode\":\"o\",\"number\":2},{\"id\":\"ca-app-pub-1/9\",\"mode\":\"o\",\"number\":1}]", "[]", "[]");
        load(DamAd.LOADING);
        assertEquals("ca-app-pub-1/9", DamAd.LOADING.getAdCaches().get(0).getBean().getId());
    }

    @Test
    public void cacheOlderThanFiftyMinutesIsDropped() {
        // 3 000 001 ms is fifty minutes plus one millisecond, just past the age limit.
        DamAd.LOADING.getAdCaches().add(new AdCache(new AdBean(), new Object(), true, System.currentTimeMillis() - 3000001L));
        // getCache drops the stale entry as well as returning null.
        assertNull(DamAd.LOADING.getCache());
        assertTrue(DamAd.LOADING.getAdCaches().isEmpty());
    }

    @Test
    public void nativeAdShowsOncePerTwelveSecondsAndReportsItsValue() {
        LorvotiaApp.mmkv.encode("referrer_mode", true);
        load(DamAd.VPN_HOME);
        NativeAd ad = (NativeAd) DamAd.VPN_HOME.getCache().getAd();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout frame = new FrameLayout(activity);
        // The frame holds the native ad; the first show adds one view titled with the ad's
        // headline.
        DamAdManager.showAd(DamAd.VPN_HOME, activity, frame, () -> kotlin.Unit.INSTANCE);
        assertEquals(1, frame.getChildCount());
        assertEquals(ad.getHeadline(), ((TextView) frame.findViewById(R.id.text_title)).getText().toString());
        // A paid event on the shown ad is logged at once as one purchase.
        ad.reportPaidEvent(new AdValueInfo(3, "USD", 20000));
        assertEquals(1, AppEventsLogger.purchases.size());
        // Showing uses up the cache and a reload refills it; waiting for that means the next show
        // finds an ad, so only the time gap can stop it.
        await(() -> !DamAd.VPN_HOME.getAdCaches().isEmpty());

        frame.removeAllViews();
        DamAdManager.showAd(DamAd.VPN_HOME, activity, frame, () -> kotlin.Unit.INSTANCE);
        // A second show within twelve seconds adds nothing and is not counted.
        assertEquals(0, frame.getChildCount());
        assertEquals(1, DamAdManager.getShowCount2());
    }

    @Test
    public void shownInterstitialCountsItsShowAndClickAndReportsItsValue() {
        // Clears the recorded requests so that the upload found below comes from this test.
        LocalServers.reset();
        LorvotiaApp.mmkv.encode("referrer_mode", true);
        load(DamAd.CONNECT);
        AdCache cache = DamAd.CONNECT.getCache();
        InterstitialAdUnit ad = (InterstitialAdUnit) cache.getAd();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        boolean[] closed = {false};
        DamAdManager.showAd(DamAd.CONNECT, activity, null, () -> {
            closed[0] = true;
            return kotlin.Unit.INSTANCE;
        });
        // Runs the show on the main looper; by the assertions the close callback has run.
        shadowOf(Looper.getMainLooper()).idle();
        ad.performClick();
        ad.reportPaidEvent(new AdValueInfo(3, "USD", 20000));

        assertTrue(closed[0]);
        assertEquals(1, DamAdManager.getShowCount2());
        assertEquals(1, DamAdManager.getClickCount2());
        assertEquals(1, AppEventsLogger.purchases.size());
        // Waits for the api.example upload whose "gavin" is "blandish", sent for the shown ad.
        JsonObject upload = LocalServers.awaitUpload(j -> "blandish".equals(LocalServers.gavin(j)));
        assertEquals(StandInAdServer.class.getName(), upload.getAsJsonObject("blandish").get("boxy").getAsString());
    }

    @Test
    public void revenueIsLoggedOnceTheSumReachesOneCent() {
        // 4000 micros is 0.004 USD, below one cent, so the value is only kept in "ad_value".
        DamAdManager.recordAdValue(new AdValue(0, "USD", 4000), DamAd.LOADING);
        assertTrue(AppEventsLogger.purchases.isEmpty());
        // Another 6000 makes 10000 micros, or 0.01 USD, so one purchase of that sum is logged and
        // the kept sum goes back to zero.
        DamAdManager.recordAdValue(new AdValue(0, "USD", 6000), DamAd.LOADING);
        assertEquals(1, AppEventsLogger.purchases.size());
        assertEquals(0.01, AppEventsLogger.purchases.get(0).amount.doubleValue(), 1e-9);
        assertEquals(0.0, LorvotiaApp.mmkv.decodeDouble("ad_value"), 0.0);
    }

    @Test
    public void countsAreResetOnANewDay() {
        LorvotiaApp.mmkv.encode("click_count", 2);
        LorvotiaApp.mmkv.encode("show_count", 4);
        // Exactly 24 hours ago, so the last activity was on an earlier day.
        LorvotiaApp.mmkv.encode("last_active_time", System.currentTimeMillis() - 86400000L);
        // Setting up the activity resumes it, and by then both counts read zero for the new day.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        assertEquals(0, DamAdManager.getClickCount2());
        assertEquals(0, DamAdManager.getShowCount2());

        LorvotiaApp.mmkv.encode("click_count", 2);
        // A second resume on the same day leaves the new count alone.
        new AdActivityLifecycleTracker().onActivityResumed(activity);
        assertEquals(2, DamAdManager.getClickCount2());
    }
}
