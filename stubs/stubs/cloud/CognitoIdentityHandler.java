// Part of the local stand-in for the app's cloud servers (replaces the Cognito identity pool
// service, AWSCognitoIdentityService, JSON 1.1 protocol): GetId gives each signed-in user (by the
// id token in Logins) one stable identity id and a guest a new one; GetCredentialsForIdentity
// hands out temporary credentials for an identity this server gave out. The credentials are only
// names: this server's IAM API checks that a request is signed, not the signature.
package stubs.cloud;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class CognitoIdentityHandler implements HttpHandler {

    private final Tokens tokens;
    private final Set<String> identities = ConcurrentHashMap.newKeySet();

    CognitoIdentityHandler(Tokens tokens) {
        this.tokens = tokens;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String target = exchange.getRequestHeaders().getFirst("X-Amz-Target");
        String action = target == null ? "" : target.substring(target.indexOf('.') + 1);
        JsonObject request = JsonParser.parseString(LocalCloudServer.readBody(exchange)).getAsJsonObject();
        String poolId = request.has("IdentityPoolId") ? request.get("IdentityPoolId").getAsString() : "local:pool";
        String region = poolId.contains(":") ? poolId.substring(0, poolId.indexOf(':')) : "local";
        JsonObject reply = new JsonObject();
        if (action.equals("GetId")) {
            String subject = subjectOf(request);
            String id = region + ":" + (subject != null
                    ? UUID.nameUUIDFromBytes(subject.getBytes(StandardCharsets.UTF_8))
                    : UUID.randomUUID());
            identities.add(id);
            reply.addProperty("IdentityId", id);
        } else if (action.equals("GetCredentialsForIdentity")) {
            String id = request.get("IdentityId").getAsString();
            if (!identities.contains(id)) {
                error(exchange, "ResourceNotFoundException", "Identity '" + id + "' not found.");
                return;
            }
            JsonObject credentials = new JsonObject();
            credentials.addProperty("AccessKeyId", "LOCAL" + Integer.toHexString(id.hashCode()).toUpperCase());
            credentials.addProperty("SecretKey", UUID.randomUUID().toString());
            credentials.addProperty("SessionToken", UUID.randomUUID().toString());
            credentials.addProperty("Expiration", System.currentTimeMillis() / 1000 + Tokens.LIFETIME_SECONDS);
            reply.addProperty("IdentityId", id);
            reply.add("Credentials", credentials);
        } else {
            error(exchange, "InvalidParameterException", "Unsupported operation " + action);
            return;
        }
        LocalCloudServer.send(exchange, 200, "application/x-amz-json-1.1", reply.toString());
    }

    /** The sub of the first valid id token in Logins, or null for a guest. */
    private String subjectOf(JsonObject request) {
        JsonObject logins = request.getAsJsonObject("Logins");
        if (logins == null) {
            return null;
        }
        for (Map.Entry<String, JsonElement> login : logins.entrySet()) {
            JsonObject claims = tokens.verify(login.getValue().getAsString());
            if (claims != null) {
                return claims.get("sub").getAsString();
            }
        }
        return null;
    }

    private static void error(HttpExchange exchange, String type, String message) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("__type", type);
        error.addProperty("message", message);
        exchange.getResponseHeaders().set("x-amzn-ErrorType", type);
        LocalCloudServer.send(exchange, 400, "application/x-amz-json-1.1", error.toString());
    }
}
