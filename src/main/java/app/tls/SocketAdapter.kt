/*
 * Maps each OkHttp adapter method onto one abstract method here, so an implementation writes four
 * methods and the default overrides do the forwarding.
 */
package app.tls

import javax.net.ssl.SSLSocket
import okhttp3.Protocol

/**
 * OkHttp's [okhttp3.internal.platform.android.SocketAdapter] under the names the app's adapters
 * use: OkHttp's platform calls reach them through the overrides below.
 */
interface SocketAdapter : okhttp3.internal.platform.android.SocketAdapter {
    fun isAvailable(): Boolean

    fun isSupported(socket: SSLSocket): Boolean

    fun getProtocol(socket: SSLSocket): String?

    fun configureProtocols(sslSocket: SSLSocket, uriHost: String, protocols: List<Protocol>)

    override fun isSupported(): Boolean = isAvailable()

    override fun matchesSocket(sslSocket: SSLSocket): Boolean = isSupported(sslSocket)

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? = getProtocol(sslSocket)

    /**
     * A null hostname reaches configureProtocols as an empty string, so implementations never see
     * a null uriHost.
     */
    override fun configureTlsExtensions(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) =
        configureProtocols(sslSocket, hostname.orEmpty(), protocols)
}
