/*
 * Checks what the app does with an install referrer, with PlayStoreReferrer standing in for the
 * Play Store and LocalServers answering the upload host. The first test runs the whole connect job
 * and reads the uploads it posts. The second runs only ReferrerRequestJob over a table of
 * referrers and checks the place property and the stored referrer_mode. The third drives the
 * library's client by hand to show that its callback resumes a waiting coroutine only once.
 */
package com.lorvotia.vpn.app;

import static com.lorvotia.vpn.app.LocalServers.answer;
import static com.lorvotia.vpn.app.LocalServers.awaitUpload;
import static com.lorvotia.vpn.app.LocalServers.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import ad.util.InstallReferrerCallback;
import ad.util.ReferrerConnectJob;
import android.content.ComponentName;
import android.os.Looper;
import com.android.installreferrer.api.InstallReferrerClient;
import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CancellableContinuationImpl;
import com.google.gson.JsonObject;
import android.app.Application;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReferrerTest {
    @Before
    public void setUp() throws Exception {
        TestApp.create();
    }

    @Test
    public void playStoreReferrerIsUploadedAndSetsThePlace() {
        answer("api.example", 200, "");
        // Stored before the job runs so the upload can be seen to carry it; it comes back as
        // clergy below.
        LorvotiaApp.mmkv.encode("google_limit", "bent");
        PlayStoreReferrer.install(RuntimeEnvironment.getApplication(), "utm_source=google-play&utm_medium=organic");
        run(c -> new ReferrerConnectJob().connect(c));

        assertTrue(LorvotiaApp.mmkv.decodeBool("refer_request", false));
        JsonObject install = awaitUpload(j -> j.has("have"));
        assertEquals("utm_source=google-play&utm_medium=organic", install.get("have").getAsString());
        assertEquals("sa", install.get("gavin").getAsString());
        assertEquals("bent", install.get("clergy").getAsString());
        // The click timestamp PlayStoreReferrer returns, passed through unchanged.
        assertEquals(1_700_000_000L, install.get("lubell").getAsLong());
        // The place goes out as its own upload under ail, as well as being set as an analytics
        // user property; an organic Play referrer gives d.
        JsonObject place = awaitUpload(j -> j.has("ail") && j.getAsJsonObject("ail").has("dam_place"));
        assertEquals("d", place.getAsJsonObject("ail").get("dam_place").getAsString());
        assertEquals("d", AnalyticsHelper.analytics.userProperties.get("dam_place"));
        // referrer_mode was never stored before the job, so the default true would be read; false
        // proves the job wrote it.
        assertEquals(false, LorvotiaApp.mmkv.decodeBool("referrer_mode", true));
    }

    /**
     * The table keeps utm_source=(not%20set) and utm_source=(not set) apart, because the encoded
     * and decoded forms give different places and modes.
     */
    @Test
    public void referrerClassesSetPlaceAndMode() {
        // referrer, dam_place, referrer_mode after (set to the other value before; "" must keep true)
        String[][] cases = {
                {"gclid=1&adjust=2", "a", "true"}, {"utm_source=youtubeads", "a", "true"},
                {"utm_source=(not%20set)", "a", "true"}, {"adjust_tracker=x", "g", "true"},
                {"fb4a", "b", "true"}, {"utm_source=(not set)", "h", "false"},
                {"bytedance", "c", "false"},
                {"", "f", "true"}, {"utm_source=web", "e", "false"},
        };
        for (String[] c : cases) {
            boolean mode = Boolean.parseBoolean(c[2]);
            // Stores the opposite of the expected mode so the assertion proves the job wrote it:
            // for fb4a (expected true) false is stored first, and for utm_source=web (expected
            // false) true is stored; for the empty referrer true is stored and must still be true
            // afterwards.
            LorvotiaApp.mmkv.encode("referrer_mode", c[0].isEmpty() || !mode);
            // Each pass re-registers the fake service, so the binder answers with this row's
            // referrer.
            PlayStoreReferrer.install(RuntimeEnvironment.getApplication(), c[0]);
            run(k -> new ReferrerConnectJob.ReferrerRequestJob().run(k));
            // c[0] is the failure message, so a failing row names its referrer.
            assertEquals(c[0], c[1], AnalyticsHelper.analytics.userProperties.get("dam_place"));
            assertEquals(c[0], mode, LorvotiaApp.mmkv.decodeBool("referrer_mode", false));
        }
    }

    @Test
    public void playStoreGoingAwayAfterSetupDoesNotAnswerTwice() {
        Application app = RuntimeEnvironment.getApplication();
        PlayStoreReferrer.install(app, "utm_source=web");
        List<Object> answers = new ArrayList<>();
        // A bare continuation takes the place of suspendCancellableCoroutine, and resumeWith
        // records every answer the callback delivers.
        CancellableContinuationImpl<Boolean> wait = new CancellableContinuationImpl<>(new Continuation<Boolean>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
                answers.add(result);
            }
        }, 1);
        wait.initCancellability();
        wait.getResult(); // suspends, as suspendCancellableCoroutine does
        // The real library client binds to the fake Play Store; InstallReferrerCallback is the
        // app's listener that resumes wait.
        InstallReferrerClient.newBuilder(app).build().startConnection(new InstallReferrerCallback(wait));
        // Idling the main looper delivers onServiceConnected and the setup answer, which resumes
        // wait the first time.
        shadowOf(Looper.getMainLooper()).idle();
        // The Play Store's process dies while the app is still bound to it.
        shadowOf(app).getBoundServiceConnections().get(0).onServiceDisconnected(new ComponentName(
                "com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService"));
        // Exactly one answer is expected: the disconnect that comes after setup must not resume
        // the continuation a second time.
        assertEquals(List.of(true), answers);
    }
}
