/*
 * Test helper that starts a FakeBackend loaded with rows and points the JVM at it. The http and
 * https proxy properties name its local port, and the default HTTPS socket factory is replaced by
 * one that trusts FakeBackend's key store. Requests to any host then reach that server. start and
 * stop must be called in pairs: stop clears the properties and puts back the factory that start
 * saved.
 */
package com.renmefen.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.renmefen.backend.FakeBackend;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.function.BooleanSupplier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/** Test helper: runs the backend stand-in with a test's rows as the JVM's http and https proxy, trusting its key. */
public final class Backend {
    /**
     * The running server, public so that tests can read the requests it received; it is null
     * before start and after stop.
     */
    public static FakeBackend server;
    /**
     * Saved by start so that stop can restore it.
     */
    private static SSLSocketFactory previousFactory;

    private Backend() {}

    /** Starts the server with the given rows (the format of stubs/backend/sample-data.txt). */
    public static FakeBackend start(String rows) throws Exception {
        server = new FakeBackend().load(rows).start();
        String port = String.valueOf(server.port());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", port);
        KeyStore ks = KeyStore.getInstance("PKCS12");
        // The PKCS12 store at FakeBackend.KEYSTORE is read with FakeBackend.PASSWORD, and
        // try-with-resources closes the file even when load throws.
        try (InputStream in = Files.newInputStream(Path.of(FakeBackend.KEYSTORE))) { ks.load(in, FakeBackend.PASSWORD.toCharArray()); }
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(ks);
        SSLContext ctx = SSLContext.getInstance("TLS");
        // With no key managers and default randomness, only the trust side changes, so the client
        // accepts exactly the certificates in that store.
        ctx.init(null, tmf.getTrustManagers(), null);
        previousFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        HttpsURLConnection.setDefaultSSLSocketFactory(ctx.getSocketFactory());
        return server;
    }

    /** Runs the main looper (where Volley delivers) until done holds; false after 10 s. */
    public static boolean await(BooleanSupplier done) throws InterruptedException {
        // On each pass the main looper is idled first so that pending Volley deliveries run, then
        // the condition is checked, then the loop sleeps 20 ms so the network threads can make
        // progress.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            Thread.sleep(20);
        }
    }

    public static void stop() throws Exception {
        // Returns at once when no server is running, so the @After hook can call it after a test
        // that never started one.
        if (server == null) return;
        server.close();
        server = null;
        for (String p : new String[]{"http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort"}) System.clearProperty(p);
        HttpsURLConnection.setDefaultSSLSocketFactory(previousFactory);
    }
}
