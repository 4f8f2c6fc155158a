/*
 * Packages a batch of stored sensor rows as one zipped, newline-delimited JSON file for upload and
 * derives its storage key. getInputStreamToUpload turns every row into one JSON line and writes
 * the text as a single entry in a zip file in the app's files directory. It then reads that zip
 * back into memory as the stream to upload. The key is built from a base folder, the cognito ID,
 * the first row's time rounded down to ten minutes in UTC, the tackle ID and the zip file name.
 */
package com.lanvalin.official.mreel.uploader

import com.lanvalin.official.mreel.database.sensor.MReelSensor
import com.lanvalin.official.utils.LanvalinApplication
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.zip.Deflater
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

data class MReelS3UploadableSensorItem(
    val sensorList: List<MReelSensor>
) : MReelS3UploadableItem {
    companion object {
        private const val S3_FILE_PATH_BASE_DIR = "reel-verticalSensingData"
        private const val S3_FILE_PATH_FILENAME = "tierra-live-json-6000-lines.zip"
        const val S3_FILE_PATH_FILENAME_TXT = "tierra-live-json-6000-lines.txt"
        private val ZONE_ID = ZoneId.of("UTC")
        private val DATE_FORMATTER = DateTimeFormatter.ofPattern("yyyy/MM/dd/HH/mm")

        /**
         * Each date part is zero-padded, so minute 5 becomes "05" and a year below 1000 still gets
         * four digits.
         */
        fun getUploadingDestinationKey(cognitoId: String, tackleId: String, year: Int, month: Int, day: Int, hour: Int, minute: Int): Path = Paths.get(
            S3_FILE_PATH_BASE_DIR,
            cognitoId,
            "${year.toString().padStart(4, '0')}",
            "${month.toString().padStart(2, '0')}",
            "${day.toString().padStart(2, '0')}",
            "${hour.toString().padStart(2, '0')}",
            "${minute.toString().padStart(2, '0')}",
            tackleId,
            S3_FILE_PATH_FILENAME
        )
    }

    override fun getInputStreamToUpload(tackleId: String): ByteArrayInputStream {
        val data = sensorList.joinToString("\n") {
            MReelS3UploadableSensor.create(it, tackleId).toJson()
        }
        // Every call writes to the same fixed file name, replacing the zip from the previous call.
        val filePath = File(LanvalinApplication.instance.filesDir, S3_FILE_PATH_FILENAME)
        ZipOutputStream(FileOutputStream(filePath)).use { outputStream ->
            val zipEntry = ZipEntry(S3_FILE_PATH_FILENAME_TXT)
            outputStream.setMethod(ZipOutputStream.DEFLATED)
            outputStream.setLevel(Deflater.BEST_SPEED)
            outputStream.putNextEntry(zipEntry)
            outputStream.write(data.toByteArray())
            outputStream.closeEntry()
        }
        // The file is read only after use has closed the stream, which writes the zip's central
        // directory; reading it earlier would give an incomplete archive.
        return Files.readAllBytes(filePath.toPath()).let { ByteArrayInputStream(it) }
    }

    /**
     * An empty sensorList yields an empty path instead of a dated key.
     */
    override fun getUploadingDestinationKey(cognitoId: String, tackleId: String): Path = sensorList.firstOrNull()?.let {
        // Round the first sensor's time down to its 10-minute slot
        val time = Instant.ofEpochSecond(it.createdAt - (it.createdAt % 600)).atZone(ZONE_ID)
        // Formatting and then splitting gives five integers in pattern order, which the padded
        // overload turns back into path segments.
        val (year, month, day, hour, minute) = DATE_FORMATTER.format(time).split("/").map { n -> n.toInt() }
        getUploadingDestinationKey(cognitoId, tackleId, year, month, day, hour, minute)
    } ?: Paths.get("")
}
