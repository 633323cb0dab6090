/*
 * Handles ALPN for Android 10+ sockets through the platform SSLSockets and SSLParameters APIs.
 * configureProtocols writes the offered protocol list before the handshake, and getProtocol reads
 * the negotiated one afterwards.
 */
package app.tls

import android.annotation.SuppressLint
import android.net.ssl.SSLSockets
import android.os.Build
import app.platform.Platform
import java.io.IOException
import javax.net.ssl.SSLSocket
import okhttp3.Protocol

/**
 * Socket adapter based on [SSLSockets] (API 29+).
 */
@SuppressLint("NewApi")
class Api29SocketAdapter : SocketAdapter {

    override fun isSupported(socket: SSLSocket): Boolean = SSLSockets.isSupportedSocket(socket)

    @SuppressLint("NewApi")
    override fun getProtocol(socket: SSLSocket): String? {
        val protocol = socket.applicationProtocol
        return when {
            protocol == null -> null
            // An empty string means nothing was negotiated, so both null and "" are returned as
            // null.
            protocol.isEmpty() -> null
            else -> protocol
        }
    }

    /**
     * The Platform.isAndroid check keeps this adapter off on a plain JVM, even though it has a
     * version check.
     */
    override fun isAvailable() = Platform.isAndroid && Build.VERSION.SDK_INT >= 29

    @SuppressLint("NewApi")
    override fun configureProtocols(
        sslSocket: SSLSocket,
        uriHost: String,
        protocols: List<Protocol>
    ) {
        try {
            SocketGuard.prepare(sslSocket)

            // getSSLParameters returns a copy, so the edited parameters must be set back on the
            // socket to take effect.
            val parameters = sslSocket.sslParameters
            parameters.applicationProtocols = Platform.protocolNames(protocols).toTypedArray()
            sslSocket.sslParameters = parameters

        } catch (iae: IllegalArgumentException) {
            // A platform IllegalArgumentException is rethrown as IOException, so connection code
            // handles it as an I/O failure.
            throw IOException("Android internal error", iae)
        }
    }
}
