// Part of the local stand-in for the app's cloud servers (replaces the Cognito user pool service,
// AWSCognitoIdentityProviderService, JSON 1.1 protocol: POST with X-Amz-Target). Users come from
// users.json (username, password, status, sub and attributes such as email, family_name,
// given_name, custom:cognitoID). Served: InitiateAuth (USER_PASSWORD_AUTH, REFRESH_TOKEN_AUTH),
// GetUser, GlobalSignOut, RevokeToken, DeleteUser; errors: NotAuthorizedException (wrong password,
// bad or revoked token), UserNotFoundException, UserNotConfirmedException,
// PasswordResetRequiredException.
package stubs.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class CognitoUserPoolHandler implements HttpHandler {

    static final String ISSUER = "local-user-pool";

    private final CloudStore store;
    private final Tokens tokens;
    /** refresh token -> username */
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    /** access tokens ended by GlobalSignOut or RevokeToken */
    private final Set<String> revoked = ConcurrentHashMap.newKeySet();

    CognitoUserPoolHandler(CloudStore store, Tokens tokens) {
        this.store = store;
        this.tokens = tokens;
    }

    private static final class CognitoError extends Exception {
        final String type;

        CognitoError(String type, String message) {
            super(message);
            this.type = type;
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String target = exchange.getRequestHeaders().getFirst("X-Amz-Target");
        String action = target == null ? "" : target.substring(target.indexOf('.') + 1);
        JsonObject request = JsonParser.parseString(LocalCloudServer.readBody(exchange)).getAsJsonObject();
        try {
            JsonObject reply;
            switch (action) {
                case "InitiateAuth":
                    reply = initiateAuth(request);
                    break;
                case "GetUser":
                    reply = getUser(request);
                    break;
                case "GlobalSignOut":
                    reply = globalSignOut(request);
                    break;
                case "RevokeToken":
                    // Only the refresh token is dropped here, and ClientId is ignored. Cognito's
                    // RevokeToken also ends the access tokens issued with that refresh token. Here
                    // those access tokens keep passing userOfAccessToken.
                    refreshTokens.remove(string(request, "Token"));
                    reply = new JsonObject();
                    break;
                case "DeleteUser":
                    reply = deleteUser(request);
                    break;
                default:
                    throw new CognitoError("InvalidParameterException", "Unsupported operation " + action);
            }
            LocalCloudServer.send(exchange, 200, "application/x-amz-json-1.1", reply.toString());
        } catch (CognitoError e) {
            JsonObject error = new JsonObject();
            error.addProperty("__type", e.type);
            error.addProperty("message", e.getMessage());
            exchange.getResponseHeaders().set("x-amzn-ErrorType", e.type);
            LocalCloudServer.send(exchange, 400, "application/x-amz-json-1.1", error.toString());
        }
    }

    private JsonObject initiateAuth(JsonObject request) throws CognitoError {
        String flow = string(request, "AuthFlow");
        JsonObject parameters = request.getAsJsonObject("AuthParameters");
        // ClientId is only copied into the issued tokens and is never checked. Cognito answers an
        // unknown app client with ResourceNotFoundException.
        String clientId = string(request, "ClientId");
        JsonObject result = new JsonObject();
        if ("USER_PASSWORD_AUTH".equals(flow)) {
            String username = string(parameters, "USERNAME");
            JsonObject user = findUser(username);
            if (!string(user, "password").equals(string(parameters, "PASSWORD"))) {
                throw new CognitoError("NotAuthorizedException", "Incorrect username or password.");
            }
            // Any status other than these two lets the user sign in. Cognito answers a
            // FORCE_CHANGE_PASSWORD user with a NEW_PASSWORD_REQUIRED challenge instead of tokens.
            String status = user.has("status") ? string(user, "status") : "CONFIRMED";
            if (status.equals("UNCONFIRMED")) {
                throw new CognitoError("UserNotConfirmedException", "User is not confirmed.");
            }
            if (status.equals("RESET_REQUIRED")) {
                throw new CognitoError("PasswordResetRequiredException", "Password reset required for the user");
            }
            String refreshToken = UUID.randomUUID().toString();
            refreshTokens.put(refreshToken, string(user, "username"));
            result.add("AuthenticationResult", authenticationResult(user, clientId, refreshToken));
        } else if ("REFRESH_TOKEN_AUTH".equals(flow) || "REFRESH_TOKEN".equals(flow)) {
            String username = refreshTokens.get(string(parameters, "REFRESH_TOKEN"));
            if (username == null) {
                throw new CognitoError("NotAuthorizedException", "Invalid Refresh Token");
            }
            result.add("AuthenticationResult", authenticationResult(findUser(username), clientId, null));
        } else {
            throw new CognitoError("InvalidParameterException", "Unsupported AuthFlow " + flow);
        }
        result.add("ChallengeParameters", new JsonObject());
        return result;
    }

    private JsonObject authenticationResult(JsonObject user, String clientId, String refreshToken) {
        String username = string(user, "username");
        Map<String, Object> idClaims = new LinkedHashMap<>();
        idClaims.put("sub", string(user, "sub"));
        idClaims.put("cognito:username", username);
        for (Map.Entry<String, JsonElement> attribute : user.getAsJsonObject("attributes").entrySet()) {
            idClaims.put(attribute.getKey(), attribute.getValue().getAsString());
        }
        // email_verified is always true here, whatever the user's attributes hold. Cognito reports
        // the user's actual verification state.
        idClaims.put("email_verified", true);
        Map<String, Object> accessClaims = new LinkedHashMap<>();
        accessClaims.put("sub", string(user, "sub"));
        accessClaims.put("username", username);
        accessClaims.put("scope", "aws.cognito.signin.user.admin");
        accessClaims.put("jti", UUID.randomUUID().toString());
        JsonObject result = new JsonObject();
        result.addProperty("AccessToken", tokens.issue("access", ISSUER, clientId, accessClaims));
        result.addProperty("IdToken", tokens.issue("id", ISSUER, clientId, idClaims));
        if (refreshToken != null) {
            result.addProperty("RefreshToken", refreshToken);
        }
        result.addProperty("ExpiresIn", Tokens.LIFETIME_SECONDS);
        result.addProperty("TokenType", "Bearer");
        return result;
    }

    private JsonObject getUser(JsonObject request) throws CognitoError {
        JsonObject user = userOfAccessToken(string(request, "AccessToken"));
        JsonArray attributes = new JsonArray();
        JsonObject sub = new JsonObject();
        sub.addProperty("Name", "sub");
        sub.addProperty("Value", string(user, "sub"));
        attributes.add(sub);
        for (Map.Entry<String, JsonElement> entry : user.getAsJsonObject("attributes").entrySet()) {
            JsonObject attribute = new JsonObject();
            attribute.addProperty("Name", entry.getKey());
            attribute.addProperty("Value", entry.getValue().getAsString());
            attributes.add(attribute);
        }
        JsonObject result = new JsonObject();
        result.addProperty("Username", string(user, "username"));
        result.add("UserAttributes", attributes);
        return result;
    }

    private JsonObject globalSignOut(JsonObject request) throws CognitoError {
        String accessToken = string(request, "AccessToken");
        String username = string(userOfAccessToken(accessToken), "username");
        // Only the access token sent with this request is revoked, so the user's other access
        // tokens stay valid here. Cognito's GlobalSignOut ends all of the user's access tokens as
        // well as the refresh tokens.
        revoked.add(accessToken);
        refreshTokens.values().removeIf(username::equals);
        return new JsonObject();
    }

    private JsonObject deleteUser(JsonObject request) throws CognitoError {
        String accessToken = string(request, "AccessToken");
        JsonObject user = userOfAccessToken(accessToken);
        String username = string(user, "username");
        store.deleteUser(username);
        revoked.add(accessToken);
        refreshTokens.values().removeIf(username::equals);
        return new JsonObject();
    }

    private JsonObject userOfAccessToken(String accessToken) throws CognitoError {
        JsonObject claims = revoked.contains(accessToken) ? null : tokens.verify(accessToken);
        if (claims == null || !"access".equals(claims.get("token_use").getAsString())) {
            throw new CognitoError("NotAuthorizedException", "Invalid Access Token");
        }
        return findUser(claims.get("username").getAsString());
    }

    private JsonObject findUser(String username) throws CognitoError {
        JsonObject user = store.findUser(username);
        if (user == null) {
            throw new CognitoError("UserNotFoundException", "User does not exist.");
        }
        return user;
    }

    private static String string(JsonObject object, String key) {
        JsonElement element = object == null ? null : object.get(key);
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }
}
