// Part of the local stand-in for the app's cloud servers (replaces the Firebase backends the SDKs
// reach with HttpURLConnection: the Firebase Installations API, firebaseinstallations.googleapis.com;
// the Remote Config fetch API, firebaseremoteconfig.googleapis.com; and the Remote Config realtime
// stream, firebaseremoteconfigrealtime.googleapis.com). Those hosts are routed here by web.json
// "hosts". The Remote Config template (version and parameters) comes from remote-config.json.
//   POST /firebase/installations/v1/projects/<p>/installations
//        registers the request's fid: {name, fid, refreshToken, authToken {token, expiresIn}}
//   POST /firebase/installations/v1/projects/<p>/installations/<fid>/authTokens:generate
//        a new auth token for an installation whose refresh token is in Authorization (FIS_v2 ...)
//   POST /firebase/config/v1/projects/<p>/namespaces/<n>:fetch
//        {state, entries, templateVersion} of the stored template
//   POST /firebase/realtime/v1/projects/<p>/namespaces/<n>:streamFetchInvalidations
//        an open stream that first says {"latestTemplateVersionNumber": <stored version>}, says it
//        again with each published version, and stays open until the server stops
// LocalCloudServer.publishRemoteConfig(key, value) publishes a changed template (streamed at once).
package stubs.cloud;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

final class FirebaseHandler implements HttpHandler {

    private static final Pattern CREATE = Pattern.compile("/firebase/installations/v1/(projects/[^/]+)/installations");
    private static final Pattern GENERATE = Pattern.compile("/firebase/installations/v1/(projects/[^/]+/installations/([^/]+))/authTokens:generate");
    private static final Pattern FETCH = Pattern.compile("/firebase/config/v1/projects/[^/]+/namespaces/[^/]+:fetch");
    private static final Pattern STREAM = Pattern.compile("/firebase/realtime/v1/projects/[^/]+/namespaces/[^/]+:streamFetchInvalidations");
    /** Lifetime of an installation auth token, in seconds (the service gives a week). */
    private static final long AUTH_TOKEN_SECONDS = 7 * 24 * 3600;

    private final JsonObject template = CloudStore.load("remote-config.json").getAsJsonObject();
    /** Refresh token of each registered installation, by fid. */
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final CountDownLatch stopped = new CountDownLatch(1);

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JsonObject request = body(exchange);
        Matcher create = CREATE.matcher(path);
        Matcher generate = GENERATE.matcher(path);
        if (create.matches()) {
            String fid = request.has("fid") ? request.get("fid").getAsString() : UUID.randomUUID().toString();
            String refreshToken = newToken();
            refreshTokens.put(fid, refreshToken);
            JsonObject reply = new JsonObject();
            reply.addProperty("name", create.group(1) + "/installations/" + fid);
            reply.addProperty("fid", fid);
            reply.addProperty("refreshToken", refreshToken);
            reply.add("authToken", authToken());
            LocalCloudServer.send(exchange, 200, "application/json", reply.toString());
        } else if (generate.matches()) {
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            String refreshToken = refreshTokens.get(generate.group(2));
            if (refreshToken == null || !("FIS_v2 " + refreshToken).equals(authorization)) {
                LocalCloudServer.send(exchange, 401, "application/json",
                        "{\"error\":{\"code\":401,\"message\":\"Request had invalid authentication credentials.\",\"status\":\"UNAUTHENTICATED\"}}");
            } else {
                LocalCloudServer.send(exchange, 200, "application/json", authToken().toString());
            }
        } else if (FETCH.matcher(path).matches()) {
            JsonObject entries = new JsonObject();
            for (Map.Entry<String, JsonElement> parameter : template.getAsJsonObject("parameters").entrySet()) {
                entries.addProperty(parameter.getKey(), parameter.getValue().getAsString());
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("state", entries.size() == 0 ? "NO_TEMPLATE" : "UPDATE");
            reply.add("entries", entries);
            reply.addProperty("templateVersion", template.get("templateVersion").getAsString());
            LocalCloudServer.send(exchange, 200, "application/json", reply.toString());
        } else if (STREAM.matcher(path).matches()) {
            stream(exchange);
        } else {
            LocalCloudServer.send(exchange, 404, "application/json",
                    "{\"error\":{\"code\":404,\"message\":\"Not found: " + path + "\",\"status\":\"NOT_FOUND\"}}");
        }
    }

    /** Publishes a new template with one parameter set, as the console does (a new template version). */
    synchronized void publish(String key, String value) {
        template.getAsJsonObject("parameters").addProperty(key, value);
        template.addProperty("templateVersion", template.get("templateVersion").getAsLong() + 1);
        notifyAll();
    }

    /** Ends the open realtime streams (the server is stopping). */
    synchronized void stop() {
        stopped.countDown();
        notifyAll();
    }

    private void stream(HttpExchange exchange) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, 0);
        try (OutputStream out = exchange.getResponseBody()) {
            long sent = -1;
            synchronized (this) {
                while (stopped.getCount() > 0) {
                    long version = template.get("templateVersion").getAsLong();
                    if (version != sent) {
                        out.write(("{\"latestTemplateVersionNumber\": " + version + "}\n").getBytes(StandardCharsets.UTF_8));
                        out.flush();
                        sent = version;
                    }
                    wait();
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (IOException clientGone) {
            // The app closed the stream.
        }
        exchange.close();
    }

    private JsonObject authToken() {
        JsonObject token = new JsonObject();
        token.addProperty("token", newToken());
        token.addProperty("expiresIn", AUTH_TOKEN_SECONDS + "s");
        return token;
    }

    private String newToken() {
        byte[] bytes = new byte[32];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    /** The JSON body of a request; the Installations SDK sends it gzip-encoded. */
    private static JsonObject body(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            in = new GZIPInputStream(in);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream body = in) {
            body.transferTo(out);
        }
        String text = out.toString(StandardCharsets.UTF_8);
        return text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
    }
}
