package app.platform

import http.HttpProtocol
import okhttp3.internal.platform.Platform as OkHttpPlatform

/**
 * OkHttp's platform checks under the names the socket adapters use.
 */
object Platform {
    val isAndroid: Boolean
        get() = OkHttpPlatform.isAndroid

    fun protocolNames(protocols: List<HttpProtocol>): List<String> = OkHttpPlatform.alpnProtocolNames(protocols)
}
