/*
 * Checks AndroidChainCleaner and Api29SocketAdapter under Robolectric, with certificates made
 * fresh for each test instance. Each chain test gets its cleaner from cleaner(), which puts one
 * trusted root in an in-memory key store, builds a PKIX trust manager over it with Conscrypt and
 * wraps that in X509TrustManagerExtensions. clean then either returns the completed chain or
 * refuses it. The adapter test hands the adapter a socket from BouncyCastle's JSSE provider and
 * expects an IOException.
 */
package app.tls;

import static org.junit.Assert.*;

import android.net.http.X509TrustManagerExtensions;
import java.io.IOException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.util.List;
import javax.net.ssl.*;
import okhttp3.Protocol;
import okhttp3.tls.HeldCertificate;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.jsse.provider.BouncyCastleJsseProvider;
import org.conscrypt.Conscrypt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The chain cleaner and the API 29 adapter, which use Android classes. */
@RunWith(RobolectricTestRunner.class)
public class AndroidTlsTest {
    /**
     * A CA that allows zero intermediates, so only certificates it signs directly form a valid
     * chain.
     */
    private final HeldCertificate root = new HeldCertificate.Builder().certificateAuthority(0).build();
    private final HeldCertificate leaf = new HeldCertificate.Builder().signedBy(root).build();

    @Test
    public void trustedChainIsCompletedWithItsRoot() throws Exception {
        // Only the leaf is passed in; the root has to come from the trust store.
        List<?> cleaned = cleaner(root).clean(List.of(leaf.certificate()), "localhost");
        assertEquals(List.of(leaf.certificate(), root.certificate()), cleaned);
    }

    @Test
    public void untrustedChainIsRefusedAsPeerUnverified() throws Exception {
        // Same kind of CA but a different key, so the leaf's issuer is not in the store.
        HeldCertificate otherRoot = new HeldCertificate.Builder().certificateAuthority(0).build();
        SSLPeerUnverifiedException e = assertThrows(SSLPeerUnverifiedException.class,
                () -> cleaner(otherRoot).clean(List.of(leaf.certificate()), "localhost"));
        // The refusal carries the trust manager's CertificateException as its cause.
        assertTrue(e.getCause() instanceof CertificateException);
    }

    @Test
    public void api29AdapterReportsAnUnsupportedSocketAsIoException() throws Exception {
        // A socket from a provider other than Conscrypt, which the adapter cannot configure.
        SSLContext bc = SSLContext.getInstance("TLS", new BouncyCastleJsseProvider(new BouncyCastleProvider()));
        // Null key managers, trust managers and random take the provider's defaults; the socket is
        // never connected.
        bc.init(null, null, null);
        try (SSLSocket socket = (SSLSocket) bc.getSocketFactory().createSocket()) {
            IOException e = assertThrows(IOException.class, () ->
                    new Api29SocketAdapter().configureProtocols(socket, "localhost", List.of(Protocol.HTTP_2)));
            assertEquals("Android internal error", e.getMessage());
        }
    }

    private static AndroidChainCleaner cleaner(HeldCertificate trusted) throws Exception {
        KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
        // Loading with a null stream gives an empty store, ready for the single entry.
        store.load(null, null);
        store.setCertificateEntry("root", trusted.certificate());
        TrustManagerFactory factory = TrustManagerFactory.getInstance("PKIX", Conscrypt.newProvider());
        factory.init(store);
        // Only the first trust manager is used, and it is cast to X509TrustManager.
        X509TrustManager trustManager = (X509TrustManager) factory.getTrustManagers()[0];
        return new AndroidChainCleaner(trustManager, new X509TrustManagerExtensions(trustManager));
    }
}
