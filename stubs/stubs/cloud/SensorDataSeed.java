// Part of the local stand-in for the app's cloud servers (replaces the S3 bucket's uploaded vertical-reel
// sensor logs): writes the seed users' sensor logs of sensor-data.json into the local storage folder as
// the reel uploads them: one zip per 10-minute slot (UTC) of the first sample, under
// reel-verticalSensingData/<cognitoId>/yyyy/MM/dd/HH/mm/<tackleId>/tierra-live-json-6000-lines.zip, holding
// tierra-live-json-6000-lines.txt with one JSON sensor row per line.
package stubs.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class SensorDataSeed {

    private static final DateTimeFormatter SLOT = DateTimeFormatter.ofPattern("yyyy/MM/dd/HH/mm").withZone(ZoneOffset.UTC);

    private SensorDataSeed() {
    }

    static void write(File storage) throws IOException {
        for (JsonElement element : CloudStore.load("sensor-data.json").getAsJsonObject().getAsJsonArray("sensorData")) {
            JsonObject log = element.getAsJsonObject();
            String tackleId = log.get("tackleId").getAsString();
            long at = Instant.parse(log.get("start").getAsString()).getEpochSecond();
            Map<Long, List<String>> slots = new LinkedHashMap<>();
            for (JsonElement minute : log.getAsJsonArray("samples")) {
                for (JsonElement sample : minute.getAsJsonArray()) {
                    JsonArray values = sample.getAsJsonArray();
                    JsonObject row = new JsonObject();
                    row.addProperty("tackleId", tackleId);
                    row.addProperty("createdAt", at);
                    row.addProperty("msec", 0);
                    row.addProperty("depth", values.get(0).getAsInt());
                    for (String zero : new String[]{"pulse", "acX", "acY", "acZ", "anX", "anY", "anZ", "button"}) {
                        row.addProperty(zero, 0);
                    }
                    row.addProperty("clutch", values.get(1).getAsInt());
                    row.addProperty("battery", 100);
                    slots.computeIfAbsent(at - at % 600, key -> new ArrayList<>()).add(row.toString());
                    at++;
                }
            }
            for (Map.Entry<Long, List<String>> slot : slots.entrySet()) {
                String key = "reel-verticalSensingData/" + log.get("cognitoId").getAsString() + "/"
                        + SLOT.format(Instant.ofEpochSecond(slot.getKey())) + "/" + tackleId + "/tierra-live-json-6000-lines.zip";
                ByteArrayOutputStream zip = new ByteArrayOutputStream();
                try (ZipOutputStream out = new ZipOutputStream(zip)) {
                    out.putNextEntry(new ZipEntry("tierra-live-json-6000-lines.txt"));
                    out.write(String.join("\n", slot.getValue()).getBytes(StandardCharsets.UTF_8));
                    out.closeEntry();
                }
                // written beside the target, then moved in place: other servers may read the same folder
                File file = new File(storage, key);
                file.getParentFile().mkdirs();
                File part = File.createTempFile("seed", ".part", file.getParentFile());
                Files.write(part.toPath(), zip.toByteArray());
                Files.move(part.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
            }
        }
    }
}
