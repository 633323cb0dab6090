/*
 * Runs the app's start-up under Robolectric and checks what it stores and uploads. The first test
 * goes through LorvotiaApp.onCreate by way of TestApp.start and waits for each upload and request
 * it expects. The other tests call TbaDataCoroutine.run directly after storing one flag, to show
 * which step that flag skips.
 */
package com.lorvotia.vpn.app;

import static com.lorvotia.vpn.app.LocalServers.await;
import static com.lorvotia.vpn.app.LocalServers.awaitUpload;
import static com.lorvotia.vpn.app.LocalServers.gavin;
import static com.lorvotia.vpn.app.LocalServers.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ad.util.TbaDataCoroutine;
import adid.AdvertisingIdFetcher;
import android.provider.Settings;
import com.google.gson.JsonObject;
import com.google.firebase.analytics.FirebaseAnalytics.LoggedEvent;
import android.app.Application;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StartupTest {
    private LorvotiaApp app;

    @Before
    public void setUp() throws Exception {
        app = TestApp.create();
    }

    @Test
    public void startStoresIdsAndMakesFirstUploads() throws Exception {
        // With ANDROID_ID set, distinct_id is that id followed directly by the package's first
        // install time in milliseconds.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        TestApp.start(app);

        JsonObject user = awaitUpload(j -> j.has("ail") && j.getAsJsonObject("ail").has("dam_user"));
        assertEquals("US", user.getAsJsonObject("ail").get("dam_user").getAsString());
        // Besides the user upload, start-up must post the dam_firstAPP and first_open events and
        // reach the tips and clock hosts before the stored values are checked.
        awaitUpload(j -> "dam_firstAPP".equals(gavin(j)));
        awaitUpload(j -> "first_open".equals(gavin(j)));
        await("prod.tips-server.example");
        await("clock.example");

        long installed = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).firstInstallTime;
        assertEquals("a1b2c3" + installed, LorvotiaApp.mmkv.decodeString("distinct_id"));
        // The advertising id stub keeps its id in SharedPreferences, so asking again here gives
        // the same id the app stored.
        assertEquals(AdvertisingIdFetcher.getInfo(app).id, LorvotiaApp.mmkv.decodeString("google_id"));
        // The stub always reports limitAdTracking as false, and the app stores that as bent.
        assertEquals("bent", LorvotiaApp.mmkv.decodeString("google_limit"));
        assertEquals("US", LorvotiaApp.mmkv.decodeString("dam_user"));
        assertEquals("US", AnalyticsHelper.analytics.userProperties.get("dam_user"));
        // Start-up made exactly one referrer query.
        assertEquals(1, InstallReferrerState.referrerCount);
    }

    @Test
    public void withoutAndroidIdTheDistinctIdIsRandom() {
        // Nothing sets ANDROID_ID in this test, so distinct_id falls back to a random lowercase
        // UUID.
        run(TbaDataCoroutine.INSTANCE::run);
        assertTrue(LorvotiaApp.mmkv.decodeString("distinct_id")
                .matches("[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}"));
    }

    @Test
    public void referrerModeSkipsTheReferrerQuery() {
        LorvotiaApp.mmkv.encode("referrer_mode", true);
        run(TbaDataCoroutine.INSTANCE::run);
        // When referrer_mode is true the query is skipped, so the counter that TestApp reset stays
        // at 0.
        assertEquals(0, InstallReferrerState.referrerCount);
    }

    @Test
    public void storedClockRequestSkipsTheClockFetch() {
        LorvotiaApp.mmkv.encode("clock_request", true);
        run(TbaDataCoroutine.INSTANCE::run);
        // TestApp left ClockPrefs.scope null, and it stays null because the clock fetch never
        // started.
        assertNull(ClockPrefs.scope);
    }

    @Test
    public void storedDamUserIsNotSentAgain() {
        LorvotiaApp.mmkv.encode("dam_user", "DE");
        run(TbaDataCoroutine.INSTANCE::run);
        assertEquals("DE", LorvotiaApp.mmkv.decodeString("dam_user"));
        // When dam_user is already stored, the run sets no user property and logs no dam_firstAPP
        // event.
        assertNull(AnalyticsHelper.analytics.userProperties.get("dam_user"));
        for (LoggedEvent e : AnalyticsHelper.analytics.loggedEvents) assertFalse(e.name, e.name.equals("dam_firstAPP"));
    }
}
