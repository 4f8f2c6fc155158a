/*
 * Stores one device information record per row in Room, stamped at creation with the current UTC
 * time as minute-precision text. The companion's create builds a row with id 0, so Room assigns
 * the key on insert, and with uploaded 0, which is the value the DAO's not-uploaded queries
 * select.
 */
package com.lanvalin.official.mreel.database.information

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

@Entity(tableName = MReelInformation.TABLE_NAME)
data class MReelInformation(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    @Expose val cognitoId: String?,
    @Expose val tackleId: String,
    @Expose val createdAt: String,
    @Expose var uploaded: Byte,

    @Expose val alertReceiveFormatVer: Short,
    @Expose val batteryWarning: Short,
    @Expose val internalError: Short
) {
    companion object {

        /**
         * HH is hour-of-day 0-23, so 00:30 is written as 00:30 on the same date. Values are
         * minute-precision UTC text and sort by time across midnight.
         */
        private const val DATE_TIME_FORMAT: String = "uuuu-MM-dd HH:mm"
        private val DATE_TIME_ZONE_OFFSET: ZoneOffset = ZoneOffset.UTC
        const val TABLE_NAME: String = "mreel_information"

        /**
         * [MReelInformation.id]は自動生成のため不問にする
         */
        fun create(
            cognitoId: String?,
            tackleId: String,
            alertReceiveFormatVer: Short,
            batteryWarning: Short,
            internalError: Short
        ): MReelInformation {
            // A new formatter is built from the pattern on each call, and the clock is read in UTC
            // rather than in the device's zone.
            val formattedDateTime =
                DateTimeFormatter.ofPattern(DATE_TIME_FORMAT).format(
                    LocalDateTime.now(DATE_TIME_ZONE_OFFSET)
                )
            return MReelInformation(
                0,
                cognitoId,
                tackleId,
                formattedDateTime,
                0,
                alertReceiveFormatVer,
                batteryWarning,
                internalError
            )
        }

    }
}
