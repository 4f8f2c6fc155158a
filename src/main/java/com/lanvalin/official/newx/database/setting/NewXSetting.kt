/*
 * Defines the Room row for one tackle's settings, holding the reel setting, brake and spool data
 * as BLOB columns. Typed properties convert between these bytes and parameter objects on every
 * access, so a read builds new objects each time. Changes reach the row only when a value is
 * assigned back. The spool list is stored as JSON encrypted through MReelCrypto. create builds a
 * fresh row with a UTC timestamp and no reel data.
 */
package com.lanvalin.official.newx.database.setting

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.lanvalin.official.mreel.database.MReelCrypto
import com.lanvalin.official.newx.database.imzCommon.IMZReelSettingCrypticParams
import com.lanvalin.official.newx.database.imzCommon.IMZSettingEntity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Serializable
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

@Entity(tableName = NewXSetting.TABLE_NAME)
data class NewXSetting(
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
    @ColumnInfo(name = IMZSettingEntity.COLUMN_REEL_SETTING, typeAffinity = ColumnInfo.BLOB)
    override var reelSetting: ByteArray? = null,
    @ColumnInfo(name = IMZSettingEntity.COLUMN_REEL_BRAKE, typeAffinity = ColumnInfo.BLOB)
    override var reelBrake: ByteArray? = null,
    @ColumnInfo(name = IMZSettingEntity.COLUMN_REEL_SPOOL, typeAffinity = ColumnInfo.BLOB)
    override var reelSpool: ByteArray? = null
) : Serializable, IMZSettingEntity {

    /**
     * Assigning null clears the column, because value?.toByteArray() yields null.
     */
    override var reelSettingParams: IMZReelSettingCrypticParams?
        get() = reelSetting?.let { NewXReelSettingCrypticParams(it) }
        set(value) {
            reelSetting = value?.toByteArray()
        }

    /**
     * Works like reelSettingParams: a new object is built from the bytes on each read, and null
     * clears the column.
     */
    override var reelBrakeParams: NewXReelBrakeCrypticParams?
        get() = reelBrake?.let { NewXReelBrakeCrypticParams(it) }
        set(value) {
            reelBrake = value?.toByteArray()
        }

    override var reelSpoolParams: List<NewXReelSpoolCrypticParams>?
        get() {
            // A null column gives a null list; otherwise the bytes are decrypted and the resulting
            // string is parsed as JSON.
            return reelSpool?.let {
                val decryptedString = MReelCrypto.getInstance().decrypt(it)
                // The anonymous TypeToken subclass keeps the generic element type at runtime;
                // without it Gson would produce untyped maps instead of
                // NewXReelSpoolCrypticParams.
                val type = object : TypeToken<List<NewXReelSpoolCrypticParams>>() {}.type
                Gson().fromJson<List<NewXReelSpoolCrypticParams>>(decryptedString, type)
            }
        }
        set(value) {
            // When value is null, the let chain yields null, so the column is cleared rather than
            // an encrypted empty entry being stored.
            value?.let {
                val json = Gson().toJson(value)
                MReelCrypto.getInstance().encrypt(json)
            }.let {
                reelSpool = it
            }
        }

    // Newest spool entry by createdAt; entries with unparsable dates count as oldest.
    val latestReelSpoolParam: NewXReelSpoolCrypticParams?
        get() = reelSpoolParams?.maxByOrNull { it.createdAt.toLocalDateTimeOrMin() }

    /**
     * A "T"-separated ISO value parses on the first try and a space-separated minute value on the
     * second. Anything else becomes LocalDateTime.MIN, so it never wins maxByOrNull unless every
     * entry fails.
     */
    private fun String.toLocalDateTimeOrMin(): LocalDateTime = try {
        LocalDateTime.parse(this, DateTimeFormatter.ISO_LOCAL_DATE_TIME)
    } catch (e: Exception) {
        try {
            LocalDateTime.parse(this, DateTimeFormatter.ofPattern(DATE_TIME_FORMAT))
        } catch (e: Exception) {
            LocalDateTime.MIN
        }
    }

    companion object {
        const val TABLE_NAME = "newx_setting"
        const val MAX_REEL_SPOOL_COUNT = 6

        private val DATE_TIME_ZONE_OFFSET = ZoneOffset.UTC
        private const val DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm"

        fun create(tackleId: String, cognitoId: String?, uploadedAt: String): NewXSetting {
            // The pattern gives minute precision in UTC with a space separator, unlike the ISO
            // form; spool entry dates are parsed in either form.
            val createdAt = DateTimeFormatter.ofPattern(DATE_TIME_FORMAT).format(LocalDateTime.now(DATE_TIME_ZONE_OFFSET))
            // id defaults to 0, so Room assigns a key on insert; reelSetting and reelBrake stay at
            // their null defaults.
            return NewXSetting(
                tackleId = tackleId,
                cognitoId = cognitoId,
                createdAt = createdAt,
                uploadedAt = uploadedAt,
                reelSpool = null,
            )
        }
    }

}
