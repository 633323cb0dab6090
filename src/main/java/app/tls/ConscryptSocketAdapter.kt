/*
 * Handles ALPN and session tickets for Conscrypt sockets through Conscrypt's static helpers. Each
 * method checks that the socket is a Conscrypt one first. FACTORY matches only when Conscrypt
 * support is reported and the socket is a Conscrypt one, and it creates a new adapter each time.
 */
package app.tls

import app.platform.ConscryptFlags
import app.platform.Platform
import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import org.conscrypt.Conscrypt

class ConscryptSocketAdapter : SocketAdapter {

    override fun isAvailable() = ConscryptFlags.available

    override fun isSupported(socket: SSLSocket) = Conscrypt.isConscrypt(socket)

    /**
     * Non-Conscrypt sockets return null, not an error.
     */
    override fun getProtocol(socket: SSLSocket): String? = when {
        isSupported(socket) -> Conscrypt.getApplicationProtocol(socket)
        else -> null
    }

    override fun configureProtocols(sslSocket: SSLSocket, uriHost: String, protocols: List<Protocol>) {
        if (isSupported(sslSocket)) {
            // Session tickets are turned on together with the protocol list, and only for
            // Conscrypt sockets.
            Conscrypt.setUseSessionTickets(sslSocket, true)
            Conscrypt.setApplicationProtocols(sslSocket, Platform.protocolNames(protocols).toTypedArray())
        }
    }

    companion object {
        val FACTORY = object : SocketAdapterFactory.Factory {

            // matchesSocket checks ConscryptFlags.isSupported(), while isAvailable reads
            // ConscryptFlags.available, so the two can differ.
            override fun matchesSocket(sslSocket: SSLSocket): Boolean =
                ConscryptFlags.isSupported() && Conscrypt.isConscrypt(sslSocket)

            override fun create(sslSocket: SSLSocket): SocketAdapter =
                ConscryptSocketAdapter()
        }
    }
}
