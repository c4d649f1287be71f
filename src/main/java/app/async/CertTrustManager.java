/*
 * Validates TLS server certificates in two steps. First it checks that the leaf certificate is
 * within its validity dates, then it hands chain verification to the platform's default X509 trust
 * manager, which is built fresh on each check. Client certificates are not checked. Any failure,
 * including an empty chain, is reported as one CertificateException with a fixed message and
 * without the original cause.
 */
package app.async;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class CertTrustManager implements X509TrustManager {

    final HttpClient.TrustCallback trustCallback;

    CertTrustManager(HttpClient.TrustCallback trustCallback) {
        this.trustCallback = trustCallback;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // We don't need to verify the client
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        try {
            // Index 0 is the server's own certificate; an empty chain throws here and is turned
            // into the same CertificateException by the catch below.
            X509Certificate x509Certificate = chain[0];
            x509Certificate.checkValidity();
            // 交由系统默认的信任库校验证书链
            defaultTrustManager().checkServerTrusted(chain, authType);
        } catch (Exception e) {
            throw new CertificateException("Certificate not valid or trusted.");
        }
    }

    private static X509TrustManager defaultTrustManager() throws GeneralSecurityException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory load the platform's default trusted roots. The first
        // X509TrustManager it yields is used.
        factory.init((KeyStore) null);
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                return (X509TrustManager) manager;
            }
        }
        throw new KeyStoreException("No default X509TrustManager");
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return null;
    }

}
