/*
 * Stores a reel's offline settings for one tackle id and an optional user id as a Room row. The
 * reel data lives in four nullable byte-array columns. create() builds a new row and stamps both
 * timestamps with the current UTC time, to the minute. Each *Params property pairs with one byte
 * column. Its getter wraps the stored bytes in the matching params type; the reel-info type
 * decrypts them in its constructor. Its setter stores the value's toByteArray(), and a null value
 * clears the column.
 */
package com.lanvalin.official.mreel.database.user

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/**
 * The id defaults to 0, so Room generates it on insert. The tackle_id index is not unique, so
 * several rows may share a tackle id.
 */
@Entity(tableName = MReelUserOfflineSetting.TABLE_NAME)
data class MReelUserOfflineSetting(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    @ColumnInfo(name = "cognito_id")
    val cognitoId: String?,
    @ColumnInfo(name = "tackle_id", index = true)
    val tackleId: String,
    @ColumnInfo(name = "created_at")
    val createdAt: String,
    @ColumnInfo(name = "uploaded_at")
    var uploadedAt: String,
    @ColumnInfo(name = "reel_setting")
    var reelSetting: ByteArray? = null,
    @ColumnInfo(name = "reel_info")
    var reelInfo: ByteArray? = null,
    @ColumnInfo(name = "reel_spool")
    var reelSpool: ByteArray? = null,
    @ColumnInfo(name = "reel_wearable")
    var reelWearable: ByteArray? = null
) {
    companion object {
        const val TABLE_NAME = "mreel_user_offline_setting"
        /**
         * HH is the 0-23 hour field, so midnight formats as 00:00. Seconds are
         * dropped.
         */
        private const val DATE_TIME_FORMAT = "uuuu-MM-dd HH:mm"
        /**
         * Using UTC keeps timestamps written on devices in different zones comparable. For
         * example, 13:05:59 UTC is stored as "…13:05".
         */
        private val DATE_TIME_ZONE_OFFSET = ZoneOffset.UTC

        /**
         * Both timestamps get the same string, so uploadedAt equals createdAt until a caller
         * reassigns it.
         */
        fun create(cognitoId: String?, tackleId: String) : MReelUserOfflineSetting {
            val currentDateTime = DateTimeFormatter.ofPattern(
                DATE_TIME_FORMAT).format(LocalDateTime.now(DATE_TIME_ZONE_OFFSET))

            return MReelUserOfflineSetting(
                cognitoId = cognitoId,
                tackleId = tackleId,
                createdAt = currentDateTime,
                uploadedAt = currentDateTime
            )
        }
    }

    /**
     * Each read builds a new object from the bytes. Changes made to that object are kept only
     * after it is assigned back to this property.
     */
    var reelSettingParams
        get() = reelSetting?.let {
            MReelUserOfflineSettingReelSettingCrypticParams(it)
        }
        set(newValue) {
            reelSetting = newValue?.toByteArray()
        }

    var reelInfoParams
        get() = reelInfo?.let {
            MReelUserOfflineSettingReelInfoCrypticParams (it)
        }
        set(newValue) {
            reelInfo = newValue?.toByteArray()
        }

    var reelSpoolParams
        get() = reelSpool?.let {
            MReelUserOfflineSettingReelSpoolCrypticParams(it)
        }
        set(value) {
            reelSpool = value?.toByteArray()
        }

    var reelWearableParams
        get() = reelWearable?.let {
            MReelUserOfflineSettingReelWearableCrypticParams(it)
        }
        set(value) {
            reelWearable = value?.toByteArray()
        }
}
