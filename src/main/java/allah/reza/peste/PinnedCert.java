/*
 * Builds the two network clients from one certificate read out of R.raw.cert. That certificate is
 * put into an otherwise empty key store, and the store feeds a TrustManagerFactory and then a TLS
 * SSLContext. Volley gets the context's socket factory through ResponseHandler2. OkHttp gets the
 * factory together with its X509 trust manager and a fixed host check.
 */
package allah.reza.peste;

import android.content.Context;
import android.os.Build;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import ir.tapsell.plus.ResponseHandler2;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/** Connections that trust only the certificate bundled in res/raw (R.raw.cert). */
public final class PinnedCert {

    /**
     * No instances are made; only the static factories are used.
     */
    private PinnedCert() {
    }

    /**
     * The screens' Volley queue (ResponseHandler2 4) over a socket factory that trusts only
     * R.raw.cert. Any failure is rethrown as AssertionError.
     */
    public static RequestQueue newRequestQueue(Context context) {
        SSLContext ctx;
        try {
            // On API 23 and below, the X.509 factory comes from the "BC" provider; later versions
            // use the default provider.
            CertificateFactory cf = Build.VERSION.SDK_INT <= 23
                    ? CertificateFactory.getInstance("X.509", "BC") : CertificateFactory.getInstance("X.509");
            KeyStore trustStore = KeyStore.getInstance("BKS");
            Certificate ca;
            try (InputStream in = context.getApplicationContext().getResources().openRawResource(R.raw.cert)) {
                ca = cf.generateCertificate(in);
            }
            // load(null, null) creates an empty store, and setCertificateEntry would throw on a
            // store that was never loaded.
            trustStore.load(null, null);
            trustStore.setCertificateEntry("ca", ca);
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // The trust managers accept only chains that end at this one certificate, so the
            // system's CAs are not used.
            tmf.init(trustStore);
            ctx = SSLContext.getInstance("TLS");
            ctx.init(null, tmf.getTrustManagers(), null);
        } catch (Exception e) {
            // Checked failures become an AssertionError, which is an Error, so callers that catch
            // Exception do not catch it.
            throw new AssertionError(e);
        }
        return Volley.newRequestQueue(context, new ResponseHandler2(ctx.getSocketFactory(), 4));
    }

    /** An OkHttp client that trusts only R.raw.cert and only the host app-server.example. */
    public static OkHttpClient newOkHttpClient(Context context) throws Exception {
        // This method makes no provider choice by API level, and its failures reach the caller as
        // checked exceptions.
        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        Certificate ca;
        try (InputStream in = context.getResources().openRawResource(R.raw.cert)) {
            ca = cf.generateCertificate(in);
        }
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        keyStore.load(null, null);
        keyStore.setCertificateEntry("self_signed_cert", ca);
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keyStore);
        // OkHttp's builder needs the X509TrustManager that belongs to the same SSLContext, which
        // is why the first manager is cast and passed with the factory.
        TrustManager[] trustManagers = tmf.getTrustManagers();
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, trustManagers, new SecureRandom());
        // The host check is an exact string match, so any other name, a subdomain included, fails
        // the connection; connect, read and write each time out after 30 seconds.
        return new OkHttpClient.Builder()
                .sslSocketFactory(sslContext.getSocketFactory(), (X509TrustManager) trustManagers[0])
                .hostnameVerifier((hostname, session) -> hostname.equals("app-server.example"))
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }
}
