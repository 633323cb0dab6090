/*
 * Checks ServerPoolFetchJob against a fake tips server. The job posts to the tips host and takes
 * the cc, pp and dd pieces of the JSON answer. On success it loads ServerPool and stores the pool
 * text under dam_server_pool. tips builds such an answer from a plain pool, so each test chooses
 * where the pieces are cut or which one is missing. The tests cover a good answer, pieces that are
 * too short, a missing pp, and a failing server that falls back to the stored pool.
 */
package com.lorvotia.vpn.app;

import static com.lorvotia.vpn.app.LocalServers.answer;
import static com.lorvotia.vpn.app.LocalServers.run;
import static com.lorvotia.vpn.app.LocalServers.to;
import static com.lorvotia.vpn.app.LocalServers.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ad.util.ServerPoolFetchJob;
import android.util.Base64;
import okhttp3.mockwebserver.RecordedRequest;
import org.json.JSONObject;
import android.app.Application;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServerPoolTest {
    @Before
    public void setUp() throws Exception {
        TestApp.create();
    }

    /**
     * Two servers under different keys plus two numbers; the tests expect the somebody entry first
     * and the answer entry second in ServerPool.servers, and defense to become poolLimit.
     */
    private static final String POOL = "{\"somebody\":[{\"develop\":\"127.0.0.2\",\"guy\":1.5,\"popular\":\"Tokyo\",\"fill\":\"JP\"}],"
            + "\"answer\":[{\"develop\":\"127.0.0.3\",\"guy\":2,\"popular\":\"Paris\",\"fill\":\"FR\"}],\"defense\":50,\"pretty\":1}";

    private static String reversed(String s) {
        return new StringBuilder(s).reverse().toString();
    }

    /** The tips answer for a pool: its Base64 with the head and tail reversed into cc and dd. */
    private static String tips(String pool, int head, int tail) throws Exception {
        // With head 8 and tail 6, cc is the first 8 Base64 characters reversed, pp is the middle,
        // and dd is the last 6 reversed. NO_WRAP keeps line breaks out, so the cut points count
        // only encoded characters.
        String b = Base64.encodeToString(pool.getBytes("UTF-8"), Base64.NO_WRAP);
        return new JSONObject().put("cc", reversed(b.substring(0, head)))
                .put("pp", b.substring(head, b.length() - tail))
                .put("dd", reversed(b.substring(b.length() - tail))).toString();
    }

    private static void fetch() {
        run(c -> new ServerPoolFetchJob().run(c));
    }

    @Test
    public void tipsAnswerLoadsAndStoresThePool() throws Exception {
        answer("prod.tips-server.example", 200, tips(POOL, 8, 6));
        fetch();

        assertEquals(2, ServerPool.servers.size());
        assertEquals("127.0.0.2", ServerPool.servers.get(0).getIp());
        assertEquals("lower", ServerPool.servers.get(1).getLevel());
        assertEquals(50, ServerPool.poolLimit);
        assertEquals(POOL, LorvotiaApp.mmkv.decodeString("dam_server_pool"));
        RecordedRequest request = LocalServers.await("prod.tips-server.example");
        assertEquals("POST /vip/tips/ HTTP/1.1", request.getRequestLine());
        assertEquals("com.lorvotia.ufo.sugerhigh", request.getHeader("HEL"));
        assertEquals("1.2.0", request.getHeader("HEP"));
    }

    @Test
    public void shortCcOrDdPiecesAreIgnored() throws Exception {
        LorvotiaApp.mmkv.encode("dam_server_pool", "kept");
        // Pieces of 4 characters, for cc here and for dd in the next answer, leave both the stored
        // pool and the server list untouched, whereas 8 and 6 load the pool.
        answer("prod.tips-server.example", 200, tips(POOL, 4, 6));
        fetch();
        answer("prod.tips-server.example", 200, tips(POOL, 8, 4));
        fetch();
        assertEquals("kept", LorvotiaApp.mmkv.decodeString("dam_server_pool"));
        assertTrue(ServerPool.servers.isEmpty());
    }

    @Test
    public void aMissingKeyClearsTheStoredPool() {
        LorvotiaApp.mmkv.encode("dam_server_pool", POOL);
        // An answer without pp clears the stored pool to an empty string instead of keeping it.
        answer("prod.tips-server.example", 200, "{\"cc\":\"abcdef\",\"dd\":\"abcdef\"}");
        fetch();
        assertEquals("", LorvotiaApp.mmkv.decodeString("dam_server_pool"));
    }

    @Test
    public void noAnswerIsRetriedOnceThenTheStoredPoolIsUsed() {
        LorvotiaApp.mmkv.encode("dam_server_pool", POOL);
        // A 500 leads to another request; the stored POOL is then loaded instead.
        answer("prod.tips-server.example", 500, "busy");
        fetch();
        // The fallback finishes after fetch returns, so the test polls instead of asserting at
        // once.
        waitFor(() -> ServerPool.servers.size() == 2);
        // At least the first request and one more reach the tips host.
        assertTrue(to("prod.tips-server.example").size() >= 2);
        assertEquals("Paris", ServerPool.servers.get(1).getCity());
    }
}
