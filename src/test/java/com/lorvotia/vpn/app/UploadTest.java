/*
 * Checks how DamTba and AnalyticsHelper send uploads to the api.example fake. Single uploads are
 * posted as JSON objects and cached entries as JSON array batches. The tests cover a live event, a
 * failed upload that is retried and then cached, the dropping of cache entries older than three
 * days, and sending the cache 25 entries at a time while the rest stays stored.
 */
package com.lorvotia.vpn.app;

import static com.lorvotia.vpn.app.LocalServers.answer;
import static com.lorvotia.vpn.app.LocalServers.awaitUpload;
import static com.lorvotia.vpn.app.LocalServers.body;
import static com.lorvotia.vpn.app.LocalServers.gavin;
import static com.lorvotia.vpn.app.LocalServers.to;
import static com.lorvotia.vpn.app.LocalServers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import com.galleno.lorvotia.bean.DamTba;
import com.galleno.lorvotia.bean.TbaCache;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import org.json.JSONArray;
import android.app.Application;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UploadTest {
    @Before
    public void setUp() throws Exception {
        TestApp.create();
    }

    /**
     * One day in milliseconds, 86,400,000, the unit the cache timestamps use.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    /** The cache batch (a JSON array) posted to api.example, waited for. */
    private static JSONArray awaitBatch() throws Exception {
        // A body that starts with [ is a cache batch, which tells it apart from the single
        // uploads, which are JSON objects.
        waitFor(() -> to("api.example").stream().anyMatch(r -> body(r).startsWith("[")));
        return new JSONArray(body(to("api.example").stream().filter(r -> body(r).startsWith("[")).findFirst().get()));
    }

    @Test
    public void eventIsPostedToTheUploadServer() {
        answer("api.example", 200, "");
        Bundle params = new Bundle();
        params.putString("place", "home");
        AnalyticsHelper.logEvent(params, "probe_event");

        JsonObject upload = awaitUpload(j -> "probe_event".equals(gavin(j)));
        // The Bundle's parameters land under hydrate in the upload.
        assertEquals("home", upload.getAsJsonObject("hydrate").get("place").getAsString());
        RecordedRequest request = LocalServers.await("api.example");
        assertEquals("POST /earthman/athens HTTP/1.1", request.getRequestLine());
        assertTrue(request.getHeader("Content-Type").startsWith("application/json"));
    }

    @Test
    public void failedUploadIsRetriedThenCached() throws Exception {
        // The server drops each connection after reading the request, so every attempt fails
        // without a response.
        LocalServers.answers.put("api.example", new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST));
        DamTba.SESSION.uploadRealTimeData(UploadPayloads.buildTaggedPayload("probe", "retry-7"), true);

        // Once the attempts fail, the payload ends up in the SESSION cache, found by its retry-7
        // tag.
        waitFor(() -> DamTba.SESSION.getTbaCaches().contains("retry-7"));
        JSONArray cached = new JSONArray(DamTba.SESSION.getTbaCaches());
        assertEquals(1, cached.length());
        // Counts the bodies that carry the tag: the first try plus at least one retry.
        long attempts = to("api.example").stream().filter(r -> body(r).contains("retry-7")).count();
        assertTrue("attempts: " + attempts, attempts >= 2);
    }

    @Test
    public void cacheOlderThanThreeDaysIsDropped() throws Exception {
        answer("api.example", 200, "");
        long now = System.currentTimeMillis();
        ArrayList<TbaCache> caches = new ArrayList<>();
        // 3 days and 1 second old, which is past the limit, so this entry is dropped; the next is
        // 3 days less 1 minute old and is still sent.
        caches.add(new TbaCache("{\"m\":\"old\"}", now - 3 * DAY - 1000));
        caches.add(new TbaCache("{\"m\":\"young\"}", now - 3 * DAY + 60_000));
        DamTba.ADMOB.saveCaches(caches);
        DamTba.ADMOB.uploadLocalhostData();

        JSONArray batch = awaitBatch();
        assertEquals(1, batch.length());
        assertEquals("young", batch.getJSONObject(0).getString("m"));
        // After the batch succeeds the sent entry is removed and the dropped one is gone too,
        // which leaves an empty list.
        assertEquals("[]", DamTba.ADMOB.getTbaCaches());
    }

    @Test
    public void cacheIsSentTwentyFiveAtATime() throws Exception {
        answer("api.example", 200, "");
        long now = System.currentTimeMillis();
        ArrayList<TbaCache> caches = new ArrayList<>();
        // 30 entries with n from 0 to 29, each one millisecond older than the one before.
        for (int i = 0; i < 30; i++) caches.add(new TbaCache("{\"n\":" + i + "}", now - i));
        DamTba.INSTALL.saveCaches(caches);
        DamTba.INSTALL.uploadLocalhostData();

        JSONArray batch = awaitBatch();
        assertEquals(25, batch.length());
        // The batch keeps the saved order, so its last element has n 24.
        assertEquals(24, batch.getJSONObject(24).getInt("n"));
        JSONArray left = new JSONArray(DamTba.INSTALL.getTbaCaches());
        assertEquals(5, left.length());
        // Stored entries keep the payload as a string under data; the first entry left has n 25.
        assertEquals(25, new org.json.JSONObject(left.getJSONObject(0).getString("data")).getInt("n"));
    }
}
