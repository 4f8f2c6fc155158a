// Part of the local stand-in for the app's cloud servers (replaces the maker's firmware files in its S3 bucket):
// writes the DFU package that each MReel and Wakasagi firmware master of cloud-data.json (dataCode 5) names in
// its appSourceUrl into the local storage folder: a ZIP of manifest.json, the image (two update-loader objects
// long) and its init packet (the image's size and CRC32, little-endian, as the stand-in reels' loader takes it).
package stubs.cloud;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class FirmwareSeed {

    private FirmwareSeed() {
    }

    static void write(File storage) throws IOException {
        for (JsonElement element : CloudStore.load("cloud-data.json").getAsJsonObject().getAsJsonArray("masterProductSettings")) {
            JsonObject master = element.getAsJsonObject();
            if (master.get("dataCode").getAsInt() != 5) {
                continue;
            }
            JsonObject detail = master.getAsJsonObject("dataDetail");
            String modelType = detail.get("modelType").getAsString();
            if (modelType.equals("MREEL") || modelType.equals("WAKASAGI")) {
                File file = new File(storage, detail.get("appSourceUrl").getAsString());
                Files.createDirectories(file.getParentFile().toPath());
                try (OutputStream out = Files.newOutputStream(file.toPath())) {
                    writePackage(out);
                }
            }
        }
    }

    private static void writePackage(OutputStream out) throws IOException {
        byte[] image = new byte[5000];
        for (int i = 0; i < image.length; i++) {
            image[i] = (byte) (i % 251);
        }
        CRC32 crc = new CRC32();
        crc.update(image);
        byte[] initPacket = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN)
                .putInt(image.length).putInt((int) crc.getValue()).array();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("manifest.json"));
            zip.write("{\"manifest\":{\"application\":{\"bin_file\":\"reel.bin\",\"dat_file\":\"reel.dat\"}}}".getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("reel.bin"));
            zip.write(image);
            zip.putNextEntry(new ZipEntry("reel.dat"));
            zip.write(initPacket);
        }
    }
}
