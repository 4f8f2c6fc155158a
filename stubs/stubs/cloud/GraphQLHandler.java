// Part of the local stand-in for the app's cloud servers (replaces the AppSync GraphQL API behind
// my-tackle-develop-graphql_api_AMAZON_COGNITO_USER_POOLS and ..._IAM): takes POST {query,
// variables}, finds the user from the Authorization header (a user-pool token this server issued;
// a SigV4-signed request is a guest), runs each root field's resolver against CloudStore and
// answers {data, errors} with exactly the selected fields (aliases, __typename, "... on Type").
package stubs.cloud;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

final class GraphQLHandler implements HttpHandler {

    private static final int SETTING_LINE = 2;
    private static final int SETTING_DEVICE = 1;
    private static final int SETTING_BRAKE = 4;
    private static final int NOTE = 4;
    private static final int MREEL_NOTE = 1004;
    private static final int MREEL_FISHING_TYPE = 1005;
    private static final int MREEL_BOAT_INN = 1006;
    private static final int MREEL_CATCH_AT = 1007;
    private static final int WAKASAGI_NOTE = 2004;
    private static final int WAKASAGI_FISHING_SPOT = 2006;
    private static final int WAKASAGI_CATCH_AT = 2007;
    private static final int WAKASAGI_TOTAL_COUNT = 2008;
    private static final int CAST_TYPE_CAST = 2;

    private final CloudStore store;
    private final Tokens tokens;
    private final Gson gson = new Gson();

    GraphQLHandler(CloudStore store, Tokens tokens) {
        this.store = store;
        this.tokens = tokens;
    }

    /** An error the resolver reports in "errors" (the field's value becomes null). */
    private static final class GraphQLError extends Exception {
        final String type;

        GraphQLError(String type, String message) {
            super(message);
            this.type = type;
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestMethod().equals("POST")) {
            LocalCloudServer.send(exchange, 405, "text/plain", "POST only");
            return;
        }
        JsonObject request = JsonParser.parseString(LocalCloudServer.readBody(exchange)).getAsJsonObject();
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        String cognitoId = null;
        // An Authorization value that begins with the SigV4 algorithm name makes the caller a
        // guest with no check of its signature, key or date, whereas AppSync verifies the
        // signature and answers an invalid one with an error.
        if (authorization != null && !authorization.startsWith("AWS4-HMAC-SHA256")) {
            cognitoId = cognitoIdOf(authorization);
            if (cognitoId == null) {
                JsonObject error = new JsonObject();
                error.addProperty("errorType", "UnauthorizedException");
                error.addProperty("message", "Valid authorization header not provided.");
                JsonArray errors = new JsonArray();
                errors.add(error);
                JsonObject reply = new JsonObject();
                reply.add("errors", errors);
                LocalCloudServer.send(exchange, 401, "application/json", reply.toString());
                return;
            }
        } else if (authorization == null) {
            LocalCloudServer.send(exchange, 401, "application/json",
                    "{\"errors\":[{\"errorType\":\"UnauthorizedException\",\"message\":\"Missing authorization\"}]}");
            return;
        }
        JsonObject variables = request.has("variables") && request.get("variables").isJsonObject()
                ? request.getAsJsonObject("variables") : new JsonObject();
        JsonObject reply = execute(request.get("query").getAsString(), variables, cognitoId);
        LocalCloudServer.send(exchange, 200, "application/json", reply.toString());
    }

    private String cognitoIdOf(String token) {
        JsonObject claims = tokens.verify(token);
        if (claims == null) {
            return null;
        }
        if (claims.has("custom:cognitoID")) {
            return claims.get("custom:cognitoID").getAsString();
        }
        JsonObject user = store.findUser(claims.get("username").getAsString());
        return user == null ? null : user.getAsJsonObject("attributes").get("custom:cognitoID").getAsString();
    }

    JsonObject execute(String query, JsonObject variables, String cognitoId) {
        JsonObject reply = new JsonObject();
        JsonArray errors = new JsonArray();
        JsonObject data = new JsonObject();
        GraphQLDocument document;
        try {
            document = GraphQLDocument.parse(query);
        } catch (RuntimeException e) {
            errors.add(error("ParseError", e.getMessage(), null));
            reply.add("errors", errors);
            return reply;
        }
        for (Map.Entry<String, Object> entry : document.variableDefaults.entrySet()) {
            // GraphQL allows only constant default values, but a variable in a default is not
            // rejected here: it reaches the variables as Gson's form of the Variable object,
            // {"name": ...}.
            if (!variables.has(entry.getKey())) {
                variables.add(entry.getKey(), gson.toJsonTree(entry.getValue()));
            }
        }
        // Fields are not validated against a schema and the operation type is never read, so a
        // mutation field runs under a query and the reverse, and only an unknown root field fails,
        // in the resolver's default case; AppSync validates the whole request first and runs
        // nothing if any field is undefined on the Query or Mutation type.
        for (GraphQLDocument.Selection field : document.selections) {
            JsonObject arguments = new JsonObject();
            for (Map.Entry<String, Object> argument : field.arguments.entrySet()) {
                arguments.add(argument.getKey(), resolveValue(argument.getValue(), variables));
            }
            try {
                JsonElement value;
                synchronized (store) {
                    value = resolve(field.name, arguments, cognitoId);
                }
                // When two root fields share one response key, both resolvers run and the later
                // value replaces the earlier one, whereas GraphQL merges fields that share a
                // response key and resolves them once.
                data.add(field.responseKey(), project(value, field.selections));
            } catch (GraphQLError e) {
                data.add(field.responseKey(), JsonNull.INSTANCE);
                errors.add(error(e.type, e.getMessage(), field.responseKey()));
            } catch (RuntimeException e) {
                data.add(field.responseKey(), JsonNull.INSTANCE);
                errors.add(error("ExecutionError", String.valueOf(e), field.responseKey()));
            }
        }
        reply.add("data", data);
        if (errors.size() > 0) {
            reply.add("errors", errors);
        }
        return reply;
    }

    private static JsonObject error(String type, String message, String path) {
        JsonObject error = new JsonObject();
        error.addProperty("errorType", type);
        error.addProperty("message", message);
        if (path != null) {
            JsonArray pathArray = new JsonArray();
            pathArray.add(path);
            error.add("path", pathArray);
        }
        // The locations list is always empty, where GraphQL gives the line and column in the query
        // of the field that failed.
        error.add("locations", new JsonArray());
        return error;
    }

