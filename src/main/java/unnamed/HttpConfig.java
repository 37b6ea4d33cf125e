/*
 * Process-wide network settings, all static. The interceptor lists start empty for callers to
 * fill, and context is assigned from outside. The TLS pieces are built once, when the class loads.
 * The socket factory is created from the trust manager, so trustManager must be initialized first.
 */
package unnamed;

import android.content.Context;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.internal.tls.OkHostnameVerifier;

/**
 * Settings every client from RetrofitProvider.createClientBuilder shares: TLS checked against the
 * platform's trusted certificates, extra interceptors, and the context
 * whose cache dir holds the HTTP cache when network interceptors are set.
 */
public final class HttpConfig {
    public static final HttpConfig INSTANCE = new HttpConfig();

    public static Context context;

    public static final List<Interceptor> interceptors = new ArrayList<>();

    public static final List<Interceptor> networkInterceptors = new ArrayList<>();

    /**
     * createSocketFactory reads this field, and static initializers run top to bottom, so it must
     * stay above sslSocketFactory.
     */
    public static final X509TrustManager trustManager = platformTrustManager();

    public static final HostnameVerifier hostnameVerifier = OkHostnameVerifier.INSTANCE;

    public static final SSLSocketFactory sslSocketFactory = createSocketFactory();

    private HttpConfig() {
    }

    /** The platform's trust manager: the system's trusted certificates. */
    private static X509TrustManager platformTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null key store makes the factory use the system's default trusted certificates.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) return (X509TrustManager) manager;
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        // This is reached when none of the returned managers is an X509TrustManager, so class
        // initialization fails instead of leaving the field null.
        throw new IllegalStateException("No X509TrustManager available");
    }

    private static SSLSocketFactory createSocketFactory() {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // No key managers are given, so no client certificate is offered; only the platform
            // trust manager checks servers.
            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
