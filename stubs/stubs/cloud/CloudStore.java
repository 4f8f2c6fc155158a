// Part of the local stand-in for the app's cloud servers (replaces the services' databases): the
// in-memory data of one server run, seeded from users.json (the user pool), cloud-data.json
// (catalogue, master settings, badges and each user's data, keyed by custom:cognitoID),
// products.json (product search) and web.json (web pages, reel master config, membership) on the
// class path under stubs/cloud/.
package stubs.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

final class CloudStore {

    final JsonArray users;
    final JsonObject data;
    final JsonObject products;
    final JsonObject web;

    CloudStore() {
        users = load("users.json").getAsJsonArray();
        data = load("cloud-data.json").getAsJsonObject();
        products = load("products.json").getAsJsonObject();
        web = load("web.json").getAsJsonObject();
    }

    static JsonElement load(String name) {
        try (InputStream in = CloudStore.class.getResourceAsStream("/stubs/cloud/" + name)) {
            if (in == null) {
                throw new IllegalStateException("Seed file stubs/cloud/" + name + " is not on the class path.");
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(reader);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    synchronized JsonObject findUser(String username) {
        for (JsonElement user : users) {
            JsonObject object = user.getAsJsonObject();
            if (object.get("username").getAsString().equals(username)) {
                return object;
            }
        }
        return null;
    }

    synchronized void deleteUser(String username) {
        JsonObject user = findUser(username);
        if (user != null) {
            users.remove(user);
            data.getAsJsonObject("userData").remove(user.getAsJsonObject("attributes").get("custom:cognitoID").getAsString());
        }
    }

    /** The data of one user, made empty on first use. */
    synchronized JsonObject userData(String cognitoId) {
        JsonObject all = data.getAsJsonObject("userData");
        JsonObject user = all.getAsJsonObject(cognitoId);
        if (user == null) {
            user = new JsonObject();
            all.add(cognitoId, user);
        }
        for (String list : new String[]{"tackles", "settings", "fishingEvents", "castings", "acquiredBadges",
                "profiles", "tackleSumMetadata", "userSumMetadata"}) {
            if (!user.has(list)) {
                user.add(list, new JsonArray());
            }
        }
        return user;
    }

    JsonArray array(String name) {
        return data.getAsJsonArray(name);
    }

    static String now() {
        return OffsetDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.MILLIS).format(DateTimeFormatter.ISO_INSTANT);
    }
}
