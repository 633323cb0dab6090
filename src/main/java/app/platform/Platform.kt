/*
 * Both members forward straight to OkHttp's platform companion on each call and hold no state of
 * their own.
 */
package app.platform

import okhttp3.Protocol
import okhttp3.internal.platform.Platform as OkHttpPlatform

/**
 * OkHttp's platform checks under the names the socket adapters use.
 */
object Platform {
    val isAndroid: Boolean
        get() = OkHttpPlatform.isAndroid

    fun protocolNames(protocols: List<Protocol>): List<String> = OkHttpPlatform.alpnProtocolNames(protocols)
}
