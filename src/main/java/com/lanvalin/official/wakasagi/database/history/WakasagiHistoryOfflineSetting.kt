/*
 * Stores one offline wakasagi fishing history record as a Room row, keeping its fishing details
 * and per-catch entries as byte arrays. Typed properties decode those bytes on each read and
 * encode them on each write: the fishing block goes through its params class, and the catch list
 * is stored as Gson JSON encrypted by the shared crypto instance. toFishingEvent turns a row into
 * the model event. create stamps a new row's creation time in UTC, and the init block and
 * updateTimestamp keep updatedAt filled.
 */
package com.lanvalin.official.wakasagi.database.history

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.lanvalin.official.mreel.database.MReelCrypto
import com.lanvalin.official.newx.model.entity.fishingdata.fishingevent.FishingEvent
import com.lanvalin.official.wakasagi.model.entity.history.WakasagiFishingEvent
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Serializable
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/**
 * Because this is a data class with ByteArray fields, equals and hashCode compare those arrays by
 * reference, not by contents.
 */
@Entity(tableName = WakasagiHistoryOfflineSetting.TABLE_NAME)
data class WakasagiHistoryOfflineSetting(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val cognitoId: String?,
    val tackleId: String,
    val createdAt: String,
    val fishingDay: String,
    @ColumnInfo var fishingCatchAts: ByteArray? = null,
    @ColumnInfo var fishing: ByteArray? = null,
    @ColumnInfo var uploadedAt: String = "",
    @ColumnInfo var updatedAt: String = "",
    @ColumnInfo var resetAt: Long = 0,
) : Serializable {

    /**
     * The JVM names are changed so this property's accessors do not clash with the explicit
     * getFishingParams and setFishingParams functions, which have the same signatures.
     */
    @get:JvmName("fishingParamsValue")
    @set:JvmName("fishingParamsAssign")
    var fishingParams: WakasagiHistoryOfflineSettingFishingCrypticParams?
        get() {
            // A new params object is built from the stored bytes on every read; null bytes give
            // null.
            return fishing?.let {
                return@let WakasagiHistoryOfflineSettingFishingCrypticParams(it)
            }
        }
        set(value) = setFishingParams(value)

    // Callers use both the property and the accessor-named functions.
    fun getFishingParams() = fishingParams

    fun setFishingParams(newValue: WakasagiHistoryOfflineSettingFishingCrypticParams?) {
        fishing = newValue?.toByteArray()
    }

    @get:JvmName("fishingCatchAtsParamsValue")
    @set:JvmName("fishingCatchAtsParamsAssign")
    var fishingCatchAtsParams: List<WakasagiHistoryOfflineSettingFishingCatchAtCrypticParams>?
        get() {
            // Each read decrypts the stored bytes to JSON and parses a fresh list; the TypeToken
            // keeps the generic element type that a plain class literal would lose.
            return fishingCatchAts?.let {
                val jsonString = MReelCrypto.instance.decrypt(it)
                val type = object : TypeToken<List<WakasagiHistoryOfflineSettingFishingCatchAtCrypticParams>>() {}.type
                return@let Gson().fromJson<List<WakasagiHistoryOfflineSettingFishingCatchAtCrypticParams>>(jsonString, type)
            }
        }
        set(value) = setFishingCatchAtsParams(value)

    fun getFishingCatchAtsParams() = fishingCatchAtsParams

    fun setFishingCatchAtsParams(value: List<WakasagiHistoryOfflineSettingFishingCatchAtCrypticParams>?) {
        // A null list clears the column rather than storing encrypted empty JSON.
        fishingCatchAts = value?.let {
            val jsonString = Gson().toJson(it)
            return@let MReelCrypto.instance.encrypt(jsonString)
        }
    }

    fun toFishingEvent(): WakasagiFishingEvent {
        // Read each decoded property once into a local, since every access decrypts and parses
        // again.
        val fishingParams = fishingParams
        val fishingCatchAtsParams = fishingCatchAtsParams

        // Missing fishing params give an empty memo, an empty spot and a total of 0; a total that
        // is not a whole number, such as "12.5", also becomes 0. Catch entries are labelled by
        // position from 1, so two entries become "L1" and "L2", each tied to this row's tackleId.
        return WakasagiFishingEvent(
            id.toString(),
            "",
            "",
            createdAt,
            "",
            createdAt,
            updatedAt,
            FishingEvent.Metadata(
                "1",
                "",
                "",
                updatedAt,
                WakasagiFishingEvent.Note(fishingParams?.fishingMemo ?: "")
            ),
            FishingEvent.Metadata(
                "1",
                "",
                "",
                updatedAt,
                WakasagiFishingEvent.FishingSpot(fishingParams?.fishingSpot ?: "")
            ),
            FishingEvent.Metadata(
                "1",
                "",
                "",
                updatedAt,
                WakasagiFishingEvent.FishingTotalCount(
                    fishingParams?.fishingTotalCount?.toLongOrNull() ?: 0
                )
            ),
            fishingCatchAtsParams?.mapIndexed { index, params ->
                return@mapIndexed FishingEvent.Metadata(
                    "L${index + 1}",
                    tackleId,
                    "",
                    params.updatedAt,
                    WakasagiFishingEvent.FishingCatchAt(
                        params.fishingCatchAt,
                        params.fishingCount,
                        params.isMain,
                        null
                    )
                )
            } ?: listOf()
        )
    }

    /**
     * Runs on every construction, including copy(); updatedAt is set to the current time only when empty.
     */
    init {
        if (updatedAt.isEmpty()) updateTimestamp()
    }

    fun updateTimestamp() {
        val rightNow: LocalDateTime = LocalDateTime.now(DATE_TIME_ZONE_OFFSET)
        // Stores an ISO-8601 instant in UTC ending in Z. This is a different format from the
        // minute-precision createdAt written by create.
        updatedAt = rightNow.toInstant(DATE_TIME_ZONE_OFFSET).toString()
    }

    companion object {
        const val TABLE_NAME = "wakasagi_history_offline_setting"

        /**
         * HH is hour-of-day from 0 to 23, so the midnight hour prints as 00.
         */
        private const val DATE_TIME_FORMAT = "uuuu-MM-dd HH:mm"
        val DATE_TIME_ZONE_OFFSET: ZoneOffset = ZoneOffset.UTC

        fun create(
            cognitoId: String?,
            tackleId: String,
            fishingDay: String
        ): WakasagiHistoryOfflineSetting {
            val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern(DATE_TIME_FORMAT)
            val rightNow: LocalDateTime = LocalDateTime.now(DATE_TIME_ZONE_OFFSET)

            // updatedAt is left empty here, so the init block fills it with the current instant.
            return WakasagiHistoryOfflineSetting(
                cognitoId = cognitoId,
                tackleId = tackleId,
                createdAt = formatter.format(rightNow),
                fishingDay = fishingDay
            )
        }
    }
}
