/*
 * Adapts Android's X509TrustManagerExtensions to OkHttp's CertificateChainCleaner. The platform
 * verifies the server chain for a hostname and returns the chain it built. Two cleaners are equal
 * when they wrap the same trust manager instance, which matches the identity-based hashCode.
 */
package app.tls

import android.net.http.X509TrustManagerExtensions
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager

class AndroidChainCleaner(
    val trustManager: X509TrustManager,
    val extensions: X509TrustManagerExtensions
) : okhttp3.internal.tls.CertificateChainCleaner() {

    @Suppress("UNCHECKED_CAST")
    override fun clean(chain: List<Certificate>, hostname: String): List<Certificate> {
        val certs = (chain as List<X509Certificate>).toTypedArray()
        return try {
            // checkServerTrusted uses auth type "RSA" and the hostname, and its returned chain,
            // from the server certificate up to a trusted root, becomes the cleaned result.
            extensions.checkServerTrusted(certs, "RSA", hostname)
        } catch (ce: CertificateException) {
            // A verification failure becomes SSLPeerUnverifiedException with the original
            // exception kept as its cause.
            throw SSLPeerUnverifiedException(ce.message).apply { initCause(ce) }
        }
    }

    override fun equals(other: Any?): Boolean {
        // Only trust-manager identity counts, and the extensions field is ignored.
        return other is AndroidChainCleaner && other.trustManager === trustManager
    }

    override fun hashCode(): Int {
        return System.identityHashCode(trustManager)
    }
}
