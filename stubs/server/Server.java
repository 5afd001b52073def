/*
 * Stand-in for the app's PHP server, written from the app's own calls: one HTTP server (port 80)
 * and one HTTPS server (port 443, key stubs/server/server.p12, the
 * certificate of res/raw/cert) on 127.0.0.1, serving every host the app names (the base address
 * of the local database and the fixed *.example hosts, which reach this machine through a hosts
 * file given to the JVM). A path is routed by its last segments ("Omomi/Get_KifPool.php",
 * "Get_data.php", "RSA/RSA-<pkg>.php"), whatever comes before them. Replies are JSON in UTF-8
 * (HTML for the pages WebViews load), computed from the state in Chat; the endpoints are in
 * Endpoints.
 *
 * Java API: start() (idempotent), start(httpPort, httpsPort, keyStore), stop(), chat() / chat(pn)
 * for the state of a package, reset().
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class Server {
    /** The app's package name, the default chat. */
    public static final String PN = "allah.reza.peste";
    public static final String KEY_STORE = "stubs/server/server.p12";
    /** Guards all state; handlers run one at a time. */
    static final Object LOCK = new Object();
    /** System property holding the running instance's stop hook, shared by all class loaders. */
    private static final String STOP_HOOK = "server.standin.stop";

    private static final Map<String, Chat> chats = new LinkedHashMap<>();
    private static HttpServer http;
    private static HttpsServer https;
    private static ExecutorService pool;

    private Server() {
    }

    /** Starts on ports 80 and 443 with the key store under the working directory. */
    public static void start() {
        start(80, 443, KEY_STORE);
    }

    /**
     * Starts both servers unless this class already runs them. A port of 0 takes a free one
     * (see httpPort(), httpsPort()). A server left running by another class loader is stopped
     * first.
     */
    public static synchronized void start(int httpPort, int httpsPort, String keyStore) {
        if (http != null) return;
        Object hook = System.getProperties().get(STOP_HOOK);
        if (hook instanceof Runnable) ((Runnable) hook).run();
        try {
            InetAddress local = InetAddress.getByName("127.0.0.1");
            pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "server-standin");
                t.setDaemon(true);
                return t;
            });
            http = HttpServer.create(new InetSocketAddress(local, httpPort), 50);
            https = HttpsServer.create(new InetSocketAddress(local, httpsPort), 50);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext(keyStore)));
            for (HttpServer s : new HttpServer[] {http, https}) {
                s.createContext("/", Server::handle);
                s.setExecutor(pool);
            }
            // The dispatcher threads take the daemon flag of the thread that starts them, so a
            // JVM that forgot stop() still ends.
            Thread starter = new Thread(() -> {
                http.start();
                https.start();
            });
            starter.setDaemon(true);
            starter.start();
            starter.join();
        } catch (Exception e) {
            stop();
            throw new IllegalStateException("server stand-in did not start", e);
        }
        System.getProperties().put(STOP_HOOK, (Runnable) Server::stop);
    }

    public static synchronized void stop() {
        if (http != null) http.stop(0);
        if (https != null) https.stop(0);
        if (pool != null) pool.shutdownNow();
        http = null;
        https = null;
        pool = null;
        Object hook = System.getProperties().get(STOP_HOOK);
        if (hook != null && hook.getClass().getClassLoader() == Server.class.getClassLoader()) {
            System.getProperties().remove(STOP_HOOK);
        }
    }

    public static synchronized int httpPort() {
        return http.getAddress().getPort();
    }

    public static synchronized int httpsPort() {
        return https.getAddress().getPort();
    }

    /** The state of the app's own package. */
    public static Chat chat() {
        return chat(PN);
    }

    /** The state of a package, made empty on first use. */
    public static Chat chat(String pn) {
        synchronized (LOCK) {
            return chats.computeIfAbsent(pn, Chat::new);
        }
    }

    /** Forgets all state. */
    public static void reset() {
        synchronized (LOCK) {
            chats.clear();
        }
    }

    private static SSLContext sslContext(String keyStore) throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            ks.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        return ssl;
    }

    // ---- one request ----

    private static void handle(HttpExchange ex) throws IOException {
        int status = HttpURLConnection.HTTP_OK;
        Object reply;
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            String text = new String(body, StandardCharsets.UTF_8);
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            if (!text.startsWith("{")) parseForm(text, params);
            Endpoints.Handler handler = Endpoints.find(path);
            if (handler == null) {
                status = HttpURLConnection.HTTP_NOT_FOUND;
                reply = Endpoints.error("not found: " + path);
            } else {
                synchronized (LOCK) {
                    reply = handler.handle(new Endpoints.Call(path, params, text));
                }
            }
        } catch (RuntimeException e) {
            status = HttpURLConnection.HTTP_INTERNAL_ERROR;
            reply = Endpoints.error(String.valueOf(e));
        }
        boolean page = reply instanceof Endpoints.Page;
        byte[] out = (page ? ((Endpoints.Page) reply).html : json(reply)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", (page ? "text/html" : "application/json") + "; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** Adds the pairs of an urlencoded UTF-8 text; a later key replaces an earlier one. */
    static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                into.put(k, v);
            }
        }
    }

    // ---- JSON writing: maps, collections, strings, numbers, booleans, null ----

    static String json(Object value) {
        StringBuilder sb = new StringBuilder();
        write(sb, value);
        return sb.toString();
    }

    private static void write(StringBuilder sb, Object v) {
        if (v == null) {
            sb.append("null");
        } else if (v instanceof Map) {
            sb.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                if (!first) sb.append(',');
                first = false;
                quote(sb, String.valueOf(e.getKey()));
                sb.append(':');
                write(sb, e.getValue());
            }
            sb.append('}');
        } else if (v instanceof Collection) {
            sb.append('[');
            boolean first = true;
            for (Object o : (Collection<?>) v) {
                if (!first) sb.append(',');
                first = false;
                write(sb, o);
            }
            sb.append(']');
        } else if (v instanceof Number || v instanceof Boolean) {
            sb.append(v);
        } else {
            quote(sb, v.toString());
        }
    }

    private static void quote(StringBuilder sb, String s) {
        sb.append('"');
        for (char c : s.toCharArray()) {
            switch (c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                default:
                    if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                    else sb.append(c);
            }
        }
        sb.append('"');
    }
}
