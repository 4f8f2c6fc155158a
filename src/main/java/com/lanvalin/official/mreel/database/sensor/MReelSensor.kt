/*
 * Stores one sensor reading per row. The packet's parameters are kept as an opaque byte blob, next
 * to UTC date fields that are split out for querying. create turns an MReelSensorPacket into a
 * row, and getSensorParams rebuilds MReelSensorCrypticParams from the blob; both toJson and
 * toUploadable read from that. Rows start with uploaded 0 and id 0, so Room assigns the key.
 */
package com.lanvalin.official.mreel.database.sensor

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.lanvalin.official.mreel.model.ble.MReelSensorPacket
import com.lanvalin.official.mreel.uploader.MReelS3UploadableSensor
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import org.json.JSONException
import org.json.JSONObject

@Entity(tableName = MReelSensor.TABLE_NAME)
data class MReelSensor(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    @Expose val cognitoId: String?,
    @Expose val tackleId: String,

    @SerializedName("createdTimestamp")
    @Expose val createdAt: Long,

    @Expose val createdAtYear: Int,
    @Expose val createdAtMonth: Int,
    @Expose val createdAtDay: Int,
    @Expose val createdAtHour: Int,
    @Expose val createdAtMillisecond: Int,

    @Expose var uploaded: Byte,
    val sensor: ByteArray
) : Serializable {

    companion object {

        const val TABLE_NAME: String = "mreel_sensor"
        /**
         * Column names for callers that build queries or maps by hand; each one matches the
         * property it names.
         */
        const val KEY_ID: String = "id"
        const val KEY_COGNITO_ID: String = "cognitoId"
        const val KEY_TACKLE_ID: String = "tackleId"
        const val KEY_CREATED_AT: String = "createdAt"
        const val KEY_CREATED_AT_YEAR: String = "createdAtYear"
        const val KEY_CREATED_AT_MONTH: String = "createdAtMonth"
        const val KEY_CREATED_AT_DAY: String = "createdAtDay"
        const val KEY_IS_UPLOADED: String = "uploaded"
        const val KEY_SENSOR: String = "sensor"
        private  val ZONE_ID: ZoneId = ZoneId.of("UTC")
        private val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("uuuu-MM-dd-HH")

        /**
         * [MReelSensor.id]は自動生成のため不問にする
         */
        fun create(
            cognitoId: String?,
            tackleId: String,
            packet: MReelSensorPacket
        ): MReelSensor {
            // createdAt is read as seconds since the epoch in UTC. Only year, month, day and hour
            // are split out; minutes and seconds stay only in createdAt, and the millisecond part
            // comes from packet.msec.
            val createdAt = packet.createdAt
            val instant = Instant.ofEpochSecond(createdAt)
            val zonedDateTime = instant.atZone(ZONE_ID)
            val formattedDateTime = formatter.format(zonedDateTime)
            // The pattern yields four dash-separated numbers, so parts 0 to 3 are year, month, day
            // and hour. For example, 7200 seconds past the epoch gives hour 2.
            val dateParts = formattedDateTime.split("-").map {
                it.toInt()
            }
            val cryptic = MReelSensorCrypticParams(packet)
            return MReelSensor(
                0,
                cognitoId,
                tackleId,
                createdAt,
                dateParts[0],
                dateParts[1],
                dateParts[2],
                dateParts[3],
                packet.msec.toInt(),
                0,
                cryptic.toByteArray()
            )
        }

    }

    fun getSensorParams(): MReelSensorCrypticParams {
        return MReelSensorCrypticParams(this.sensor)
    }

    @Throws(JSONException::class)
    fun toJson(): JSONObject {
        val sensorParams = this.getSensorParams()
        val bleJson = sensorParams.toJson()
        // put replaces any key of the same name that the sensor JSON already holds, so these three
        // values take precedence.
        val json = bleJson.put("id", this.id)
            .put("tackleId", this.tackleId)
            .put("createdAt", this.createdAt)
        // Reparsing the text returns a new object, separate from the one built by the sensor
        // parameters.
        val jsonString = json.toString()
        return JSONObject(jsonString)
    }

    fun toUploadable(): MReelS3UploadableSensor {
        val params = getSensorParams()
        return MReelS3UploadableSensor(
            tackleId,
            createdAt,
            params.msec,
            params.depth,
            params.pulse,
            params.acX,
            params.acY,
            params.acZ,
            params.anX,
            params.anY,
            params.anZ,
            params.button,
            params.clutch,
            params.battery
        )
    }

}
