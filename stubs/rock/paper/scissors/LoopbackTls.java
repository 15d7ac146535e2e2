// Part of the stand-ins for servers this project can't have: the one certificate for 127.0.0.1
// that every HTTPS stand-in serves, made once per process, which this process then trusts as
// devices trust the real services'.
package rock.paper.scissors;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

public final class LoopbackTls {
    private static HeldCertificate certificate;

    private LoopbackTls() {
    }

    /** The servers' side of TLS; from the first call on, the process trusts it. */
    public static synchronized SSLContext serverContext() {
        if (certificate == null) {
            certificate = new HeldCertificate.Builder().addSubjectAlternativeName("127.0.0.1").build();
            HttpsURLConnection.setDefaultSSLSocketFactory(new HandshakeCertificates.Builder()
                    .addTrustedCertificate(certificate.certificate()).build().sslSocketFactory());
        }
        return new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslContext();
    }
}
