/*
 * Checks the clock request that ClockFetchCoroutine sends to LocalServers' clock.example host. The
 * reply sets the "clock_request" and "clock_mode" flags in LorvotiaApp.mmkv, and empty replies are
 * retried. Each test sets the answer first, runs the suspend function to its end with
 * LocalServers.run, then reads the flags and the recorded requests. Requests are told apart by the
 * "bose" query parameter, which carries the "distinct_id" the test stored.
 */
package com.lorvotia.vpn.app;

import static com.lorvotia.vpn.app.LocalServers.answer;
import static com.lorvotia.vpn.app.LocalServers.run;
import static com.lorvotia.vpn.app.LocalServers.to;
import static com.lorvotia.vpn.app.LocalServers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ad.util.ClockFetchCoroutine;
import java.util.List;
import java.util.stream.Collectors;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;
import android.app.Application;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ClockTest {
    @Before
    public void setUp() throws Exception {
        TestApp.create();
    }

    /** The clock requests of this test's distinct id (an earlier test's may still arrive). */
    private static List<RecordedRequest> from(String distinctId) {
        // Recorded requests stay across tests, hence the filter on this test's id.
        return to("clock.example").stream()
                .filter(r -> distinctId.equals(r.getRequestUrl().queryParameter("bose"))).collect(Collectors.toList());
    }

    @Test
    public void clockAnswerTurnsRequestAndModeOn() {
        LorvotiaApp.mmkv.encode("distinct_id", "d-42");
        answer("clock.example", 200, "ok");
        run(ClockFetchCoroutine.INSTANCE::run);

        // With defaults of false, these pass only when true was actually stored.
        assertTrue(LorvotiaApp.mmkv.decodeBool("clock_request", false));
        assertTrue(LorvotiaApp.mmkv.decodeBool("clock_mode", false));
        HttpUrl url = from("d-42").get(0).getRequestUrl();
        assertEquals("/api/wac", url.encodedPath());
        assertEquals("com.lorvotia.ufo.sugerhigh", url.queryParameter("ethos"));
        assertEquals("1.2.0", url.queryParameter("meander"));
    }

    @Test
    public void trenchAnswerTurnsClockModeOff() {
        answer("clock.example", 200, "{\"mode\":\"trench\"}");
        run(ClockFetchCoroutine.INSTANCE::run);
        assertTrue(LorvotiaApp.mmkv.decodeBool("clock_request", false));
        // With a default of true, this passes only when false was actually stored.
        assertFalse(LorvotiaApp.mmkv.decodeBool("clock_mode", true));
    }

    @Test
    public void emptyAnswersAreRetriedFourTimesThenClearTheRequest() {
        LorvotiaApp.mmkv.encode("distinct_id", "d-43");
        // Set beforehand so that the test can see it cleared.
        LorvotiaApp.mmkv.encode("clock_request", true);
        answer("clock.example", 200, "");
        run(ClockFetchCoroutine.INSTANCE::run);
        // The retries can outlast run, so the clearing of the flag is polled.
        waitFor(() -> !LorvotiaApp.mmkv.decodeBool("clock_request", true));
        // Five requests: the first one plus four retries.
        assertEquals(5, from("d-43").size());
        assertEquals(4, ClockPrefs.clockState);
    }
}
