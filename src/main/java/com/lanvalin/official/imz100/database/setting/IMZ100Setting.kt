/*
 * Room entity for the imz100_setting table, where the unique index on the tackle id column allows
 * at most one row per tackle. Three settings are stored as encrypted blobs. The params properties
 * convert between those blobs and typed objects on every read and write: general settings go
 * through IMZ100ReelSettingCrypticParams, the brake through NewXReelBrakeCrypticParams, and the
 * spool list through Gson JSON encrypted with MReelCrypto. Nothing is cached, so each getter
 * decrypts again and each setter replaces the stored bytes. latestReelSpoolParam picks the newest
 * spool entry by its createdAt text.
 */
package com.lanvalin.official.imz100.database.setting

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.lanvalin.official.mreel.database.MReelCrypto
import com.lanvalin.official.newx.database.imzCommon.IMZReelSettingCrypticParams
import com.lanvalin.official.newx.database.imzCommon.IMZSettingEntity
import com.lanvalin.official.newx.database.setting.NewXReelBrakeCrypticParams
import com.lanvalin.official.newx.database.setting.NewXReelSpoolCrypticParams
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Serializable
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

@Entity(
    tableName = IMZ100Setting.TABLE_NAME,
    indices = [Index(IMZSettingEntity.COLUMN_TACKLE_ID, unique = true)]
)
data class IMZ100Setting(
    @PrimaryKey(autoGenerate = true)
    override val id: Long = 0,
    @ColumnInfo(name = IMZSettingEntity.COLUMN_TACKLE_ID)
    override val tackleId: String,

    @ColumnInfo(name = IMZSettingEntity.COLUMN_COGNITO_ID)
    override val cognitoId: String?,

    @ColumnInfo(name = IMZSettingEntity.COLUMN_CREATED_AT)
    override val createdAt: String,
    @ColumnInfo(name = IMZSettingEntity.COLUMN_UPLOADED_AT)
    override var uploadedAt: String,

    @ColumnInfo(name = IMZSettingEntity.COLUMN_REEL_SETTING)
    override var reelSetting: ByteArray? = null,
    @ColumnInfo(name = IMZSettingEntity.COLUMN_REEL_BRAKE)
    override var reelBrake: ByteArray? = null,
    @ColumnInfo(name = IMZSettingEntity.COLUMN_REEL_SPOOL)
    override var reelSpool: ByteArray? = null

) : Serializable,IMZSettingEntity {
    companion object {
        const val TABLE_NAME = "imz100_setting"

        private val DATE_TIME_ZONE_OFFSET = ZoneOffset.UTC
        private const val DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm"

        /**
         * createdAt is the current UTC time with the seconds dropped, so 14:05:59 is stored as
         * 14:05. The id stays 0, so Room assigns one on insert.
         */
        fun create(tackleId: String, cognitoId: String?,uploadedAt: String): IMZ100Setting{
            return IMZ100Setting(
                tackleId= tackleId,
                cognitoId = cognitoId,
                createdAt = DateTimeFormatter.ofPattern(DATE_TIME_FORMAT).format(
                    LocalDateTime.now(DATE_TIME_ZONE_OFFSET)
                ),
                uploadedAt =uploadedAt)
        }
    }





    // リールの設定値（クリプティック）
    override var reelSettingParams: IMZReelSettingCrypticParams?
        set(newValue) {
        // リールの設定値（クリプティック）
        this.reelSetting = newValue?.toByteArray()
    }
        get() {
        // A null blob yields null. Otherwise the blob is decrypted and parsed on each read, so
        // changes to the returned object are lost until it is assigned back.
        val code = this.reelSetting ?: return null
        return IMZ100ReelSettingCrypticParams(code)
    }

    // リールのブレーキの設定値（クリプティック）
    override var reelBrakeParams: NewXReelBrakeCrypticParams?
        set(newValue) {
        this.reelBrake = newValue?.toByteArray()
    }
        get() {
        val byteArray = reelBrake ?: return null
        return NewXReelBrakeCrypticParams(byteArray)
    }

    override var reelSpoolParams: List<NewXReelSpoolCrypticParams>?
        get() {
        val byteArray = reelSpool ?: return null
        val data = MReelCrypto.instance.decrypt(byteArray)
        // The TypeToken keeps the List element type, which Gson needs to build
        // NewXReelSpoolCrypticParams items instead of generic maps.
        val type = object : TypeToken<List<NewXReelSpoolCrypticParams>>() {}.type
        return Gson().fromJson(data, type)

    }

    // リールのスプールの設定値（クリプティック）
        set(value) {
        // Assigning null clears the blob instead of storing an encrypted empty list.
        this.reelSpool = value?.let {
            val json = Gson().toJson(it)
            MReelCrypto.instance.encrypt(json)
        }
    }

    val latestReelSpoolParam: NewXReelSpoolCrypticParams?
        get() {
        val spools = reelSpoolParams ?: return null

        // Entries whose createdAt is not an ISO local date-time rank as LocalDateTime.MIN, so any
        // entry that parses wins. An empty list gives null, and among equal times the first entry
        // is kept.
        return spools.maxByOrNull { spool -> parseDateTimeOrMin(spool.createdAt) }

    }
    private fun parseDateTimeOrMin(createdAt: String): LocalDateTime {
        try {
            return LocalDateTime.parse(createdAt, DateTimeFormatter.ISO_LOCAL_DATE_TIME)
        } catch (_: Exception){
            return LocalDateTime.MIN
        }
    }

}
