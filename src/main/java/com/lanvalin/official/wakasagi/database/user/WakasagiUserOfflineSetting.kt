/*
 * Room entity for the wakasagi_user_offline_setting table, holding reel data per user and tackle
 * as raw byte arrays. Three properties wrap those arrays: each getter builds a params object from
 * the bytes when they are present, and each setter writes the object's toByteArray result back,
 * with null clearing the column. create stamps createdAt and uploadedAt with the same UTC time
 * string and leaves every byte array null, while an id of 0 lets Room assign the key.
 */
package com.lanvalin.official.wakasagi.database.user

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import com.lanvalin.official.mreel.database.user.MReelUserOfflineSettingReelInfoCrypticParams
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/**
 * The composite index serves lookups by cognitoId alone or by cognitoId together with tackleId.
 */
@Entity(
    tableName = WakasagiUserOfflineSetting.TABLE_NAME,
    indices = [
        Index(value = ["cognitoId", "tackleId"]),
    ]
)
data class WakasagiUserOfflineSetting(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    val cognitoId: String?,
    val tackleId: String,
    val createdAt: String,
    var uploadedAt: String,
    var reelSetting: ByteArray? = null,
    var reelInfo: ByteArray? = null,
    var reelMaijin: ByteArray? = null,
) {
    /**
     * Each read builds a new params object from reelSetting; only assigning a value writes bytes
     * back to the column.
     */
    var reelSettingParams: WakasagiUserOfflineSettingReelSettingCrypticParams?
        get() = reelSetting?.let {
            WakasagiUserOfflineSettingReelSettingCrypticParams(
                it
            )
        }
        set(newValue) {
            reelSetting = newValue?.toByteArray()
        }

    var reelInfoParams: MReelUserOfflineSettingReelInfoCrypticParams?
        get() = reelInfo?.let {
            MReelUserOfflineSettingReelInfoCrypticParams(
                it
            )
        }
        set(newValue) {
            reelInfo = newValue?.toByteArray()
        }

    @get:Ignore
    var reelMaijinParams: WakasagiUserOfflineSettingAutoSpeedCrypticParams?
        get() = reelMaijin?.let {
        WakasagiUserOfflineSettingAutoSpeedCrypticParams(
            it
        )
    }
        set(value) {
        reelMaijin = value?.toByteArray()
    }

    companion object {
        /**
         * HH is the 0..23 hour, so midnight is written as 00:mm. Seconds are dropped.
         */
        private const val DATE_TIME_FORMAT = "uuuu-MM-dd HH:mm"
        /**
         * LocalDateTime.now is taken at UTC, so the stored strings are UTC wall-clock times rather
         * than device local times.
         */
        private val DATE_TIME_ZONE_OFFSET = ZoneOffset.UTC
        const val TABLE_NAME = "wakasagi_user_offline_setting"

        fun create(cognitoId: String?, tackleId: String): WakasagiUserOfflineSetting {
            val dateTime = DateTimeFormatter
                .ofPattern(DATE_TIME_FORMAT)
                .format(LocalDateTime.now(DATE_TIME_ZONE_OFFSET))
            // The same minute-precision string goes into both createdAt and uploadedAt.
            return WakasagiUserOfflineSetting(
                0L,
                cognitoId,
                tackleId,
                dateTime,
                dateTime,
                null,
                null,
                null,
            )
        }
    }
}
