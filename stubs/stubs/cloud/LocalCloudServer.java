// Local stand-in for every server the app talks to (AppSync GraphQL API, Cognito user pool and
// identity pool, the web host of url_master.json and its pages, the product-search API, the reel
// master config host and the membership API): one com.sun.net.httpserver.HttpServer on 127.0.0.1,
// started in-process with LocalCloudServer.start() (port 18080, named in res/raw/
// amplifyconfiguration.json, awsconfiguration.json and the string urls_config_base_url).
//   /graphql            GraphQLHandler
//   /cognito-idp        CognitoUserPoolHandler
//   /cognito-identity   CognitoIdentityHandler
//   /firebase           FirebaseHandler (Installations, Remote Config fetch and realtime stream)
//   everything else     WebFilesHandler (url_master.json, pages, search, reel config, membership,
//                       and /storage/ for the local storage plugin's folder)
// Fixed https hosts in the app (web.json "hosts", e.g. the reel master config host, and the app's
// own web host www.lanvalin.com of the product pages, the only host its product page viewer offers
// favourites for) are routed to this server by a URLStreamHandlerFactory installed on first start.
package stubs.cloud;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class LocalCloudServer {

    public static final int DEFAULT_PORT = 18080;

    /** Folder of the local storage plugin (amplifyconfiguration.json's localDirectory). */
    static final File STORAGE_DIRECTORY = new File(System.getProperty("stubs.cloud.storage", "/tmp/lanvalin-local-s3"));

    private static LocalCloudServer running;
    private static final Map<String, String> routedHosts = new ConcurrentHashMap<>();
    private static volatile int routedPort;
    private static boolean routingInstalled;

    private final HttpServer server;
    private final CloudStore store;
    private final FirebaseHandler firebase = new FirebaseHandler();

    private LocalCloudServer(int port) throws IOException {
        store = new CloudStore();
        SensorDataSeed.write(STORAGE_DIRECTORY);
        FirmwareSeed.write(STORAGE_DIRECTORY);
        Tokens tokens = new Tokens();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/graphql", new GraphQLHandler(store, tokens));
        server.createContext("/cognito-idp", new CognitoUserPoolHandler(store, tokens));
        server.createContext("/cognito-identity", new CognitoIdentityHandler(tokens));
        server.createContext("/firebase", firebase);
        server.createContext("/", new WebFilesHandler(store, tokens, port));
        server.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "local-cloud-server");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
    }

    /** Starts the server on the settings' port with fresh seed data (restarts a running one). */
    public static synchronized void start() throws IOException {
        start(DEFAULT_PORT);
    }

    public static synchronized void start(int port) throws IOException {
        stop();
        running = new LocalCloudServer(port);
        routedPort = port;
        for (Map.Entry<String, JsonElement> host : running.store.web.getAsJsonObject("hosts").entrySet()) {
            routedHosts.put(host.getKey(), host.getValue().getAsString());
        }
        installRouting();
    }

    public static synchronized void stop() {
        if (running != null) {
            running.firebase.stop();
            running.server.stop(0);
            running = null;
        }
    }

    /** Publishes a Remote Config template with the parameter key set to value on the running server. */
    public static synchronized void publishRemoteConfig(String key, String value) {
        running.firebase.publish(key, value);
    }

    /** The running server's data of one user, as the app has stored it (e.g. a tackle's firmware version). */
    public static synchronized JsonObject userData(String cognitoId) {
        return running.store.userData(cognitoId);
    }

    // ---------------------------------------------------------------- host routing

    private static void installRouting() throws MalformedURLException {
        if (routingInstalled) {
            return;
        }
        // URLs made now keep the JDK's own handlers; new URL(context, spec) reuses them.
        URL httpContext = new URL("http://127.0.0.1/");
        URL httpsContext = new URL("https://127.0.0.1/");
        try {
            URL.setURLStreamHandlerFactory(protocol -> {
                if (!protocol.equals("http") && !protocol.equals("https")) {
                    return null;
                }
                URL context = protocol.equals("http") ? httpContext : httpsContext;
                return new URLStreamHandler() {
                    @Override
                    protected URLConnection openConnection(URL url) throws IOException {
                        // a phone's HttpURLConnection sends the path and query percent-encoded
                        String file = encoded(url.getFile());
                        String prefix = routedHosts.get(url.getHost());
                        if (prefix == null) {
                            return new URL(context, url.getProtocol() + "://" + url.getAuthority() + file).openConnection();
                        }
                        file = file.startsWith("/") ? file.substring(1) : file;
                        URLConnection routed = new URL(httpContext, "http://127.0.0.1:" + routedPort + prefix + file).openConnection();
                        // Android's HttpURLConnection lets a POST write its body without setDoOutput(true)
                        // (the Remote Config realtime client relies on it); the JDK's needs the flag.
                        routed.setDoOutput(true);
                        return routed;
                    }

                    @Override
                    protected int getDefaultPort() {
                        return protocol.equals("http") ? 80 : 443;
                    }
                };
            });
            routingInstalled = true;
        } catch (Error alreadySet) {
            // Another factory owns URL handlers in this JVM; fixed hosts are then not routed.
        }
    }

    /** Spaces, control and non-ASCII characters percent-encoded (UTF-8); %XX escapes and the rest as they are. */
    private static String encoded(String file) {
        StringBuilder out = new StringBuilder();
        for (byte b : file.getBytes(StandardCharsets.UTF_8)) {
            if (b <= ' ' || b == 0x7f) {
                out.append(String.format("%%%02X", b & 0xff));
            } else {
                out.append((char) b);
            }
        }
        return out.toString();
    }

    // ---------------------------------------------------------------- shared by the handlers

    static long storageFileSize(String key) {
        File file = new File(STORAGE_DIRECTORY, key);
        return file.isFile() ? file.length() : 0;
    }

    static String readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }

    static void send(HttpExchange exchange, int status, String contentType, String body) throws IOException {
        send(exchange, status, contentType, body.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type",
                contentType.startsWith("application/octet") || contentType.startsWith("image/")
                        ? contentType : contentType + "; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    /** Query parameters of a request (decoded, last one wins). */
    static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> result = new ConcurrentHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) {
            return result;
        }
        for (String pair : raw.split("&")) {
            int equals = pair.indexOf('=');
            String key = java.net.URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), StandardCharsets.UTF_8);
            String value = equals < 0 ? "" : java.net.URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8);
            result.put(key, value);
        }
        return result;
    }
}
