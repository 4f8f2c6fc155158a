// Part of the local stand-in for the app's cloud servers (replaces the web host of url_master.json
// and the pages it names, the product-search API, the reel master config host with its firmware
// files, the membership QR and event-list API, and a web view of the storage bucket). Texts come
// from web.json and products.json; "{base}" in them becomes this server's base URL.
//   GET  /url_master.json          the URL master (UrlsConfigEntity)
//   GET  /pages/<name>             an HTML page titled from web.json "pages"
//   GET  /product-search/?...      search=(_TEXT/EQ/0/<words>), (_TEXT/EQ/25000/<barcode>) or
//                                  (_TEXT/EQ/1/'<page URL without its scheme>'), result-count,
//                                  result-page; the form ProductEntity reads, images as file names
//                                  under the URL master's productSearchThumbnail
//   GET  /images/<name>.png        a plain placeholder image: one solid colour taken from the name
//   GET  /reel/<file>.json         reel master configs (app, line, model, support)
//   GET  /reel/firmware/<name>     firmware of web.json "firmware", AES/CBC encrypted with the
//                                  app config's fw_key, the IV in the first 16 bytes
//   GET  /membership/qr            {qr_code (base64 PNG), user_name, cognitoID, ttl} of the user
//                                  whose id token is in Authorization
//   GET  /membership/events        {events: [...]} with each event's status for that user
//   GET  /storage/<key>            a file of the local storage plugin's folder; a badge's image or
//                                  grey image a plain placeholder like the products' images
package stubs.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class WebFilesHandler implements HttpHandler {

    private static final Pattern SEARCH = Pattern.compile("\\(_TEXT/EQ/(\\d+)/(.*)\\)");
    /** Minutes a membership QR code stays valid. */
    private static final int QR_MINUTES = 5;

    private final CloudStore store;
    private final Tokens tokens;
    private final String base;

    WebFilesHandler(CloudStore store, Tokens tokens, int port) {
        this.store = store;
        this.tokens = tokens;
        this.base = "http://127.0.0.1:" + port + "/";
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/url_master.json")) {
            LocalCloudServer.send(exchange, 200, "application/json", withBase(store.web.get("urlMaster")));
        } else if (path.startsWith("/pages/")) {
            page(exchange, path.substring("/pages/".length()));
        } else if (path.startsWith("/product-search")) {
            productSearch(exchange);
        } else if (path.startsWith("/images/") && path.endsWith(".png")) {
            LocalCloudServer.send(exchange, 200, "image/png", solidPng(path.hashCode() & 0xffffff));
        } else if (path.startsWith("/reel/firmware/")) {
            firmware(exchange, path.substring("/reel/firmware/".length()));
        } else if (path.startsWith("/reel/")) {
            JsonElement config = store.web.getAsJsonObject("reel").get(path.substring("/reel/".length()));
            if (config == null) {
                LocalCloudServer.send(exchange, 404, "text/plain", "Not found");
            } else {
                LocalCloudServer.send(exchange, 200, "application/json", withBase(config));
            }
        } else if (path.equals("/membership/qr")) {
            membershipQr(exchange);
        } else if (path.equals("/membership/events")) {
            membershipEvents(exchange);
        } else if (path.startsWith("/storage/") && badgeImage(path.substring("/storage/".length())) != null) {
            LocalCloudServer.send(exchange, 200, "image/png", solidPng(badgeImage(path.substring("/storage/".length()))));
        } else if (path.startsWith("/storage/")) {
            File file = new File(LocalCloudServer.STORAGE_DIRECTORY, path.substring("/storage/".length()));
            if (!file.isFile() || !file.getCanonicalPath().startsWith(LocalCloudServer.STORAGE_DIRECTORY.getCanonicalPath())) {
                LocalCloudServer.send(exchange, 404, "text/plain", "Not found");
            } else {
                String type = Files.probeContentType(file.toPath());
                LocalCloudServer.send(exchange, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file.toPath()));
            }
        } else {
            LocalCloudServer.send(exchange, 404, "text/plain", "Not found");
        }
    }

    /** A badge's image key gives its placeholder colour (grey for the not-acquired image), any other key null. */
    private Integer badgeImage(String key) {
        for (JsonElement element : store.array("badges")) {
            JsonObject badge = element.getAsJsonObject();
            if (key.equals(badge.get("gray_image").getAsString())) {
                return 0xbbbbbb;
            }
            if (key.equals(badge.get("image").getAsString())) {
                return key.hashCode() & 0xffffff;
            }
        }
        return null;
    }

    private String withBase(JsonElement element) {
        return element.toString().replace("{base}", base);
    }

    private void page(HttpExchange exchange, String name) throws IOException {
        JsonElement title = store.web.getAsJsonObject("pages").get(name);
        if (title == null) {
            LocalCloudServer.send(exchange, 404, "text/html", "<html><body><h1>Not found</h1></body></html>");
            return;
        }
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(escape(title.getAsString())).append("</title></head><body><h1>")
                .append(escape(title.getAsString())).append("</h1>");
        JsonObject claims = tokens.verify(LocalCloudServer.query(exchange).get("id_token"));
        if (claims != null && claims.has("email")) {
            html.append("<p>").append(escape(claims.get("email").getAsString())).append("</p>");
        }
        LocalCloudServer.send(exchange, 200, "text/html", html.append("</body></html>").toString());
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private void productSearch(HttpExchange exchange) throws IOException {
        Map<String, String> query = LocalCloudServer.query(exchange);
        Matcher matcher = SEARCH.matcher(query.getOrDefault("search", ""));
        List<JsonObject> hits = new ArrayList<>();
        if (matcher.matches()) {
            boolean byCode = matcher.group(1).equals("25000");
            boolean byUrl = matcher.group(1).equals("1");
            String text = matcher.group(2).trim().toLowerCase(Locale.ROOT);
            for (JsonElement element : store.products.getAsJsonArray("records")) {
                JsonObject record = element.getAsJsonObject();
                boolean hit;
                if (byCode) {
                    hit = !text.isEmpty() && text.equals(record.get("janCode").getAsString());
                } else if (byUrl) {
                    String url = record.get("url").getAsString().replace("{base}", base).replaceFirst("^https?://", "");
                    hit = text.equals("'" + url.toLowerCase(Locale.ROOT) + "'");
                } else {
                    String haystack = (record.get("title").getAsString() + " " + record.get("keywords").getAsString())
                            .toLowerCase(Locale.ROOT);
                    hit = !text.isEmpty();
                    for (String word : text.split("[\\s\u3000]+")) {
                        hit &= haystack.contains(word);
                    }
                }
                if (hit) {
                    hits.add(record);
                }
            }
        }
        int count = Integer.parseInt(query.getOrDefault("result-count", "20"));
        int page = Integer.parseInt(query.getOrDefault("result-page", "1"));
        JsonArray records = new JsonArray();
        for (int i = (page - 1) * count; i < Math.min(hits.size(), page * count); i++) {
            JsonObject hit = hits.get(i);
            JsonObject record = new JsonObject();
            record.addProperty("url", hit.get("url").getAsString().replace("{base}", base));
            JsonArray title = new JsonArray();
            title.add(hit.get("title"));
            record.add("title", title);
            JsonArray images = new JsonArray();
            images.add(hit.get("image"));
            record.add("text-996", images);
            JsonArray date = new JsonArray();
            date.add(hit.get("date"));
            record.add("date", date);
            records.add(record);
        }
        JsonObject results = new JsonObject();
        results.add("record", records);
        JsonObject response = new JsonObject();
        response.addProperty("totalhits", hits.size());
        response.add("searchresults", results);
        JsonObject entity = new JsonObject();
        entity.add("response", response);
        LocalCloudServer.send(exchange, 200, "application/json", entity.toString());
    }

    private void firmware(HttpExchange exchange, String name) throws IOException {
        JsonElement plain = store.web.getAsJsonObject("firmware").get(name);
        if (plain == null) {
            LocalCloudServer.send(exchange, 404, "text/plain", "Not found");
            return;
        }
        String key = store.web.getAsJsonObject("reel").getAsJsonObject("app-config.json")
                .getAsJsonObject("key_attribute").get("fw_key").getAsString();
        try {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Base64.getMimeDecoder().decode(key), "AES"), new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(Base64.getMimeDecoder().decode(plain.getAsString()));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(iv);
            out.write(body);
            LocalCloudServer.send(exchange, 200, "application/octet-stream", out.toByteArray());
        } catch (java.security.GeneralSecurityException e) {
            LocalCloudServer.send(exchange, 500, "text/plain", e.toString());
        }
    }

    /** The claims of the id token in Authorization, or null after sending 401. */
    private JsonObject authorized(HttpExchange exchange) throws IOException {
        JsonObject claims = tokens.verify(exchange.getRequestHeaders().getFirst("Authorization"));
        if (claims == null) {
            LocalCloudServer.send(exchange, 401, "application/json", "{\"message\":\"Unauthorized\"}");
        }
        return claims;
    }

    private void membershipQr(HttpExchange exchange) throws IOException {
        JsonObject claims = authorized(exchange);
        if (claims == null) {
            return;
        }
        String cognitoId = claims.get("custom:cognitoID").getAsString();
        OffsetDateTime expiry = OffsetDateTime.now(ZoneOffset.UTC).plusMinutes(QR_MINUTES).truncatedTo(ChronoUnit.SECONDS);
        String ttl = expiry.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
        byte[] png;
        try {
            png = png(new QRCodeWriter().encode(cognitoId + "|" + expiry.toEpochSecond(), BarcodeFormat.QR_CODE, 200, 200));
        } catch (WriterException e) {
            LocalCloudServer.send(exchange, 500, "application/json", "{\"message\":\"QR code failed\"}");
            return;
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("qr_code", Base64.getEncoder().encodeToString(png));
        reply.addProperty("user_name", (claims.has("family_name") ? claims.get("family_name").getAsString() : "")
                + " " + (claims.has("given_name") ? claims.get("given_name").getAsString() : ""));
        reply.addProperty("cognitoID", cognitoId);
        reply.addProperty("ttl", ttl);
        LocalCloudServer.send(exchange, 200, "application/json", reply.toString());
    }

    /** Events of web.json "membership.events"; past ones are "終了済み", else the user's own status. */
    private void membershipEvents(HttpExchange exchange) throws IOException {
        JsonObject claims = authorized(exchange);
        if (claims == null) {
            return;
        }
        JsonObject membership = store.web.getAsJsonObject("membership");
        JsonObject statuses = membership.getAsJsonObject("statuses").getAsJsonObject(claims.get("custom:cognitoID").getAsString());
        OffsetDateTime now = OffsetDateTime.now(ZoneOffset.UTC);
        JsonArray events = new JsonArray();
        for (JsonElement element : membership.getAsJsonArray("events")) {
            JsonObject event = element.getAsJsonObject().deepCopy();
            String id = event.remove("id").getAsString();
            String status;
            if (OffsetDateTime.parse(event.get("eventStartTime").getAsString()).isBefore(now)) {
                status = "終了済み";
            } else if (statuses != null && statuses.has(id)) {
                status = statuses.get(id).getAsString();
            } else {
                status = "申し込み";
            }
            event.addProperty("display_status", status);
            event.addProperty("eventDetailUrl", event.get("eventDetailUrl").getAsString().replace("{base}", base));
            events.add(event);
        }
        JsonObject reply = new JsonObject();
        reply.add("events", events);
        LocalCloudServer.send(exchange, 200, "application/json", reply.toString());
    }

    /** A black-and-white PNG (8-bit greyscale) of the matrix. */
    private static byte[] png(BitMatrix matrix) throws IOException {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflate = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < height; y++) {
                deflate.write(0);
                for (int x = 0; x < width; x++) {
                    deflate.write(matrix.get(x, y) ? 0 : 255);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        writeInt(header, width);
        writeInt(header, height);
        header.write(new byte[]{8, 0, 0, 0, 0});
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    /** A 16x16 PNG (8-bit RGB) of one colour. */
    private static byte[] solidPng(int rgb) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflate = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < 16; y++) {
                deflate.write(0);
                for (int x = 0; x < 16; x++) {
                    deflate.write(new byte[]{(byte) (rgb >>> 16), (byte) (rgb >>> 8), (byte) rgb});
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        writeInt(header, 16);
        writeInt(header, 16);
        header.write(new byte[]{8, 2, 0, 0, 0});
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        writeInt(out, data.length);
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        out.write(value >>> 24);
        out.write(value >>> 16);
        out.write(value >>> 8);
        out.write(value);
    }
}
