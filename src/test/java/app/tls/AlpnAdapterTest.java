/*
 * Runs real loopback TLS handshakes with BouncyCastle and Conscrypt clients and checks what the
 * app's adapter factories report: the agreed ALPN protocol, null when none was agreed, and each
 * factory refusing the other provider's sockets. A single self-signed HeldCertificate is both the
 * server's identity and the client's only trust anchor.
 */
package app.tls;

import static org.junit.Assert.*;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.Provider;
import java.util.List;
import javax.net.ssl.*;
import okhttp3.Protocol;
import okhttp3.internal.platform.android.DeferredSocketAdapter;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.jsse.provider.BouncyCastleJsseProvider;
import org.conscrypt.Conscrypt;
import org.junit.Test;

public class AlpnAdapterTest {
    private static final HeldCertificate CERT = new HeldCertificate.Builder().build();
    /**
     * Companion.getFACTORY() is how Java reads the Kotlin companion property FACTORY.
     */
    private static final SocketAdapterFactory.Factory BC = BouncyCastleSocketAdapter.Companion.getFACTORY();
    private static final SocketAdapterFactory.Factory CONSCRYPT = ConscryptSocketAdapter.Companion.getFACTORY();

    @Test
    public void bouncyCastleNegotiatesH2() throws Exception {
        // Client and server both offer h2 and http/1.1, and h2 is the expected pick.
        assertEquals("h2", handshake(bouncyCastle(), BC, "h2", "http/1.1"));
    }

    @Test
    public void conscryptNegotiatesH2() throws Exception {
        assertEquals("h2", handshake(Conscrypt.newProvider(), CONSCRYPT, "h2", "http/1.1"));
    }

    @Test
    public void bouncyCastleGivesNullWhenServerHasNoAlpn() throws Exception {
        assertNull(handshake(bouncyCastle(), BC)); // BouncyCastle reports ""
    }

    @Test
    public void eachFactoryRefusesTheOtherProvidersSocket() throws Exception {
        // createSocket() with no arguments gives unconnected sockets, enough here since no
        // handshake is needed.
        try (Socket bc = context(bouncyCastle(), null, null).getSocketFactory().createSocket();
             Socket conscrypt = context(Conscrypt.newProvider(), null, null).getSocketFactory().createSocket()) {
            assertFalse(BC.matchesSocket((SSLSocket) conscrypt));
            assertFalse(CONSCRYPT.matchesSocket((SSLSocket) bc));
        }
    }

    private static Provider bouncyCastle() {
        return new BouncyCastleJsseProvider(new BouncyCastleProvider());
    }

    private static SSLContext context(Provider provider, KeyManager key, TrustManager trust) throws Exception {
        SSLContext context = SSLContext.getInstance("TLS", provider);
        // A null array makes SSLContext.init fall back to the provider's default key or trust
        // managers.
        context.init(key == null ? null : new KeyManager[] {key}, trust == null ? null : new TrustManager[] {trust}, null);
        return context;
    }

    // Via OkHttp's DeferredSocketAdapter; a Conscrypt server, as SunJSSE breaks once Robolectric adds Conscrypt.
    private static String handshake(Provider client, SocketAdapterFactory.Factory factory, String... serverAlpn)
            throws Exception {
        SSLContext serverContext = context(Conscrypt.newProvider(),
                new HandshakeCertificates.Builder().heldCertificate(CERT).build().keyManager(), null);
        SSLContext clientContext = context(client, null,
                new HandshakeCertificates.Builder().addTrustedCertificate(CERT.certificate()).build().trustManager());
        try (SSLServerSocket listener = (SSLServerSocket) serverContext.getServerSocketFactory()
                .createServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            // The server thread serves one connection and is not joined; it ends when the client
            // or the listener closes, and its IOException is dropped.
            new Thread(() -> {
                try (SSLSocket socket = (SSLSocket) listener.accept()) {
                    if (serverAlpn.length > 0) Conscrypt.setApplicationProtocols(socket, serverAlpn);
                    socket.getInputStream().read(); // handshakes, then waits for the client to close
                } catch (IOException ignored) {
                }
            }).start();
            try (SSLSocket socket = (SSLSocket) clientContext.getSocketFactory().createSocket("127.0.0.1", listener.getLocalPort())) {
                // Bounds each blocking read, the handshake's included, to 10 s, so a stalled
                // server fails the test instead of hanging it.
                socket.setSoTimeout(10_000);
                DeferredSocketAdapter adapter = new DeferredSocketAdapter(factory);
                // ALPN must be configured before startHandshake, and the selected protocol read
                // after it.
                adapter.configureTlsExtensions(socket, "localhost", List.of(Protocol.HTTP_2, Protocol.HTTP_1_1));
                socket.startHandshake();
                return adapter.getSelectedProtocol(socket);
            }
        }
    }
}
