/*
 * SSLSockets exists only from API 29; the lint suppression drops that check, so callers must reach
 * prepare only on API 29 or later.
 */
package app.tls

import android.annotation.SuppressLint
import android.net.ssl.SSLSockets
import javax.net.ssl.SSLSocket

/**
 * Readies a socket before its ALPN protocols are set, as OkHttp's Android 10 adapter does:
 * session tickets on. [SSLSockets] throws IllegalArgumentException for a socket it does not support.
 */
object SocketGuard {
    @SuppressLint("NewApi")
    fun prepare(sslSocket: SSLSocket) = SSLSockets.setUseSessionTickets(sslSocket, true)
}
