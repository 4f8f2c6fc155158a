// Part of the local stand-in for the app's cloud servers (replaces the Cognito user pool's token
// issuer): writes and checks JWTs (header.payload.signature, base64url JSON, HS256 with a key made
// per server run). Id tokens carry sub, email, names, cognito:username and custom:cognitoID; access
// tokens carry username and token_use "access".
package stubs.cloud;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class Tokens {

    /** Lifetime of id and access tokens, in seconds (the user pool's default is one hour). */
    static final long LIFETIME_SECONDS = 3600;

    private final byte[] key = new byte[32];

    Tokens() {
        new SecureRandom().nextBytes(key);
    }

    String issue(String tokenUse, String issuer, String clientId, Map<String, Object> claims) {
        long now = System.currentTimeMillis() / 1000;
        JsonObject payload = new Gson().toJsonTree(claims).getAsJsonObject();
        payload.addProperty("token_use", tokenUse);
        payload.addProperty("iss", issuer);
        payload.addProperty(tokenUse.equals("id") ? "aud" : "client_id", clientId);
        payload.addProperty("iat", now);
        payload.addProperty("auth_time", now);
        payload.addProperty("exp", now + LIFETIME_SECONDS);
        String header = encode("{\"alg\":\"HS256\",\"typ\":\"JWT\"}");
        String body = header + "." + encode(payload.toString());
        return body + "." + sign(body);
    }

    /** The payload of a token this server signed and that has not expired, or null. */
    JsonObject verify(String token) {
        if (token == null) {
            return null;
        }
        if (token.startsWith("Bearer ")) {
            token = token.substring(7);
        }
        String[] parts = token.split("\\.");
        if (parts.length != 3) {
            return null;
        }
        byte[] expected = sign(parts[0] + "." + parts[1]).getBytes(StandardCharsets.US_ASCII);
        if (!MessageDigest.isEqual(expected, parts[2].getBytes(StandardCharsets.US_ASCII))) {
            return null;
        }
        JsonObject payload = JsonParser.parseString(
                new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
        if (payload.get("exp").getAsLong() < System.currentTimeMillis() / 1000) {
            return null;
        }
        return payload;
    }

    private static String encode(String json) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(json.getBytes(StandardCharsets.UTF_8));
    }

    private String sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
