/*
 * create is narrowed to return the app's SocketAdapter, so each adapter a factory makes has the
 * forwarding overrides; matchesSocket stays OkHttp's own.
 */
package app.tls

import javax.net.ssl.SSLSocket
import okhttp3.internal.platform.android.DeferredSocketAdapter

/**
 * Holds [Factory]: OkHttp's [DeferredSocketAdapter.Factory], which matches a socket and creates
 * the app's adapter for it, so OkHttp's DeferredSocketAdapter can take the app's factories.
 */
object SocketAdapterFactory {
    interface Factory : DeferredSocketAdapter.Factory {
        override fun create(sslSocket: SSLSocket): SocketAdapter
    }
}
