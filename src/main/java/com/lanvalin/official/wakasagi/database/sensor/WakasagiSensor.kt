/*
 * Stores one reel sensor reading as a Room row. create() builds the row from a packet: it splits
 * the createdAt epoch seconds into UTC year, month, day and hour columns, and packs the packet
 * into a byte array through WakasagiSensorCrypticParams. sensorParams decodes those bytes again,
 * and toJson and toUploadable read their measurement values from it. equals and hashCode compare
 * the sensor array by content, where the data-class defaults would compare it by reference.
 */
package com.lanvalin.official.wakasagi.database.sensor

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.lanvalin.official.wakasagi.model.WakasagiSensorPacket
import com.lanvalin.official.wakasagi.uploader.WakasagiS3UploadableSensor
import org.json.JSONObject
import java.io.Serializable
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * リールセンサーEntity
 *
 * @property cognitoId Cognitoから払い出されるID
 * @property tackleId タックルID
 * @property createdAt 計測日時(Epoc秒)
 * @property createdAtDay 計測日時(日).createdAtから切り出し
 * @property createdAtHour 計測日時(時).createdAtから切り出し
 * @property uploaded アップロード済みフラグ。1:アップロード済み、0:未アップロード
 * @property sensor WakasagiSensorCrypticParamsクラスでByte配列化したデータ
 */
@Entity(
    tableName = WakasagiSensor.TABLE_NAME,
    indices = [
        Index(value = ["cognitoId", "createdAt"]),
        Index(value = ["tackleId", "createdAt"]),
        Index(value = ["uploaded"]),
        Index(value = ["createdAtYear", "createdAtMonth", "createdAtDay", "createdAtHour"]),
    ],
)
data class WakasagiSensor(
    @PrimaryKey(
        autoGenerate = true,
    )
    val id: Long = 0L,

    val cognitoId: String?,

    val tackleId: String,

    val createdAt: Long,

    // ここから先はcreatedAtからの切り出し
    val createdAtYear: Int,
    val createdAtMonth: Int,
    val createdAtDay: Int,
    val createdAtHour: Int,

    // アップロード済みフラグ
    var uploaded: Byte,

    // WakasagiSensorCrypticParamsをbytearrayに変換したもの
    val sensor: ByteArray
) : Serializable {

    /**
     * Decodes a new WakasagiSensorCrypticParams from the sensor bytes on every read, so callers
     * that need several fields should hold one decoded copy.
     */
    val sensorParams: WakasagiSensorCrypticParams
        get() {
            return WakasagiSensorCrypticParams(sensor)
        }

    /**
     * Starts from the decoded params JSON, then adds id, tackleId and createdAt, which replace any
     * keys of the same name. The result is serialized and parsed again into a new JSONObject.
     */
    fun toJson(): JSONObject {
        return JSONObject(sensorParams.toJson()
            .put("id", id)
            .put("tackleId", tackleId)
            .put("createdAt", createdAt).toString())
    }

    /**
     * unixTimeSec comes from the row's createdAt rather than from the decoded params. connectedAt
     * and sdCardStatus are always left null here.
     */
    fun toUploadable(): WakasagiS3UploadableSensor {
        // Decodes once and reuses the result, since the getter would otherwise rebuild the params
        // for each of the fields below.
        val sensorParams = this.sensorParams
        return WakasagiS3UploadableSensor(
            tackleId = this.tackleId,
            formatVer = sensorParams.formatver,
            unixTimeSec = this.createdAt,
            msec = sensorParams.msec,
            depth = sensorParams.depth,
            pulse = sensorParams.pulse,
            acX = sensorParams.acX,
            acY = sensorParams.acY,
            acZ = sensorParams.acZ,
            anX = sensorParams.anX,
            anY = sensorParams.anY,
            anZ = sensorParams.anZ,
            sw = sensorParams.sw,
            clutch = sensorParams.clutch,
            battery = sensorParams.battery,
            sound = sensorParams.sound,
            viewMode = sensorParams.view_mode,
            checksum = sensorParams.checksum,
            connectedAt = null,
            sdCardStatus = null
        )
    }

    /**
     * Same fields as the data-class equals, but the sensor array is compared with contentEquals,
     * so two rows holding equal bytes are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WakasagiSensor) return false

        if (id != other.id) return false
        if (cognitoId != other.cognitoId) return false
        if (tackleId != other.tackleId) return false
        if (createdAt != other.createdAt) return false
        if (createdAtYear != other.createdAtYear) return false
        if (createdAtMonth != other.createdAtMonth) return false
        if (createdAtDay != other.createdAtDay) return false
        if (createdAtHour != other.createdAtHour) return false
        if (uploaded != other.uploaded) return false
        if (!sensor.contentEquals(other.sensor)) return false

        return true
    }

    /**
     * Mirrors equals field by field and uses contentHashCode for sensor, so that equal rows always
     * produce the same hash.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (cognitoId?.hashCode() ?: 0)
        result = 31 * result + tackleId.hashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + createdAtYear.hashCode()
        result = 31 * result + createdAtMonth.hashCode()
        result = 31 * result + createdAtDay.hashCode()
        result = 31 * result + createdAtHour.hashCode()
        result = 31 * result + uploaded.hashCode()
        result = 31 * result + sensor.contentHashCode()
        return result
    }

    override fun toString(): String {
        // contentToString prints the sensor bytes themselves instead of the array's identity.
        return "WakasagiSensor(id=$id, cognitoId=$cognitoId, tackleId=$tackleId, createdAt=$createdAt, createdAtYear=$createdAtYear, createdAtMonth=$createdAtMonth, createdAtDay=$createdAtDay, createdAtHour=$createdAtHour, uploaded=${uploaded}, sensor=${sensor.contentToString()})"
    }


    companion object {
        const val TABLE_NAME = "wakasagi_reel_sensor"

        /**
         * UTC fixes the split columns independently of the device time zone, so the same createdAt
         * always gives the same day and hour.
         */
        private val ZONE_ID = ZoneId.of("UTC")
            /**
             * The pattern yields four numeric fields separated by dashes, which create() splits
             * apart below.
             */
            private val formatter = DateTimeFormatter.ofPattern("uuuu-MM-dd-HH")

        /**
         * Example: an instant at 09h UTC on the 5th of a month gives createdAtDay 5 and
         * createdAtHour 9.
         */
        fun create(cognitoId: String?, tackleId: String, packet: WakasagiSensorPacket): WakasagiSensor {
            val createdAt = packet.createdAt.toLong()

            // Convert parts into timezone-based
            val day = Instant.ofEpochSecond(createdAt)
                .atZone(ZONE_ID)
            val zonedDateTime = formatter.format(day)

            // toInt drops leading zeros, so "09" becomes 9. Index 0 is the year, 1 the month, 2
            // the day and 3 the hour.
            val convertedDateTimes = zonedDateTime.split("-").map { it.toInt() }

            // id keeps its default of 0L so that Room assigns the key on insert. uploaded starts
            // at 0, which marks the row as not uploaded yet.
            return WakasagiSensor(
                cognitoId = cognitoId,
                tackleId = tackleId,
                createdAt = createdAt,
                createdAtYear = convertedDateTimes[0],
                createdAtMonth = convertedDateTimes[1],
                createdAtDay = convertedDateTimes[2],
                createdAtHour = convertedDateTimes[3],
                sensor = WakasagiSensorCrypticParams(packet).toByteArray(),
                uploaded = 0x00
            )
        }
    }
}
