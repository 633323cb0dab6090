/*
 * Fetches an encoded server list from a tips endpoint, rebuilds and Base64-decodes it, and passes
 * it to ServerPool. run waits up to 10 seconds for ServerTipsRequestJob. A non-empty reply marks
 * the pool as loaded and is decoded and loaded. A parse failure saves an empty pool. An empty
 * reply retries through ServerPool.scope after 5 seconds until prettyValue reaches 1, and after
 * that the cached "dam_server_pool" value from MMKV is loaded.
 */
package ad.util

import android.util.Base64
import com.lorvotia.vpn.app.LorvotiaApp
import com.lorvotia.vpn.app.ServerPool
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import device.DeviceInfo
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

internal class ServerPoolFetchJob {
    suspend fun run() {
        var tips = ""
        // On timeout the block is cancelled and tips stays "", which takes the retry branch.
        withTimeoutOrNull(10000L) {
            tips = ServerTipsRequestJob().run()
        }

        if (tips.isNotEmpty()) {
            ServerPool.poolLoaded = true
            val raw = tips
            if (raw.isEmpty()) return
            DeviceInfo.logMessage("dam_server_pool_log", "server:$raw")
            try {
                val json= JSONObject(raw)

                // getString throws JSONException when a key is missing. The Throwable catch below
                // handles it by saving an empty pool.
                val cade = json.getString("cc")
                val pace = json.getString("pp")
                val dade = json.getString("dd")

                var singleStr = ""
                var doubleStr = ""
                // A "cc" or "dd" shorter than 5 characters returns without loading or saving,
                // although poolLoaded is already true.
                if (cade.isEmpty() || cade.length < 5) return
                else singleStr = cade

                if (dade.length == 0 || dade.length < 5) return
                else doubleStr = dade

                // The payload is reversed "cc" + "pp" + reversed "dd", Base64-encoded
                val singleRe = StringBuffer(singleStr).reverse()
                val doubleRe = StringBuffer(doubleStr).reverse()

                // For example, cc "54321", pp "P" and dd "edcba" rebuild to "12345Pabcde" before
                // decoding.
                val decodeStr = StringBuffer().append(singleRe).append(pace)
                    .append(doubleRe)
                    .toString()
                // A decode failure yields "", which returns at the next line without loading.
                var realServer = try {
                    String(Base64.decode(decodeStr.toByteArray(charset("UTF-8")), Base64.DEFAULT))
                } catch (e: Exception) {
                    ""
                }
                if (realServer.isEmpty()) return
                DeviceInfo.logMessage("dam_server_pool_log", "server real:$realServer")
                ServerPool.loadServerPool(realServer)
            } catch (t: Throwable) {
                ServerPool.saveServerPool("")
            }

        } else {
            // Starting from 0, the first empty reply schedules one retry and the next empty reply
            // falls back to the cache.
            if (ServerPool.prettyValue < 1) {
                ServerPool.prettyValue += 1
            } else {
                val server: String = LorvotiaApp.AppHolder.mmkv.decodeString("dam_server_pool", "")!!
                ServerPool.loadServerPool(server)
                return
            }

            delay(5000)
            // Any earlier fetch job is cancelled before the new one is stored, so only the latest
            // launched job is kept in scope.
            ServerPool.scope?.cancel()
            ServerPool.scope = GlobalScope.launch {
                ServerPoolFetchJob().run()
            }
        }
    }

    class ServerTipsRequestJob {

        suspend fun run(): String {
            // The string comes from HttpTextFetchCallback. Any exception while building or
            // enqueuing the request resumes with "".
            return suspendCancellableCoroutine<String> { continuation ->
                try {
                    val headerBuilder = Headers.Builder()
                    val headers = headerBuilder.add("HEL", "com.lorvotia.ufo.sugerhigh")
                        .add("HEP", "1.2.0").build()

                    val mediaType = try {
                        "application/json;charset=utf-8".toMediaTypeOrNull()
                    } catch (e: IllegalArgumentException) {
                        null
                    }

                    val building = Request.Builder()
                    // The POST body is empty; the request is identified only by the HEL package
                    // and HEP version headers.
                    val body = "".toRequestBody(mediaType)
                    val request = building.url("https://prod.tips-server.example/vip/tips/")
                        .method("POST", body).headers(headers).build()

                    val call = OkHttpClient.Builder().build().newCall(request)
                    FirebasePerfOkHttpClient.enqueue(call, HttpTextFetchCallback(continuation))
                } catch (_: Exception) {
                    continuation.resume("") {}
                }
            }
        }

    }
}
