/*
 * Packages a batch of sensor readings for upload: each reading becomes one JSON line, and the
 * lines are compressed into a single-entry zip. The zip is written to the app's files directory
 * and read back as an in-memory stream. The storage key comes from the first reading's timestamp,
 * rounded down to a ten-minute slot in UTC.
 */
package com.lanvalin.official.wakasagi.uploader

import com.lanvalin.official.utils.LanvalinApplication
import com.lanvalin.official.wakasagi.database.sensor.WakasagiSensor
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.zip.Deflater
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

data class WakasagiS3UploadableSensorItem(
    val sensorList: List<WakasagiSensor>
) : WakasagiS3UploadableItem {
    /**
     * Every call rewrites the same zip file in filesDir, and the returned stream holds a full
     * in-memory copy of it. An empty list still yields a zip with one empty entry.
     */
    override fun getInputStreamToUpload(tackleId: String): ByteArrayInputStream {
        val items = sensorList.joinToString("\n") { sensor ->
            val item = WakasagiS3UploadableSensor.create(sensor, tackleId)
            item.toJson()
        }
        // zip ファイル作成
        val zipFile = File(
            LanvalinApplication.instance.filesDir,
            WakasagiS3UploadableSensorItem.S3_FILE_PATH_FILENAME,
        )
        ZipOutputStream(FileOutputStream(zipFile)).use { zos ->
            val entry = ZipEntry(WakasagiS3UploadableSensorItem.S3_FILE_PATH_FILENAME_TXT)
            zos.setMethod(ZipOutputStream.DEFLATED)
            zos.setLevel(Deflater.BEST_SPEED) // 圧縮レベル注意
            zos.putNextEntry(entry)
            // The joined text is encoded with Kotlin's default UTF-8 charset.
            zos.write(items.toByteArray())
            zos.closeEntry()
            zos.close()
        }
        val zipByteArray: ByteArray = Files.readAllBytes(zipFile.toPath())
        return ByteArrayInputStream(zipByteArray)
    }

    override fun getUploadingDestinationKey(
        cognitoId: String,
        tackleId: String,
    ): Path {
        // An empty list gives an empty path instead of a key.
        val firstSensor: WakasagiSensor = sensorList.firstOrNull() ?: return Paths.get("")
        // createdAt is taken as epoch seconds and floored to a multiple of 600 (ten minutes). For
        // example, 1234 becomes 1234 - 34 = 1200, which formats in UTC as 1970/01/01/00/20.
        val dateTime: ZonedDateTime =
            Instant.ofEpochSecond(firstSensor.createdAt - firstSensor.createdAt % 600).atZone(ZONE_ID)
        val dateTimeString = DATE_FORMATTER.format(dateTime)
        // Parsing to Int drops leading zeros, so "00" becomes 0; the overload adds them back with
        // padStart.
        val (year, month, day, hour, minute) = dateTimeString.split("/").map { it.toInt() }

        return getUploadingDestinationKey(cognitoId, tackleId, year, month, day, hour, minute)
    }

    companion object {
        private const val S3_FILE_PATH_BASE_DIR = "reel-wakasagi-verticalSensingData"
        private const val S3_FILE_PATH_FILENAME = "wakasagi-live-json-6000-lines.zip"
        const val S3_FILE_PATH_FILENAME_TXT = "wakasagi-live-json-6000-lines.txt"

        private val ZONE_ID: ZoneId = ZoneId.of("UTC")
        private val DATE_FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy/MM/dd/HH/mm")

        fun getUploadingDestinationKey(
            cognitoId: String,
            tackleId: String,
            year: Int,
            month: Int,
            day: Int,
            hour: Int,
            minute: Int,
        ): Path {
            // Builds base/cognitoId/yyyy/MM/dd/HH/mm/tackleId/zip name. The last part is the same
            // name used for the local zip file.
            return Paths.get(
                S3_FILE_PATH_BASE_DIR,
                cognitoId,
                year.toString().padStart(4, '0'),
                month.toString().padStart(2, '0'),
                day.toString().padStart(2, '0'),
                hour.toString().padStart(2, '0'),
                minute.toString().padStart(2, '0'),
                tackleId,
                S3_FILE_PATH_FILENAME,
            )
        }
    }
}