    @SuppressWarnings("unchecked")
    private JsonElement resolveValue(Object value, JsonObject variables) {
        if (value instanceof GraphQLDocument.Variable) {
            // A variable that the request omits and that has no default becomes null, with no
            // coercion to its declared type, whereas GraphQL rejects a request that lacks a
            // non-null variable or sends a value of the wrong type.
            JsonElement element = variables.get(((GraphQLDocument.Variable) value).name);
            return element == null ? JsonNull.INSTANCE : element;
        } else if (value instanceof List) {
            JsonArray array = new JsonArray();
            for (Object item : (List<Object>) value) {
                array.add(resolveValue(item, variables));
            }
            return array;
        } else if (value instanceof Map) {
            JsonObject object = new JsonObject();
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
                object.add(entry.getKey(), resolveValue(entry.getValue(), variables));
            }
            return object;
        }
        return value == null ? JsonNull.INSTANCE : gson.toJsonTree(value);
    }

    /** Keeps only the selected fields, following aliases and type conditions. */
    private JsonElement project(JsonElement value, List<GraphQLDocument.Selection> selections) {
        if (value == null || value.isJsonNull()) {
            return JsonNull.INSTANCE;
        }
        // With no selection set, an object or list result comes back whole, with every stored
        // property, while GraphQL requires a selection set on object fields and returns only what
        // it names.
        if (selections == null) {
            return value;
        }
        if (value.isJsonArray()) {
            JsonArray array = new JsonArray();
            for (JsonElement item : value.getAsJsonArray()) {
                array.add(project(item, selections));
            }
            return array;
        }
        JsonObject source = value.getAsJsonObject();
        JsonObject result = new JsonObject();
        projectInto(source, selections, result);
        return result;
    }

    private void projectInto(JsonObject source, List<GraphQLDocument.Selection> selections, JsonObject result) {
        // __typename is answered only from a property the resolver stored, so an object without
        // one gives null for it, whereas GraphQL answers __typename for any object.
        String typename = source.has("__typename") ? source.get("__typename").getAsString() : null;
        for (GraphQLDocument.Selection selection : selections) {
            if (selection.typeCondition != null) {
                // A type condition matches only the exact stored type name, so a fragment on an
                // interface or union never applies, unlike GraphQL, which applies it to each
                // object type that belongs to that abstract type.
                if (selection.typeCondition.equals(typename)) {
                    projectInto(source, selection.selections, result);
                }
                continue;
            }
            JsonElement field = source.get(selection.name);
            // Arguments on nested fields are not read, a nested field the source lacks gives null,
            // and a later selection with the same response key replaces the earlier one instead of
            // merging its sub-selections; GraphQL passes each field its arguments, rejects a field
            // the schema does not define and merges selections that share a key.
            result.add(selection.responseKey(), project(field, selection.selections));
        }
    }

    // ---------------------------------------------------------------- resolvers

    private JsonElement resolve(String field, JsonObject args, String cognitoId) throws GraphQLError {
        JsonObject input = args.has("input") && args.get("input").isJsonObject() ? args.getAsJsonObject("input") : new JsonObject();
        switch (field) {
            case "masterProductSetting":
                return masterProductSetting(input);
            case "masterProductSettings":
                return masterProductSettings(input);
            default:
                break;
        }
        if (cognitoId == null) {
            throw new GraphQLError("UnauthorizedException", "Not Authorized to access " + field + " on type Query");
        }
        JsonObject user = store.userData(cognitoId);
        switch (field) {
            case "myTackles":
                return myTackles(user, !input.has("with_deleted") || input.get("with_deleted").isJsonNull()
                        || input.get("with_deleted").getAsBoolean());
            case "registerMyTackle":
                return registerMyTackle(user, input, null);
            case "registerMyTackleWithSettings":
                return registerMyTackle(user, input, new String[]{"lineSetting", "brakeSetting"});
            case "updateMyTackle":
                return updateMyTackle(user, input);
            case "deleteMyTackle":
                return deleteMyTackle(user, str(args, "tackleId"));
            case "myTackleDetail":
                return myTackleDetail(user, str(input, "tackleId"));
            case "myTackleSettings":
                return latestSettings(user, str(input, "tackleId"), null);
            case "myTackleSetting": {
                JsonArray latest = latestSettings(user, str(input, "tackleId"), intOrNull(input, "dataCode"));
                return latest.size() == 0 ? JsonNull.INSTANCE : latest.get(0);
            }
            case "myTackleSettingHistory":
                return settingHistory(user, str(input, "tackleId"), intOrNull(input, "dataCode"));
            case "registerMyTackleSetting":
                return addSetting(user, str(input, "tackleId"), input.get("dataCode").getAsInt(), input.get("dataDetail"));
            case "listFishingEvents":
                return visibleEvents(user, null);
            case "getFishingEvent":
                return eventOut(findById(user.getAsJsonArray("fishingEvents"), str(args, "id")));
            case "createFishingEvent":
                return new JsonPrimitive(str(createEvent(user, str(args, "fishingEventName"), str(args, "fishingStartDatetime"),
                        str(args, "fishingEndDatetime"), str(args, "tackleId"), null), "id"));
            case "createFishingEventAndMetadata":
                return new JsonPrimitive(str(createEvent(user, null, str(input, "fishingStartDatetime"),
                        str(input, "fishingEndDatetime"), str(input, "tackleId"), input.getAsJsonArray("fishingEventMetadata")), "id"));
            case "createOrUpdateFishingEventMetadata":
                return createOrUpdateMetadata(user, input);
            case "updateFishingEvent":
                return updateFishingEvent(user, args);
            case "deleteFishingEventMetadata":
                return deleteFishingEventMetadata(user, str(args, "id"));
            case "hiddenMyHistory":
                return hiddenMyHistory(user, asList(args.get("input")));
            case "registerFishingCatch":
            case "registerOrUpdateFishingCatch":
                return registerFishingCatch(user, cognitoId, asList(args.get("input")));
            case "listCastings":
                return listCastings(user, args);
            case "castingDetail": {
                JsonObject casting = findById(user.getAsJsonArray("castings"), str(args, "id"));
                return casting == null ? JsonNull.INSTANCE : castingEntry(user, casting);
            }
            case "castMetadata":
                return castMetadata(user, str(args, "id"));
            case "listMonthExistsFishing":
                return listMonthExistsFishing(user, intOrNull(args, "castingDataType"), str(args, "tackleId"));
            case "castingDates":
                return castingDates(user, input);
            case "myDataMetaDataV2":
            case "myDataMetaDataV3":
                return myDataMetaData(user, input);
            case "myDataCommonMetaData": {
                JsonObject result = new JsonObject();
                result.addProperty("__typename", "MyDataCommonMetaDataType");
                result.addProperty("fishing_event_per_year_month", perYearMonth(visibleEvents(user, null), "count"));
                return result;
            }
            case "myDataTEMAKIMetaData":
                return reelMyData(user, str(input, "tackleId"), MREEL_CATCH_AT, MREEL_BOAT_INN, MREEL_FISHING_TYPE);
            case "myDataWAKASAGIMetaData":
                return reelMyData(user, str(input, "tackleId"), WAKASAGI_CATCH_AT, -1, -1);
            case "listBadges":
                return listBadges(user, str(input, "seriesId"));
            case "getUserServiceProfile":
                return findBy(profiles(user), "category", args.get("input").getAsString());
            case "deleteUserServiceProfiles": {
                JsonArray deleted = profiles(user).deepCopy();
                user.add("profiles", new JsonArray());
                return deleted;
            }
            case "getMyTackleSumMetadata":
                return sumMetadataOut(findById(user.getAsJsonArray("tackleSumMetadata"), str(args, "id")));
            case "getUserSumMetadata":
                return sumMetadataOut(findById(user.getAsJsonArray("userSumMetadata"), str(args, "id")));
            case "createMyTackleSumMetadata":
                return createTackleSumMetadata(user, args);
            case "updateMyTackleSumMetadata":
                return updateSumMetadata(user.getAsJsonArray("tackleSumMetadata"), args);
            case "updateUserSumMetadata":
                return updateSumMetadata(user.getAsJsonArray("userSumMetadata"), args);
            case "lineConditionComputation":
                return lineConditionComputation(user, args);
            default:
                throw new GraphQLError("FieldUndefined", "Field '" + field + "' is not defined by this server");
        }
    }

    // ---------------------------------------------------------------- tackles

    private JsonObject productByCode(String tackleCode) {
        return findBy(store.array("products"), "tackleCode", tackleCode);
    }

    private JsonObject tackleOut(JsonObject tackle) {
        if (tackle == null) {
            return null;
        }
        JsonObject out = tackle.deepCopy();
        out.addProperty("__typename", "MyTackleType");
        JsonObject product = productByCode(str(tackle, "tackleCode"));
        if (product != null) {
            JsonObject productOut = product.deepCopy();
            productOut.addProperty("__typename", "ProductType");
            out.add("product", productOut);
            for (String key : new String[]{"latestFirmwareVersion", "lineFormatVersion", "brakeFormatVersion", "deviceFormatVersion"}) {
                if (!out.has(key) || out.get(key).isJsonNull()) {
                    out.add(key, product.get(key));
                }
            }
        }
        return out;
    }

    private JsonArray myTackles(JsonObject user, boolean withDeleted) {
        JsonArray result = new JsonArray();
        for (JsonElement element : user.getAsJsonArray("tackles")) {
            JsonObject tackle = element.getAsJsonObject();
            if (withDeleted || isNull(tackle, "deletedAt")) {
                result.add(tackleOut(tackle));
            }
        }
        return result;
    }

    private JsonObject registerMyTackle(JsonObject user, JsonObject input, String[] settingKeys) {
        String modelNumber = str(input, "modelNumber");
        JsonObject product = findBy(store.array("products"), "modelNumber", modelNumber);
        if (product == null) {
            return customError("404", "ProductNotFound", "No product has model number " + modelNumber);
        }
        String serialNumber = str(input, "serialNumber");
        for (JsonElement element : user.getAsJsonArray("tackles")) {
            JsonObject tackle = element.getAsJsonObject();
            if (isNull(tackle, "deletedAt") && serialNumber != null && serialNumber.equals(str(tackle, "serialNumber"))
                    && str(product, "tackleCode").equals(str(tackle, "tackleCode"))) {
                return customError("409", "AlreadyRegistered", "This tackle is already registered");
            }
        }
        String now = CloudStore.now();
        JsonObject tackle = new JsonObject();
        // a numeric id within an Int: the reels carry the tackle id as their app id in a 20-character field, and the
        // reel managers number their cast and reconnection notifications with it (String.toInt())
        String tackleId;
        do {
            tackleId = Integer.toString(ThreadLocalRandom.current().nextInt(1, Integer.MAX_VALUE));
        } while (findBy(user.getAsJsonArray("tackles"), "tackleId", tackleId) != null);
        tackle.addProperty("tackleId", tackleId);
        tackle.addProperty("tackleCode", str(product, "tackleCode"));
        for (String key : new String[]{"tackleName", "serialNumber", "purchaseDate", "purchaseStoreName", "note", "firmwareVersion"}) {
            String value = str(input, key);
            tackle.addProperty(key, value == null || value.isEmpty() ? null : value);
        }
        tackle.addProperty("warranty_status", 1); // under warranty (NewXMyTackleWarrantyStatus.UNDER): a reel registered now
        tackle.addProperty("isHistoryVisible", true);
        // the app reads a tackle's registration date as "yyyy-MM-dd HH:mm" (NewXMyTackleEntity.registrationDate)
        tackle.addProperty("createdAt", now.substring(0, 16).replace('T', ' '));
        tackle.addProperty("updatedAt", now);
        tackle.add("deletedAt", JsonNull.INSTANCE);
        user.getAsJsonArray("tackles").add(tackle);
        if (settingKeys != null) {
            int[] codes = {SETTING_LINE, SETTING_BRAKE};
            for (int i = 0; i < settingKeys.length; i++) {
                JsonElement setting = input.get(settingKeys[i]);
                if (setting != null && setting.isJsonObject()) {
                    JsonObject object = setting.getAsJsonObject();
                    int code = object.has("dataCode") ? object.get("dataCode").getAsInt() : codes[i];
                    addSetting(user, str(tackle, "tackleId"), code, object.has("dataDetail") ? object.get("dataDetail") : object);
                }
            }
            addInitialDeviceSetting(user, product, str(tackle, "tackleId"));
        }
        return tackleOut(tackle);
    }

    /**
     * A tackle registered with settings starts with a device setting from its product's device master (dataCode 1):
     * its sounds and notification as the master offers them, auto sleep 0 (not set; the app sets it on the first
     * connection) and an IMZ100's drag sound 0 (its first; another reel has none); an MReel's or Wakasagi reel's device
     * master is its main unit's factory setting, which the tackle starts with as it is. Products without a device master
     * get none.
     */
    private void addInitialDeviceSetting(JsonObject user, JsonObject product, String tackleId) {
        if (settingHistory(user, tackleId, SETTING_DEVICE).size() > 0) {
            return;
        }
        for (JsonElement element : store.array("masterProductSettings")) {
            JsonObject master = element.getAsJsonObject();
            if (str(master, "tackleCode").equals(str(product, "tackleCode")) && master.get("dataCode").getAsInt() == SETTING_DEVICE) {
                JsonObject offered = master.getAsJsonObject("dataDetail");
                if ("MREEL".equals(str(product, "family")) || "WAKASAGI".equals(str(product, "family"))) {
                    addSetting(user, tackleId, SETTING_DEVICE, offered);
                    return;
                }
                JsonObject detail = new JsonObject();
                detail.addProperty("formatVersion", 0);
                detail.addProperty("autoSleep", 0);
                for (String key : new String[]{"alertSound", "deviceSound", "notification"}) {
                    detail.add(key, offered.get(key));
                }
                detail.add("dragSound", "IMZ100".equals(str(product, "family")) ? new JsonPrimitive(0) : JsonNull.INSTANCE);
                addSetting(user, tackleId, SETTING_DEVICE, detail);
                return;
            }
        }
    }

    private JsonObject updateMyTackle(JsonObject user, JsonObject input) throws GraphQLError {
        JsonObject tackle = findBy(user.getAsJsonArray("tackles"), "tackleId", str(input, "tackleId"));
        if (tackle == null) {
            throw new GraphQLError("NotFound", "No tackle " + str(input, "tackleId"));
        }
        for (Map.Entry<String, JsonElement> entry : input.entrySet()) {
            if (!entry.getKey().equals("tackleId")) {
                tackle.add(entry.getKey(), entry.getValue());
            }
        }
        tackle.addProperty("updatedAt", CloudStore.now());
        return tackleOut(tackle);
    }

    private JsonObject deleteMyTackle(JsonObject user, String tackleId) {
        JsonObject tackle = findBy(user.getAsJsonArray("tackles"), "tackleId", tackleId);
        if (tackle == null || !isNull(tackle, "deletedAt")) {
            return customError("404", "TackleNotFound", "No tackle " + tackleId);
        }
        tackle.addProperty("deletedAt", CloudStore.now());
        JsonObject result = new JsonObject();
        result.addProperty("__typename", "DeleteMyTackleResultType");
        result.addProperty("tackleId", tackleId);
        return result;
    }

    private JsonObject myTackleDetail(JsonObject user, String tackleId) {
        List<JsonObject> casts = castings(user, CAST_TYPE_CAST, tackleId, null, null);
        int total = casts.size();
        String latest = null;
        double totalCarry = 0;
        for (JsonObject cast : casts) {
            String at = str(cast, "castDateTime");
            if (latest == null || at.compareTo(latest) > 0) {
                latest = at;
            }
            totalCarry += carryOf(user, cast);
        }
        int latestCount = 0;
        if (latest != null) {
            for (JsonObject cast : casts) {
                if (str(cast, "castDateTime").substring(0, 10).equals(latest.substring(0, 10))) {
                    latestCount++;
                }
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("__typename", "MyTackleDetailType");
        result.addProperty("totalCastCount", total);
        result.addProperty("latestCastDateTime", latest == null ? null : latest.substring(0, 10));
        result.addProperty("latestCastCount", latestCount);
        result.addProperty("totalCarry", (int) Math.round(totalCarry));
        result.addProperty("averageCarry", total == 0 ? 0.0 : totalCarry / total);
        return result;
    }

    // ---------------------------------------------------------------- settings

    private JsonObject addSetting(JsonObject user, String tackleId, int dataCode, JsonElement detail) {
        String now = CloudStore.now();
        JsonObject setting = new JsonObject();
        setting.addProperty("__typename", "MyTackleSettingType");
        setting.addProperty("id", UUID.randomUUID().toString());
        setting.addProperty("tackleId", tackleId);
        setting.addProperty("dataCode", dataCode);
        setting.addProperty("dataDetail", detail == null || detail.isJsonNull() ? null
                : detail.isJsonPrimitive() ? detail.getAsString() : detail.toString());
        setting.addProperty("createdAt", now);
        setting.addProperty("updatedAt", now);
        setting.add("deletedAt", JsonNull.INSTANCE);
        user.getAsJsonArray("settings").add(setting);
        return setting;
    }

    /** The tackle's settings of one data code (or of every code), newest first. */
    private JsonArray settingHistory(JsonObject user, String tackleId, Integer dataCode) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : user.getAsJsonArray("settings")) {
            JsonObject setting = element.getAsJsonObject();
            if (str(setting, "tackleId").equals(tackleId) && isNull(setting, "deletedAt")
                    && (dataCode == null || setting.get("dataCode").getAsInt() == dataCode)) {
                setting.addProperty("__typename", "MyTackleSettingType");
                list.add(setting);
            }
        }
        list.sort((a, b) -> str(b, "createdAt").compareTo(str(a, "createdAt")));
        JsonArray result = new JsonArray();
        list.forEach(result::add);
        return result;
    }

    private JsonArray latestSettings(JsonObject user, String tackleId, Integer dataCode) {
        Set<Integer> seen = new LinkedHashSet<>();
        JsonArray result = new JsonArray();
        for (JsonElement element : settingHistory(user, tackleId, dataCode)) {
            if (seen.add(element.getAsJsonObject().get("dataCode").getAsInt())) {
                result.add(element);
            }
        }
        return result;
    }

    private JsonElement masterProductSetting(JsonObject input) throws GraphQLError {
        JsonObject best = null;
        Integer version = intOrNull(input, "dataVersion");
        for (JsonElement element : store.array("masterProductSettings")) {
            JsonObject setting = element.getAsJsonObject();
            if (str(setting, "tackleCode").equals(str(input, "tackleCode"))
                    && setting.get("dataCode").getAsInt() == input.get("dataCode").getAsInt()
                    && (version == null ? best == null || setting.get("dataVersion").getAsInt() > best.get("dataVersion").getAsInt()
                    : setting.get("dataVersion").getAsInt() == version)) {
                best = setting;
            }
        }
        if (best == null) {
            throw new GraphQLError("NotFound", "No master setting for " + input);
        }
        return new JsonPrimitive(best.get("dataDetail").toString());
    }

    private JsonArray masterProductSettings(JsonObject input) {
        JsonObject product = findBy(store.array("products"), "modelNumber", str(input, "modelNumber"));
        JsonArray result = new JsonArray();
        if (product == null) {
            return result;
        }
        String firmware = str(input, "firmwareVersion");
        Map<Integer, JsonObject> byCode = new TreeMap<>();
        for (JsonElement element : store.array("masterProductSettings")) {
            JsonObject setting = element.getAsJsonObject();
            if (!str(setting, "tackleCode").equals(str(product, "tackleCode"))) {
                continue;
            }
            String settingFirmware = str(setting, "firmwareVersion");
            if (settingFirmware != null && !settingFirmware.equals(firmware)) {
                continue;
            }
            int code = setting.get("dataCode").getAsInt();
            JsonObject held = byCode.get(code);
            if (held == null || setting.get("dataVersion").getAsInt() > held.get("dataVersion").getAsInt()) {
                byCode.put(code, setting);
            }
        }
        for (JsonObject setting : byCode.values()) {
            JsonObject out = new JsonObject();
            out.addProperty("__typename", "MasterProductSettingType");
            out.addProperty("dataCode", setting.get("dataCode").getAsInt());
            out.addProperty("dataDetail", setting.get("dataDetail").toString());
            result.add(out);
        }
        return result;
    }

    // ---------------------------------------------------------------- fishing events

    private JsonObject eventOut(JsonObject event) {
        if (event == null) {
            return null;
        }
        JsonObject out = event.deepCopy();
        out.addProperty("__typename", "FishingEventType");
        for (JsonElement metadata : out.getAsJsonArray("fishingEventMetadata")) {
            metadata.getAsJsonObject().addProperty("__typename", "FishingEventMetadataType");
        }
        return out;
    }

    /** Events not hidden (for the tackle, when given), oldest first. */
    private JsonArray visibleEvents(JsonObject user, String tackleId) {
        JsonArray result = new JsonArray();
        for (JsonElement element : user.getAsJsonArray("fishingEvents")) {
            JsonObject event = element.getAsJsonObject();
            JsonArray hidden = event.has("hiddenFor") ? event.getAsJsonArray("hiddenFor") : new JsonArray();
            if (hidden.contains(new JsonPrimitive("*")) || (tackleId != null && hidden.contains(new JsonPrimitive(tackleId)))
                    || hiddenForEachTackle(event, hidden)) {
                continue;
            }
            if (tackleId != null && !eventUsesTackle(event, tackleId)) {
                continue;
            }
            result.add(eventOut(event));
        }
        return result;
    }

    /** An event hidden for each tackle it was fished with is gone from every list. */
    private static boolean hiddenForEachTackle(JsonObject event, JsonArray hidden) {
        Set<JsonElement> own = new java.util.HashSet<>();
        if (!isNull(event, "tackleId")) {
            own.add(event.get("tackleId"));
        }
        for (JsonElement metadata : event.getAsJsonArray("fishingEventMetadata")) {
            if (!isNull(metadata.getAsJsonObject(), "tackleId")) {
                own.add(metadata.getAsJsonObject().get("tackleId"));
            }
        }
        return !own.isEmpty() && own.stream().allMatch(hidden::contains);
    }

    /** Whether a cast lies within one of the user's events that is not among [visible]. */
    private static boolean inHiddenEvent(JsonObject user, JsonArray visible, JsonObject casting) {
        String at = str(casting, "castDateTime");
        for (JsonElement element : user.getAsJsonArray("fishingEvents")) {
            JsonObject event = element.getAsJsonObject();
            if (at.compareTo(str(event, "fishingStartDatetime")) >= 0 && at.compareTo(str(event, "fishingEndDatetime")) <= 0
                    && findById(visible, str(event, "id")) == null) {
                return true;
            }
        }
        return false;
    }

    private static boolean eventUsesTackle(JsonObject event, String tackleId) {
        if (tackleId.equals(str(event, "tackleId"))) {
            return true;
        }
        for (JsonElement metadata : event.getAsJsonArray("fishingEventMetadata")) {
            if (tackleId.equals(str(metadata.getAsJsonObject(), "tackleId"))) {
                return true;
            }
        }
        return false;
    }

    private JsonObject createEvent(JsonObject user, String name, String start, String end, String tackleId, JsonArray metadata) {
        String now = CloudStore.now();
        JsonObject event = new JsonObject();
        event.addProperty("id", UUID.randomUUID().toString());
        event.addProperty("cognitoId", cognitoIdOfUser(user));
        event.addProperty("fishingEventName", name);
        event.addProperty("fishingStartDatetime", start);
        event.addProperty("fishingEndDatetime", end);
        event.addProperty("tackleId", tackleId);
        event.addProperty("createdAt", now);
        event.addProperty("updatedAt", now);
        event.add("fishingEventMetadata", new JsonArray());
        if (metadata != null) {
            for (JsonElement item : metadata) {
                addMetadata(event, item.getAsJsonObject(), tackleId);
            }
        }
        user.getAsJsonArray("fishingEvents").add(event);
        return event;
    }

    private String cognitoIdOfUser(JsonObject user) {
        for (Map.Entry<String, JsonElement> entry : store.data.getAsJsonObject("userData").entrySet()) {
            if (entry.getValue() == user) {
                return entry.getKey();
            }
        }
        return null;
    }

    private JsonObject addMetadata(JsonObject event, JsonObject input, String tackleId) {
        String now = CloudStore.now();
        JsonObject metadata = new JsonObject();
        metadata.addProperty("id", UUID.randomUUID().toString());
        metadata.addProperty("dataType", input.get("dataType").getAsInt());
        metadata.addProperty("dataValue", jsonText(input.get("dataValue")));
        metadata.addProperty("tackleId", input.has("tackleId") && !input.get("tackleId").isJsonNull() ? str(input, "tackleId") : tackleId);
        metadata.addProperty("createdAt", now);
        metadata.addProperty("updatedAt", now);
        event.getAsJsonArray("fishingEventMetadata").add(metadata);
        event.addProperty("updatedAt", now);
        return metadata;
    }

    /**
     * Metadata with an id replace that entry; one-per-event kinds (fishing type, boat inn, spot,
     * total count) replace the entry of their kind; notes and catches are added.
     */
    private JsonElement createOrUpdateMetadata(JsonObject user, JsonObject input) throws GraphQLError {
        JsonObject event = findById(user.getAsJsonArray("fishingEvents"), str(input, "fishingId"));
        if (event == null) {
            throw new GraphQLError("NotFound", "No fishing event " + str(input, "fishingId"));
        }
        String tackleId = str(input, "tackleId");
        JsonArray list = event.getAsJsonArray("fishingEventMetadata");
        for (JsonElement element : input.getAsJsonArray("fishingEventMetadata")) {
            JsonObject item = element.getAsJsonObject();
            int type = item.get("dataType").getAsInt();
            JsonObject existing = item.has("id") ? findById(list, str(item, "id")) : null;
            if (existing == null && (type == MREEL_FISHING_TYPE || type == MREEL_BOAT_INN
                    || type == WAKASAGI_FISHING_SPOT || type == WAKASAGI_TOTAL_COUNT)) {
                for (JsonElement held : list) {
                    if (held.getAsJsonObject().get("dataType").getAsInt() == type
                            && (tackleId == null || tackleId.equals(str(held.getAsJsonObject(), "tackleId")))) {
                        existing = held.getAsJsonObject();
                    }
                }
            }
            if (existing != null) {
                existing.addProperty("dataValue", jsonText(item.get("dataValue")));
                existing.addProperty("updatedAt", CloudStore.now());
            } else {
                addMetadata(event, item, tackleId);
            }
        }
        event.addProperty("updatedAt", CloudStore.now());
        return new JsonPrimitive(str(event, "id"));
    }

    private JsonElement updateFishingEvent(JsonObject user, JsonObject args) throws GraphQLError {
        JsonObject event = findById(user.getAsJsonArray("fishingEvents"), str(args, "id"));
        if (event == null) {
            throw new GraphQLError("NotFound", "No fishing event " + str(args, "id"));
        }
        for (String key : new String[]{"fishingEventName", "fishingStartDatetime", "fishingEndDatetime"}) {
            if (args.has(key) && !args.get(key).isJsonNull()) {
                event.add(key, args.get(key));
            }
        }
        event.addProperty("updatedAt", CloudStore.now());
        return new JsonPrimitive(str(event, "id"));
    }

    /** Removes one metadata entry, or every entry of an event when given the event's id. */
    private JsonObject deleteFishingEventMetadata(JsonObject user, String id) {
        for (JsonElement element : user.getAsJsonArray("fishingEvents")) {
            JsonObject event = element.getAsJsonObject();
            JsonArray list = event.getAsJsonArray("fishingEventMetadata");
            JsonObject metadata = findById(list, id);
            if (metadata != null || id.equals(str(event, "id"))) {
                if (metadata != null) {
                    list.remove(metadata);
                } else {
                    event.add("fishingEventMetadata", new JsonArray());
                }
                event.addProperty("updatedAt", CloudStore.now());
                JsonObject result = new JsonObject();
                result.addProperty("__typename", "DeleteFishingEventMetadataType");
                result.addProperty("eventMetadataId", id);
                return result;
            }
        }
        return customError("404", "NotFound", "No fishing event metadata " + id);
    }

    private JsonElement hiddenMyHistory(JsonObject user, JsonArray inputs) {
        JsonArray ids = new JsonArray();
        for (JsonElement element : inputs) {
            JsonObject input = element.getAsJsonObject();
            JsonObject event = findById(user.getAsJsonArray("fishingEvents"), str(input, "fishingEventId"));
            if (event == null) {
                return customError("404", "NotFound", "No fishing event " + str(input, "fishingEventId"));
            }
            if (!event.has("hiddenFor")) {
                event.add("hiddenFor", new JsonArray());
            }
            event.getAsJsonArray("hiddenFor").add(input.has("tackleId") ? str(input, "tackleId") : "*");
            ids.add(str(event, "id"));
        }
        JsonObject result = new JsonObject();
        result.addProperty("__typename", "HiddenMyHistoryResultType");
        result.add("fishingEventIds", ids);
        return result;
    }

    /**
     * Each catch (epoch seconds) goes into the user's event that spans that moment or the tackle's
     * event of that day (stretched to cover it), or into a new event of that moment; its metadata
     * kind follows the tackle's product family.
     */
    private JsonArray registerFishingCatch(JsonObject user, String cognitoId, JsonArray inputs) {
        JsonArray results = new JsonArray();
        for (JsonElement element : inputs) {
            JsonObject input = element.getAsJsonObject();
            String tackleId = str(input, "tackleId");
            JsonObject tackle = findBy(user.getAsJsonArray("tackles"), "tackleId", tackleId);
            if (tackle == null) {
                results.add(customError("404", "TackleNotFound", "No tackle " + tackleId));
                continue;
            }
            JsonObject product = productByCode(str(tackle, "tackleCode"));
            int catchType = product != null && "WAKASAGI".equals(str(product, "family")) ? WAKASAGI_CATCH_AT : MREEL_CATCH_AT;
            long at = input.get("fishingCatchAt").getAsLong();
            // the day a catch falls on: a Wakasagi reel's is the Tokyo day, an MReel's the UTC day
            ZoneId zone = catchType == WAKASAGI_CATCH_AT ? ZoneId.of("Asia/Tokyo") : ZoneOffset.UTC;
            String atText = Instant.ofEpochSecond(at).atZone(zone).toLocalDateTime().toString();
            JsonObject value = new JsonObject();
            // stored under the keys the app decodes a catch's metadata value with
            value.addProperty("fishing_catch_at", at);
            for (String[] key : new String[][]{{"fishingCount", "fishing_count"}, {"isMain", "is_main"}, {"note", "note"}}) {
                if (input.has(key[0])) {
                    value.add(key[1], input.get(key[0]));
                }
            }
            JsonObject event = null;
            JsonObject metadata = null;
            if (input.has("fishingEventMetadataId") && !input.get("fishingEventMetadataId").isJsonNull()) {
                for (JsonElement candidate : user.getAsJsonArray("fishingEvents")) {
                    JsonObject found = findById(candidate.getAsJsonObject().getAsJsonArray("fishingEventMetadata"),
                            str(input, "fishingEventMetadataId"));
                    if (found != null) {
                        event = candidate.getAsJsonObject();
                        metadata = found;
                    }
                }
            }
            if (metadata != null) {
                JsonObject old = JsonParser.parseString(str(metadata, "dataValue")).getAsJsonObject();
                value.entrySet().forEach(entry -> old.add(entry.getKey(), entry.getValue()));
                metadata.addProperty("dataValue", old.toString());
                metadata.addProperty("updatedAt", CloudStore.now());
            } else {
                for (JsonElement candidate : user.getAsJsonArray("fishingEvents")) {
                    JsonObject held = candidate.getAsJsonObject();
                    String start = str(held, "fishingStartDatetime");
                    String end = str(held, "fishingEndDatetime");
                    if ((start.compareTo(atText) <= 0 && end.compareTo(atText) >= 0)
                            || (start.startsWith(atText.substring(0, 10)) && eventUsesTackle(held, tackleId))) {
                        event = held;
                    }
                }
                if (event == null) {
                    event = createEvent(user, null, atText, atText, tackleId, null);
                } else if (str(event, "fishingStartDatetime").compareTo(atText) > 0) {
                    event.addProperty("fishingStartDatetime", atText);
                } else if (str(event, "fishingEndDatetime").compareTo(atText) < 0) {
                    event.addProperty("fishingEndDatetime", atText);
                }
                JsonObject metadataInput = new JsonObject();
                metadataInput.addProperty("dataType", catchType);
                metadataInput.addProperty("dataValue", value.toString());
                metadata = addMetadata(event, metadataInput, tackleId);
            }
            JsonObject result = new JsonObject();
            result.addProperty("__typename", "FishingCatchResultType");
            result.addProperty("fishingEventId", str(event, "id"));
            result.addProperty("fishingEventMetadataId", str(metadata, "id"));
            result.addProperty("tackleId", tackleId);
            results.add(result);
        }
        return results;
    }

    // ---------------------------------------------------------------- castings

    private List<JsonObject> castings(JsonObject user, Integer dataType, String tackleId, String start, String end) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement element : user.getAsJsonArray("castings")) {
            JsonObject casting = element.getAsJsonObject();
            String at = str(casting, "castDateTime");
            if (isNull(casting, "deletedAt")
                    && (dataType == null || casting.get("dataType").getAsInt() == dataType)
                    && (tackleId == null || tackleId.equals(str(casting, "tackleId")))
                    && (start == null || at.compareTo(start) >= 0)
                    && (end == null || at.compareTo(end) <= 0)) {
                result.add(casting);
            }
        }
        result.sort((a, b) -> str(a, "castDateTime").compareTo(str(b, "castDateTime")));
        return result;
    }

    private JsonArray castMetadataOf(JsonObject casting) {
        JsonArray result = new JsonArray();
        JsonArray list = casting.has("castMetadata") ? casting.getAsJsonArray("castMetadata") : new JsonArray();
        for (JsonElement element : list) {
            JsonObject metadata = element.getAsJsonObject().deepCopy();
            metadata.addProperty("__typename", "CastMetadataType");
            metadata.addProperty("castNo", str(casting, "castNo"));
            JsonObject type = findBy(store.array("castDataTypes"), "dataType", metadata.get("dataType").getAsString());
            if (type != null) {
                JsonObject typeOut = type.deepCopy();
                typeOut.addProperty("__typename", "CastDataType");
                metadata.add("castDataType", typeOut);
            }
            result.add(metadata);
        }
        return result;
    }

    private JsonObject castingEntry(JsonObject user, JsonObject casting) {
        JsonObject castingOut = casting.deepCopy();
        castingOut.remove("castMetadata");
        castingOut.addProperty("__typename", "CastingType");
        castingOut.addProperty("cognitoId", cognitoIdOfUser(user));
        JsonObject entry = new JsonObject();
        entry.addProperty("__typename", "CastingDetailType");
        entry.add("casting", castingOut);
        entry.add("castMetadata", castMetadataOf(casting));
        entry.add("myTackle", tackleOut(findBy(user.getAsJsonArray("tackles"), "tackleId", str(casting, "tackleId"))));
        return entry;
    }

    private JsonArray listCastings(JsonObject user, JsonObject args) {
        Set<Integer> types = new LinkedHashSet<>();
        for (JsonElement type : asList(args.get("dataType"))) {
            types.add(type.getAsInt());
        }
        JsonArray result = new JsonArray();
        for (JsonObject casting : castings(user, null, str(args, "tackleId"), str(args, "startDatetime"), str(args, "endDatetime"))) {
            if (types.isEmpty() || types.contains(casting.get("dataType").getAsInt())) {
                result.add(castingEntry(user, casting));
            }
        }
        return result;
    }

    private JsonElement castMetadata(JsonObject user, String id) {
        for (JsonElement element : user.getAsJsonArray("castings")) {
            for (JsonElement metadata : castMetadataOf(element.getAsJsonObject())) {
                if (id.equals(str(metadata.getAsJsonObject(), "id"))) {
                    return metadata;
                }
            }
        }
        return JsonNull.INSTANCE;
    }

    /** Carry of a cast: the dataValue {"carry": n} of its carry metadata (data type 1). */
    private double carryOf(JsonObject user, JsonObject casting) {
        for (JsonElement element : castMetadataOf(casting)) {
            JsonObject metadata = element.getAsJsonObject();
            if (metadata.get("dataType").getAsInt() == 1) {
                JsonObject value = JsonParser.parseString(str(metadata, "dataValue")).getAsJsonObject();
                return value.has("carry") ? value.get("carry").getAsDouble() : 0;
            }
        }
        return 0;
    }

    private JsonArray listMonthExistsFishing(JsonObject user, Integer castingDataType, String tackleId) {
        Set<String> months = new java.util.TreeSet<>();
        JsonArray visible = visibleEvents(user, tackleId);
        for (JsonObject casting : castings(user, castingDataType, tackleId, null, null)) {
            if (!inHiddenEvent(user, visible, casting)) {
                months.add(str(casting, "castDateTime").substring(0, 7));
            }
        }
        if (castingDataType == null) {
            for (JsonElement event : visibleEvents(user, tackleId)) {
                months.add(str(event.getAsJsonObject(), "fishingStartDatetime").substring(0, 7));
            }
        }
        JsonArray result = new JsonArray();
        for (String month : months) {
            JsonObject item = new JsonObject();
            item.addProperty("__typename", "MonthExistsFishingType");
            item.addProperty("year", month.substring(0, 4));
            item.addProperty("month", month.substring(5, 7));
            result.add(item);
        }
        return result;
    }

    /** One entry per fishing event of the month, with its casts, carry and notes. */
    private JsonArray castingDates(JsonObject user, JsonObject input) {
        String month = String.format("%04d-%02d", input.get("year").getAsInt(), input.get("month").getAsInt());
        Integer castType = intOrNull(input, "castingDataType");
        String tackleId = str(input, "tackleId");
        JsonArray result = new JsonArray();
        for (JsonElement element : visibleEvents(user, tackleId)) {
            JsonObject event = element.getAsJsonObject();
            String start = str(event, "fishingStartDatetime");
            String end = str(event, "fishingEndDatetime");
            if (!start.startsWith(month)) {
                continue;
            }
            List<JsonObject> casts = castings(user, castType, tackleId, start, end);
            double max = 0;
            Set<String> tackleIds = new LinkedHashSet<>();
            for (JsonObject cast : casts) {
                max = Math.max(max, carryOf(user, cast));
                tackleIds.add(str(cast, "tackleId"));
            }
            JsonObject item = new JsonObject();
            item.addProperty("__typename", "CastingDateType");
            item.addProperty("startAt", start);
            item.addProperty("endAt", end);
            item.addProperty("count", casts.size());
            item.addProperty("max", max);
            boolean temakiNote = false, imzNote = false, wakasagiNote = false;
            // per tackle, a total the user typed, else (none, or -1: "count it") the sum of its catches, as the day
            // page totals them: the query's tackle's, or over all tackles the sum of theirs
            Map<String, Long> typedTotals = new LinkedHashMap<>();
            Map<String, Long> caught = new LinkedHashMap<>();
            for (JsonElement metadataElement : event.getAsJsonArray("fishingEventMetadata")) {
                JsonObject metadata = metadataElement.getAsJsonObject();
                int type = metadata.get("dataType").getAsInt();
                String value = str(metadata, "dataValue");
                if (metadata.has("tackleId") && !metadata.get("tackleId").isJsonNull()) {
                    tackleIds.add(str(metadata, "tackleId"));
                }
                imzNote |= type == NOTE;
                temakiNote |= type == MREEL_NOTE;
                wakasagiNote |= type == WAKASAGI_NOTE;
                if (type == MREEL_FISHING_TYPE) {
                    item.addProperty("fishingType", plainValue(value));
                } else if (type == MREEL_BOAT_INN) {
                    item.addProperty("boatInn", plainValue(value));
                } else if (type == WAKASAGI_FISHING_SPOT) {
                    item.addProperty("fishingSpot", plainValue(value));
                } else if ((type == WAKASAGI_TOTAL_COUNT || type == WAKASAGI_CATCH_AT)
                        && (tackleId == null || tackleId.equals(str(metadata, "tackleId")))) {
                    JsonElement count = JsonParser.parseString(value).getAsJsonObject().get("fishing_count");
                    long n = count == null || count.isJsonNull() ? -1 : count.getAsLong();
                    if (type == WAKASAGI_CATCH_AT) {
                        caught.merge(str(metadata, "tackleId"), Math.max(n, 0), Long::sum);
                    } else if (n >= 0) {
                        typedTotals.put(str(metadata, "tackleId"), n);
                    }
                }
            }
            item.addProperty("temakiNoteExists", temakiNote);
            item.addProperty("imzNoteExists", imzNote);
            item.addProperty("wakasagiNoteExists", wakasagiNote);
            caught.putAll(typedTotals); // a typed total stands for its tackle's catches
            item.addProperty("fishingTotalCount", caught.values().stream().mapToLong(Long::longValue).sum());
            item.add("fishingEvent", event);
            JsonArray tackles = new JsonArray();
            for (String id : tackleIds) {
                JsonObject tackle = findBy(user.getAsJsonArray("tackles"), "tackleId", id);
                if (tackle != null) {
                    tackles.add(tackleOut(tackle));
                }
            }
            item.add("myTackles", tackles);
            result.add(item);
        }
        return result;
    }

    // ---------------------------------------------------------------- my data

    /** {"yyyy-MM": n}: events, fishing minutes or catches ("catch:<dataType>") per month. */
    private String perYearMonth(JsonArray events, String what) {
        Map<String, Integer> counts = new TreeMap<>();
        for (JsonElement element : events) {
            JsonObject event = element.getAsJsonObject();
            String month = str(event, "fishingStartDatetime").substring(0, 7);
            int add = 1;
            if (what.equals("minutes")) {
                add = (int) java.time.Duration.between(parseTime(str(event, "fishingStartDatetime")),
                        parseTime(str(event, "fishingEndDatetime"))).toMinutes();
            } else if (what.startsWith("catch:")) {
                int type = Integer.parseInt(what.substring(6));
                add = 0;
                for (JsonElement metadata : event.getAsJsonArray("fishingEventMetadata")) {
                    JsonObject item = metadata.getAsJsonObject();
                    if (item.get("dataType").getAsInt() == type) {
                        JsonObject value = JsonParser.parseString(str(item, "dataValue")).getAsJsonObject();
                        add += value.has("fishing_count") && !value.get("fishing_count").isJsonNull()
                                ? value.get("fishing_count").getAsInt() : 1;
                    }
                }
            }
            counts.merge(month, add, Integer::sum);
        }
        return gson.toJson(counts);
    }

    private static LocalDateTime parseTime(String text) {
        if (text.endsWith("Z") || text.matches(".*[+-]\\d\\d:\\d\\d$")) {
            return OffsetDateTime.parse(text).toLocalDateTime();
        }
        return LocalDateTime.parse(text.replace(' ', 'T').replace('/', '-'));
    }

    private JsonObject myDataMetaData(JsonObject user, JsonObject input) {
        String tackleId = str(input, "tackleId");
        YearMonth endMonth = YearMonth.parse(str(input, "endYearMonth").replace('/', '-'));
        String from = endMonth.minusMonths(11).atDay(1).toString();
        String to = endMonth.atEndOfMonth().toString() + "T23:59:59.999";
        // the cast totals and ranking cover every cast up to the requested month; only the per-month
        // fishing events (the app's bar chart) cover the twelve months ending there
        List<JsonObject> casts = castings(user, CAST_TYPE_CAST, tackleId, null, to);
        JsonArray ranking = new JsonArray();
        List<JsonObject> sorted = new ArrayList<>(casts);
        sorted.sort((a, b) -> Double.compare(carryOf(user, b), carryOf(user, a)));
        Map<String, Map<String, Integer>> modeCounts = new TreeMap<>();
        for (JsonObject cast : casts) {
            String family = "IMZ";
            JsonObject tackle = findBy(user.getAsJsonArray("tackles"), "tackleId", str(cast, "tackleId"));
            JsonObject product = tackle == null ? null : productByCode(str(tackle, "tackleCode"));
            if (product != null && product.has("family")) {
                family = str(product, "family");
            }
            String mode = cast.has("brakeModeId") ? str(cast, "brakeModeId") : "0";
            modeCounts.computeIfAbsent(family, key -> new TreeMap<>()).merge(mode, 1, Integer::sum);
        }
        for (JsonObject cast : sorted.subList(0, Math.min(5, sorted.size()))) {
            JsonObject entry = castingEntry(user, cast);
            JsonObject carryMetadata = null;
            for (JsonElement metadata : entry.getAsJsonArray("castMetadata")) {
                if (metadata.getAsJsonObject().get("dataType").getAsInt() == 1) {
                    carryMetadata = metadata.getAsJsonObject();
                }
            }
            entry.addProperty("__typename", "CastCarryRankingType");
            entry.add("castMetadata", carryMetadata);
            ranking.add(entry);
        }
        Map<String, Map<String, String>> rates = new TreeMap<>();
        for (Map.Entry<String, Map<String, Integer>> family : modeCounts.entrySet()) {
            int total = family.getValue().values().stream().mapToInt(Integer::intValue).sum();
            Map<String, String> familyRates = new TreeMap<>();
            family.getValue().forEach((mode, count) -> familyRates.put(mode, String.valueOf(count * 100f / total)));
            rates.put(family.getKey(), familyRates);
        }
        // the month bars count casting trips: events with a tackle that is neither an MReel nor a Wakasagi reel
        JsonArray events = new JsonArray();
        for (JsonElement event : visibleEvents(user, tackleId)) {
            String start = str(event.getAsJsonObject(), "fishingStartDatetime");
            if (start.compareTo(from) >= 0 && start.compareTo(to) <= 0 && isCastingTrip(user, event.getAsJsonObject())) {
                events.add(event);
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("__typename", "MyDataMetaDataType");
        result.addProperty("total_cast_count", casts.size());
        result.add("cast_carry_ranking", ranking);
        result.addProperty("brake_mode_rate", gson.toJson(rates));
        result.addProperty("fishing_event_per_year_month", perYearMonth(events, "count"));
        return result;
    }

    private boolean isCastingTrip(JsonObject user, JsonObject event) {
        Set<String> tackleIds = new LinkedHashSet<>();
        tackleIds.add(str(event, "tackleId"));
        for (JsonElement metadata : event.getAsJsonArray("fishingEventMetadata")) {
            tackleIds.add(str(metadata.getAsJsonObject(), "tackleId"));
        }
        for (String id : tackleIds) {
            JsonObject tackle = id == null ? null : findBy(user.getAsJsonArray("tackles"), "tackleId", id);
            JsonObject product = tackle == null ? null : productByCode(str(tackle, "tackleCode"));
            String family = product == null ? null : str(product, "family");
            if (tackle != null && !"MREEL".equals(family) && !"WAKASAGI".equals(family)) {
                return true;
            }
        }
        return false;
    }

    /** The plain text of a metadata value the app stores as {"value": "..."}, as the casting dates and My Data rates give it. */
    private static String plainValue(String dataValue) {
        return JsonParser.parseString(dataValue).getAsJsonObject().get("value").getAsString();
    }

    private JsonObject reelMyData(JsonObject user, String tackleId, int catchType, int boatType, int fishingTypeType) {
        JsonArray events = new JsonArray();
        for (JsonElement event : visibleEvents(user, tackleId)) {
            for (JsonElement metadata : event.getAsJsonObject().getAsJsonArray("fishingEventMetadata")) {
                int type = metadata.getAsJsonObject().get("dataType").getAsInt();
                if (type / 1000 == catchType / 1000) {
                    events.add(event);
                    break;
                }
            }
        }
        Map<String, Integer> tackleUse = new TreeMap<>();
        Map<String, Integer> boats = new TreeMap<>();
        Map<String, Integer> fishingTypes = new TreeMap<>();
        for (JsonElement element : events) {
            Set<String> used = new LinkedHashSet<>();
            for (JsonElement metadataElement : element.getAsJsonObject().getAsJsonArray("fishingEventMetadata")) {
                JsonObject metadata = metadataElement.getAsJsonObject();
                int type = metadata.get("dataType").getAsInt();
                if (metadata.has("tackleId") && !metadata.get("tackleId").isJsonNull()) {
                    used.add(str(metadata, "tackleId"));
                }
                if (type == boatType) {
                    boats.merge(plainValue(str(metadata, "dataValue")), 1, Integer::sum);
                } else if (type == fishingTypeType) {
                    fishingTypes.merge(plainValue(str(metadata, "dataValue")), 1, Integer::sum);
                }
            }
            used.forEach(id -> tackleUse.merge(id, 1, Integer::sum));
        }
        Map<String, Map<String, Float>> tackleRates = new TreeMap<>();
        int tackleTotal = tackleUse.values().stream().mapToInt(Integer::intValue).sum();
        tackleUse.forEach((id, count) -> {
            JsonObject tackle = findBy(user.getAsJsonArray("tackles"), "tackleId", id);
            Map<String, Float> named = new LinkedHashMap<>();
            named.put(tackle == null ? "" : String.valueOf(str(tackle, "tackleName")), count * 100f / tackleTotal);
            tackleRates.put(id, named);
        });
        JsonObject result = new JsonObject();
        result.addProperty("__typename", "MyDataReelMetaDataType");
        result.addProperty("fishing_event_per_year_month", perYearMonth(events, "count"));
        result.addProperty("fishing_time_per_year_month", perYearMonth(events, "minutes"));
        result.addProperty("fishing_catch_count_per_year_month", perYearMonth(events, "catch:" + catchType));
        result.addProperty("tackle_usage_rate", gson.toJson(tackleRates));
        result.addProperty("boat_usage_rate", gson.toJson(rates(boats)));
        result.addProperty("fishing_type_usage_rate", gson.toJson(rates(fishingTypes)));
        return result;
    }

    private static Map<String, Float> rates(Map<String, Integer> counts) {
        int total = counts.values().stream().mapToInt(Integer::intValue).sum();
        Map<String, Float> result = new TreeMap<>();
        counts.forEach((key, count) -> result.put(key, count * 100f / total));
        return result;
    }

    // ---------------------------------------------------------------- badges, profiles, sums

    private JsonObject listBadges(JsonObject user, String seriesId) {
        JsonArray badges = new JsonArray();
        int acquired = 0;
        for (JsonElement element : store.array("badges")) {
            JsonObject badge = element.getAsJsonObject().deepCopy();
            if (seriesId != null && !seriesId.equals(str(badge, "series_id"))) {
                continue;
            }
            boolean isAcquired = user.getAsJsonArray("acquiredBadges").contains(badge.get("badges_id"));
            badge.addProperty("__typename", "BadgeType");
            badge.addProperty("is_acquired", isAcquired);
            acquired += isAcquired ? 1 : 0;
            badges.add(badge);
        }
        JsonObject result = new JsonObject();
        result.addProperty("__typename", "ListBadgesType");
        result.add("badges", badges);
        result.addProperty("count", badges.size());
        result.addProperty("count_is_acquired", acquired);
        return result;
    }

    private static JsonArray profiles(JsonObject user) {
        JsonArray profiles = user.getAsJsonArray("profiles");
        profiles.forEach(profile -> profile.getAsJsonObject().addProperty("__typename", "UserServiceProfileType"));
        return profiles;
    }

    private JsonObject sumMetadataOut(JsonObject metadata) {
        if (metadata == null) {
            return null;
        }
        JsonObject out = metadata.deepCopy();
        out.addProperty("__typename", "SumMetadataType");
        JsonObject type = findBy(store.array("sumDataTypes"), "dataType", str(metadata, "dataType"));
        if (type != null) {
            JsonObject typeOut = type.deepCopy();
            typeOut.addProperty("__typename", "SumDataType");
            out.add("sumDataType", typeOut);
        }
        return out;
    }

    private JsonElement createTackleSumMetadata(JsonObject user, JsonObject args) {
        String now = CloudStore.now();
        JsonObject metadata = new JsonObject();
        metadata.addProperty("id", UUID.randomUUID().toString());
        metadata.addProperty("tackleId", str(args, "tackleId"));
        metadata.addProperty("dataType", args.get("dataType").getAsInt());
        metadata.addProperty("dataValue", args.get("dataValue").getAsInt());
        metadata.addProperty("createdAt", now);
        metadata.addProperty("updatedAt", now);
        user.getAsJsonArray("tackleSumMetadata").add(metadata);
        return new JsonPrimitive(str(metadata, "id"));
    }

    private JsonElement updateSumMetadata(JsonArray list, JsonObject args) throws GraphQLError {
        JsonObject metadata = findById(list, str(args, "id"));
        if (metadata == null) {
            throw new GraphQLError("NotFound", "No sum metadata " + str(args, "id"));
        }
        metadata.addProperty("dataValue", args.get("dataValue").getAsInt());
        metadata.addProperty("updatedAt", CloudStore.now());
        return new JsonPrimitive(str(metadata, "id"));
    }

    /**
     * Rates the line from the uploaded file's size against the expected size: 0 when the file
     * is at least the expected size, up to 3 the shorter it falls; records the run.
     */
    private JsonObject lineConditionComputation(JsonObject user, JsonObject args) throws GraphQLError {
        JsonObject tackle = findBy(user.getAsJsonArray("tackles"), "tackleId", str(args, "tackleId"));
        if (tackle == null) {
            throw new GraphQLError("NotFound", "No tackle " + str(args, "tackleId"));
        }
        double expected = Double.parseDouble(str(args, "size").replaceAll("[^0-9.]", "0"));
        long actual = LocalCloudServer.storageFileSize(str(args, "file"));
        int result = expected <= 0 || actual >= expected ? 0 : (int) Math.min(3, Math.ceil(3 * (1 - actual / expected)));
        JsonObject out = new JsonObject();
        out.addProperty("__typename", "LineConditionComputationType");
        out.addProperty("lineConditionResult", result);
        out.addProperty("retrainingDataId", UUID.randomUUID().toString());
        return out;
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject customError(String code, String name, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("__typename", "CustomErrorType");
        error.addProperty("code", code);
        error.addProperty("name", name);
        error.addProperty("message", message);
        return error;
    }

    private static JsonArray asList(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return new JsonArray();
        }
        if (element.isJsonArray()) {
            return element.getAsJsonArray();
        }
        // GraphQL list input coercion: a single value is a one-element list.
        JsonArray array = new JsonArray();
        array.add(element);
        return array;
    }

    private static JsonObject findById(JsonArray list, String id) {
        return findBy(list, "id", id);
    }

    private static JsonObject findBy(JsonArray list, String key, String value) {
        if (list == null || value == null) {
            return null;
        }
        for (JsonElement element : list) {
            JsonObject object = element.getAsJsonObject();
            if (value.equals(str(object, key))) {
                return object;
            }
        }
        return null;
    }

    private static String str(JsonObject object, String key) {
        JsonElement element = object == null ? null : object.get(key);
        if (element == null || element.isJsonNull()) {
            return null;
        }
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    private static String jsonText(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    private static boolean isNull(JsonObject object, String key) {
        return !object.has(key) || object.get(key).isJsonNull();
    }

    private static Integer intOrNull(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element == null || element.isJsonNull() ? null : element.getAsInt();
    }
}
