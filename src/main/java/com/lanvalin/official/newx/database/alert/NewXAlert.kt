/*
 * Holds the alert flags received for a tackle as Room rows in newx_alert and converts them to and
 * from NewXAlertEntity. Rows are built through the two create factories. Both stamp createdAt with
 * the current UTC time at minute precision. One takes each flag as an argument; the other copies
 * the flags from an entity and turns an uploaded Boolean into 1 or 0. uploadedAt is the only var,
 * and NewXAlertDao.getNotUploaded selects rows where it is still 0.
 */
package com.lanvalin.official.newx.database.alert

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.lanvalin.official.newx.model.entity.NewXAlertEntity

import java.io.Serializable
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/**
 * The index on tackle_id serves lookups and deletes by tackle, such as NewXAlertDao.suspendDelete.
 */
@Entity(
    tableName = "newx_alert",
    indices = [Index("tackle_id")]
)
/**
 * An id of 0 lets Room assign the key on insert. uploadedAt is 0 for not uploaded and 1 for
 * uploaded as written by create, and only 0 rows count as pending.
 */
data class NewXAlert(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0L,
    @ColumnInfo(name = "tackle_id")
    val tackleId: String?,
    @ColumnInfo(name = "cognito_id")
    val cognitoId: String?,
    @ColumnInfo(name = "created_at")
    val createdAt: String,
    @ColumnInfo(name = "uploaded_at")
    var uploadedAt: Short,
    @ColumnInfo(name = "alert_receive_format_ver")
    val alertReceiveFormatVer: Long,
    @ColumnInfo(name = "battery_warning")
    val batteryWarning: Boolean,
    @ColumnInfo(name = "mpu_external_ic_error")
    val mpuExternalICError: Boolean,
    @ColumnInfo(name = "log_full")
    val logFull: Boolean,
    @ColumnInfo(name = "temperature_warning")
    val temperatureWarning: Boolean,
    @ColumnInfo(name = "cast_log_data_format_error")
    val castLogDataFormatError: Boolean,
    @ColumnInfo(name = "reel_clock_reset_error")
    val reelClockResetError: Boolean
) : Serializable {
    /**
     * Drops id, tackleId, cognitoId, createdAt and uploadedAt. toUInt keeps only the low 32 bits,
     * so 4294967297L becomes 1u, while values from 0 to 4294967295 pass unchanged.
     */
    fun toNewXAlertEntity(): NewXAlertEntity {
        return NewXAlertEntity(
            alertReceiveFormatVer = alertReceiveFormatVer.toUInt(),
            batteryWarning = batteryWarning,
            temperatureWarning = temperatureWarning,
            logFull = logFull,
            mpuExternalICError = mpuExternalICError,
            castLogDataFormatError = castLogDataFormatError,
            reelClockResetError = reelClockResetError
        )
    }

    companion object {
        const val TABLE_NAME = "newx_alert"
        /**
         * createdAt strings have minute precision in UTC, so a time of 09:30:59 is stored as 09:30
         * and alerts made in the same minute share a timestamp.
         */
        private const val DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm"
        private val DATE_TIME_ZONE_OFFSET = ZoneOffset.UTC

        fun create(
            tackleId: String?,
            cognitoId: String?,
            uploadedAt: Short,
            alertReceiveFormatVer: Long,
            batteryWarning: Boolean,
            mpuExternalICError: Boolean,
            logFull: Boolean,
            temperatureWarning: Boolean,
            castLogDataFormatError: Boolean,
            reelClockResetError: Boolean
        ): NewXAlert {
            return NewXAlert(
                tackleId = tackleId,
                cognitoId = cognitoId,
                createdAt = LocalDateTime.now(DATE_TIME_ZONE_OFFSET)
                    .format(DateTimeFormatter.ofPattern(DATE_TIME_FORMAT)),
                uploadedAt = uploadedAt,
                alertReceiveFormatVer = alertReceiveFormatVer,
                batteryWarning = batteryWarning,
                mpuExternalICError = mpuExternalICError,
                logFull = logFull,
                temperatureWarning = temperatureWarning,
                castLogDataFormatError = castLogDataFormatError,
                reelClockResetError = reelClockResetError
            )
        }

        /**
         * This is the reverse of toNewXAlertEntity. toLong widens the unsigned version without
         * loss, so any UInt round-trips. createdAt is the current time, not a value from the
         * entity.
         */
        fun create(
            entity: NewXAlertEntity,
            uploaded: Boolean,
            cognitoId: String?,
            tackleId: String?
        ): NewXAlert {
            return NewXAlert(
                tackleId = tackleId,
                cognitoId = cognitoId,
                createdAt = LocalDateTime.now(DATE_TIME_ZONE_OFFSET)
                    .format(DateTimeFormatter.ofPattern(DATE_TIME_FORMAT)),
                uploadedAt = if (uploaded) 1 else 0,
                alertReceiveFormatVer = entity.alertReceiveFormatVer.toLong(),
                batteryWarning = entity.batteryWarning,
                mpuExternalICError = entity.mpuExternalICError,
                logFull = entity.logFull,
                temperatureWarning = entity.temperatureWarning,
                castLogDataFormatError = entity.castLogDataFormatError,
                reelClockResetError = entity.reelClockResetError
            )
        }
    }
}
