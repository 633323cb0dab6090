/*
 * Handles ALPN for BouncyCastle JSSE sockets by casting to BCSSLSocket and working on its
 * parameters. FACTORY matches a socket only when the BouncyCastle flags report availability and
 * the socket is a BCSSLSocket, and it creates a fresh adapter for each match.
 */
package app.tls

import app.platform.BouncyCastleFlags
import app.platform.Platform
import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import org.bouncycastle.jsse.BCSSLSocket

/**
 * Provides access to [BCSSLParameters.setApplicationProtocols] for BouncyCastle protocol negotiation.
 */
class BouncyCastleSocketAdapter : SocketAdapter {

    override fun isAvailable() = BouncyCastleFlags.available

    override fun isSupported(sslSocket: SSLSocket) = sslSocket is BCSSLSocket

    /**
     * The cast assumes the socket passed isSupported. Any other socket type throws
     * ClassCastException here.
     */
    override fun getProtocol(sslSocket: SSLSocket): String? {
        val socket = sslSocket as BCSSLSocket
        val protocol = socket.applicationProtocol
        return when {
            protocol == null -> null
            // An empty protocol string means nothing was negotiated, so it is treated like null.
            protocol.isEmpty() -> null
            else -> protocol
        }
    }

    override fun configureProtocols(
        sslSocket: SSLSocket,
        uriHost: String,
        protocols: List<Protocol>
    ) {
        // Unsupported sockets are left untouched instead of failing the cast below.
        if (!isSupported(sslSocket)) return

        val socket = sslSocket as BCSSLSocket

        // The parameters are read, changed and written back, so the protocol list is applied as
        // part of the whole parameter set.
        val parameters = socket.parameters
        parameters.setApplicationProtocols(Platform.protocolNames(protocols).toTypedArray())

        socket.parameters = parameters
    }

    companion object {
        /**
         * Both checks must hold, so a BCSSLSocket is not matched while BouncyCastle is reported
         * unavailable.
         */
        val FACTORY = object : SocketAdapterFactory.Factory {
            override fun matchesSocket(sslSocket: SSLSocket): Boolean =
                BouncyCastleFlags.available && sslSocket is BCSSLSocket

            override fun create(sslSocket: SSLSocket): SocketAdapter =
                BouncyCastleSocketAdapter()
        }
    }
}
