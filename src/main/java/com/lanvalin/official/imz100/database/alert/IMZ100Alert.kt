/*
 * Room table row for reel alerts, with conversion to and from NewXAlertEntity. Alert flags are
 * stored as Short columns where 1 means set. Both create factories stamp createdAt with the
 * current UTC time at minute precision and pass id 0 so Room generates the key. The entity-based
 * factory stores uploadedAt as 1 or 0, and the DAO selects rows whose uploadedAt is 0 as not yet
 * uploaded. toNewXAlertEntity turns the shorts back into booleans, treating any value other than
 * 1, including null, as false.
 */
package com.lanvalin.official.imz100.database.alert

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.lanvalin.official.newx.model.entity.NewXAlertEntity

import java.io.Serializable
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

@Entity(tableName = IMZ100Alert.TABLE_NAME)
data class IMZ100Alert(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,

    @ColumnInfo(name = "tackleId")
    val tackleId: String? = null,

    @ColumnInfo(name = "cognitoId")
    val cognitoId: String? = null,

    @ColumnInfo(name = "createdAt")
    val createdAt: String,

    @ColumnInfo(name = "uploadedAt")
    var uploadedAt: Int,

    @ColumnInfo(name = "alertReceiveFormatVer")
    val alertReceiveFormatVer: Long = 0,

    @ColumnInfo(name = "battery")
    val battery: Short = 0,

    @ColumnInfo(name = "error")
    val error: Short?, // mpuExternalICError

    @ColumnInfo(name = "logFull")
    val logFull: Short?,

    @ColumnInfo(name = "temperatureWarning")
    val temperatureWarning: Short?
) : Serializable {

    companion object {

        const val TABLE_NAME = "imz100_alert"

        /**
         * Seconds are dropped, so a time of 09:05:59 is stored as 09:05, and alerts made in the
         * same minute share a createdAt value.
         */
        private const val DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm"
        /**
         * UTC keeps createdAt independent of the device time zone.
         */
        private val DATE_TIME_ZONE_OFFSET = ZoneOffset.UTC

        /**
         * Builds a row from raw values; an omitted temperatureWarning stays null, which
         * toNewXAlertEntity reads as false.
         */
        fun create(
            tackleId: String?,
            cognitoId: String?,
            uploadedAt: Int,
            alertReceiveFormatVer: Long,
            battery:Short,
            error: Short?, // mpuExternalICError
            logFull: Short?,
            temperatureWarning: Short? = null
        ): IMZ100Alert {
            val createdAt =
                DateTimeFormatter.ofPattern(DATE_TIME_FORMAT).format(LocalDateTime.now(DATE_TIME_ZONE_OFFSET))
            return IMZ100Alert(
                id = 0,
                tackleId = tackleId,
                cognitoId = cognitoId,
                createdAt = createdAt,
                uploadedAt = uploadedAt,
                alertReceiveFormatVer = alertReceiveFormatVer,
                battery = battery,
                error = error,
                logFull = logFull,
                temperatureWarning = temperatureWarning
            )
        }

        fun create(
            entity: NewXAlertEntity,
            uploaded: Boolean,
            cognitoId: String?,
            tackleId: String?
        ): IMZ100Alert {
            val createdAt =
                DateTimeFormatter.ofPattern(DATE_TIME_FORMAT).format(LocalDateTime.now(DATE_TIME_ZONE_OFFSET))
            // toLong widens the entity's format version, and toNewXAlertEntity narrows it back
            // with toUInt.
            val alertReceiveFormatVer = entity.alertReceiveFormatVer.toLong()
            // Each boolean becomes 1 or 0 to fit the Short columns, so this factory never leaves a
            // flag null.
            val battery = if(entity.batteryWarning) { 1 } else { 0 }
            val error = if(entity.mpuExternalICError) { 1 } else { 0 }
            val logFull = if(entity.logFull) { 1 } else { 0 }
            val temperatureWarning = if(entity.temperatureWarning) { 1 } else { 0 }

            return IMZ100Alert(
                id = 0,
                tackleId = tackleId,
                cognitoId = cognitoId,
                createdAt = createdAt,
                uploadedAt = if(uploaded) { 1 } else { 0 },
                alertReceiveFormatVer = alertReceiveFormatVer,
                battery = battery.toShort(),
                error = error.toShort(),
                logFull = logFull.toShort(),
                temperatureWarning = temperatureWarning.toShort()
            )
        }
    }

    /**
     * For example, battery 1 and a null error give batteryWarning true and mpuExternalICError
     * false.
     */
    fun toNewXAlertEntity(): NewXAlertEntity {
        // castLogDataFormatError and reelClockResetError have no columns, so they always come back
        // false.
        return NewXAlertEntity(
            alertReceiveFormatVer = alertReceiveFormatVer.toUInt(),
            batteryWarning = battery == 1.toShort(),
            mpuExternalICError = error == 1.toShort(),
            logFull = logFull == 1.toShort(),
            temperatureWarning = temperatureWarning == 1.toShort(),
            castLogDataFormatError = false,
            reelClockResetError = false,
        )
    }
}
