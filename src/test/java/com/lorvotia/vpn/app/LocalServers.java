package com.lorvotia.vpn.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.security.KeyStore;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;
import okhttp3.Protocol;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/**
 * One HTTPS server on 127.0.0.1:443 for the hosts the app names (the test hosts file maps them
 * there); its certificate is put in a trust store that the JVM's default trust manager reads.
 * Each host answers as the test says (404 by default); every request is kept.
 */
public final class LocalServers {
    /**
     * Written on the server's threads and read on test threads, hence the copy-on-write list.
     */
    static final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();
    /**
     * Keyed by the Host header value.
     */
    static final Map<String, MockResponse> answers = new ConcurrentHashMap<>();
    /**
     * Built once and kept for the life of the JVM; later resets reuse it.
     */
    private static MockWebServer server;

    /**
     * Synchronized so that two first calls cannot both build and bind a server.
     */
    public static synchronized void reset() {
        requests.clear();
        answers.clear();
        if (server != null) return;
        try {
            // No issuer is set, so the certificate signs itself and is trusted directly.
            HeldCertificate cert = new HeldCertificate.Builder()
                    .addSubjectAlternativeName("api.example")
                    .addSubjectAlternativeName("clock.example")
                    .addSubjectAlternativeName("prod.tips-server.example")
                    .addSubjectAlternativeName("ipinfo.io")
                    .build();
            KeyStore trust = KeyStore.getInstance("PKCS12");
            trust.load(null, null);
            trust.setCertificateEntry("local", cert.certificate());
            // Written to disk because the trustStore property takes a file path.
            File file = File.createTempFile("trust", ".p12");
            file.deleteOnExit();
            try (FileOutputStream out = new FileOutputStream(file)) {
                // This password must match trustStorePassword below.
                trust.store(out, "changeit".toCharArray());
            }
            // These are read when the default SSL context is first created, so they must be set
            // before any HTTPS use in the JVM.
            System.setProperty("javax.net.ssl.trustStore", file.getPath());
            System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            server = new MockWebServer();
            // false means plain HTTPS rather than a tunnel proxy.
            server.useHttps(new HandshakeCertificates.Builder().heldCertificate(cert).build().sslSocketFactory(), false);
            server.setProtocols(List.of(Protocol.HTTP_1_1));
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    requests.add(request);
                    // String.valueOf turns a missing Host header into "null", which matches only
                    // if a test answered that key.
                    MockResponse answer = answers.get(String.valueOf(request.getHeader("Host")));
                    // Hosts with no answer get a 404 with an empty body.
                    return answer != null ? answer : new MockResponse().setResponseCode(404);
                }
            });
            // Port 443 lets the app's https URLs reach the server without naming a port; the bind
            // needs that port free.
            server.start(InetAddress.getByName("127.0.0.1"), 443);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static void answer(String host, int code, String body) {
        // Replaces any earlier answer for the host; the same response then serves every request to
        // it.
        answers.put(host, new MockResponse().setResponseCode(code).setBody(body));
    }

    static String body(RecordedRequest request) {
        // snapshot reads the body without consuming it, so it can be read again on later polls.
        return request.getBody().snapshot().utf8();
    }

    static List<RecordedRequest> to(String host) {
        // The Host header must equal host exactly.
        return requests.stream().filter(r -> host.equals(r.getHeader("Host"))).collect(Collectors.toList());
    }

    /** The first request to host, waited for. */
    static RecordedRequest await(String host) {
        waitFor(() -> !to(host).isEmpty());
        return to(host).get(0);
    }

    /** An upload (a JSON object posted to api.example) matching test, waited for. */
    static JsonObject awaitUpload(Predicate<JsonObject> test) {
        // A one-element array, so the lambda can hand back the match.
        JsonObject[] found = new JsonObject[1];
        waitFor(() -> {
            for (RecordedRequest r : to("api.example")) {
                // Every api.example body is parsed again on each poll.
                JsonElement json = JsonParser.parseString(body(r));
                if (json.isJsonObject() && test.test(json.getAsJsonObject())) {
                    found[0] = json.getAsJsonObject();
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    static String gavin(JsonObject upload) {
        // Empty when the upload has no "gavin" field.
        return upload.has("gavin") ? upload.get("gavin").getAsString() : "";
    }

    /** One line a request answered so far: method, host, path, and for an upload its "gavin" name. */
    public static List<String> answered() {
        return requests.stream().map(r -> {
            JsonElement json = JsonParser.parseString(body(r));
            String name = json.isJsonObject() ? gavin(json.getAsJsonObject()) : "";
            // Gives lines such as "POST api.example/path name".
            return r.getMethod() + " " + r.getHeader("Host") + r.getPath() + (name.isEmpty() ? "" : " " + name);
        }).collect(Collectors.toList());
    }

    /** Polls for up to 20 s, running the main looper meanwhile. */
    static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20_000;
        // The bound is in wall time; idle() runs only the tasks already due and does not move
        // virtual time.
        while (!done.getAsBoolean()) {
            // Throwing an AssertionError fails the calling test.
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * The Java view of a suspend function with no arguments: it takes the continuation and returns
     * either the result or the suspension marker.
     */
    interface Suspend {
        Object call(Continuation<Object> continuation);
    }

    /** Runs a suspend function of the app on a background thread to its end, rethrowing its failure. */
    @SuppressWarnings("unchecked")
    static void run(Suspend block) {
        // GlobalScope with an empty context dispatches to Dispatchers.Default, a background
        // thread, which leaves the main looper to waitFor.
        Deferred<Object> job = BuildersKt.async(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, (scope, c) -> block.call((Continuation<Object>) c));
        // Completion is polled while the main looper runs, so work the block posts to the main
        // thread can go on.
        waitFor(job::isCompleted);
        Throwable failure = job.getCompletionExceptionOrNull();
        // Wrapped in an AssertionError so the test fails with the cause attached.
        if (failure != null) throw new AssertionError(failure);
    }
}
