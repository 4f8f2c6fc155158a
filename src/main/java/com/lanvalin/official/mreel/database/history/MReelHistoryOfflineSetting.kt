/*
 * A Room row holding offline history settings for one tackle and fishing day. The settings live as
 * raw bytes in fishing, and fishingParams wraps and unwraps them as
 * MReelHistoryOfflineSettingFishingCrypticParams. create() stamps createdAt as a minute-precision
 * UTC string. updatedAt is an ISO instant that the DAO compares with uploadedAt to find rows still
 * waiting for upload. toFishingEvent() rebuilds the in-app event from the stored params.
 */
package com.lanvalin.official.mreel.database.history

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.lanvalin.official.mreel.model.entity.myhistory.MReelFishingEvent
import com.lanvalin.official.newx.model.entity.fishingdata.fishingevent.FishingEvent
import java.io.Serializable
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

@Entity(tableName = MReelHistoryOfflineSetting.TABLE_NAME)
data class MReelHistoryOfflineSetting(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val cognitoId: String?,
    val tackleId: String,
    val createdAt: String,
    val fishingDay: String,
    var fishing: ByteArray? = null,
    var uploadedAt: String = "",
    var updatedAt: String = "",
): Serializable {

    /**
     * Runs on every construction, including copy() and rows Room builds; updatedAt is set to the
     * current time only when empty.
     */
    init {
        if (updatedAt.isEmpty()) updateTimestamp()
    }

    /**
     * Stores the time in the same Instant form that the DAO's strftime('%s', updatedAt) parses.
     */
    fun updateTimestamp() {
        updatedAt = LocalDateTime.now(DATE_TIME_ZONE_OFFSET).toInstant(DATE_TIME_ZONE_OFFSET).toString()
    }

    /**
     * Each read builds a new params object from the stored bytes, and gives null when fishing is
     * null. Assigning a value stores it through toByteArray(), and assigning null clears the
     * column.
     */
    var fishingParams: MReelHistoryOfflineSettingFishingCrypticParams?
        get() {
            return fishing?.let(::MReelHistoryOfflineSettingFishingCrypticParams)
        }
        set(newValue) {
            fishing = newValue?.toByteArray()
        }

    fun toFishingEvent(): MReelFishingEvent {
        // Reads the property once into a local, so the bytes are wrapped a single time instead of
        // once per field below.
        val fishingParams = fishingParams
        // When params are null, every text field and the catch list come out empty. Note, type and
        // inn metadata use the fixed id "1" and an empty tackleId. Each catch marking without its
        // own id gets its 1-based position, so the third becomes "3". Catch markings keep their
        // own updatedAt.
        return MReelFishingEvent(
            id.toString(),
            "",
            "",
            createdAt,
            "",
            createdAt,
            updatedAt,
            emptyList(),
            note = FishingEvent.Metadata(
                id = "1",
                tackleId = "",
                createdAt = createdAt,
                updatedAt = updatedAt,
                content = MReelFishingEvent.Note(
                    note = fishingParams?.fishingMemo.orEmpty(),
                ),
            ),
            fishingType = FishingEvent.Metadata(
                id = "1",
                tackleId = "",
                createdAt = createdAt,
                updatedAt = updatedAt,
                content = MReelFishingEvent.FishingType(
                    fishingType = fishingParams?.fishingType.orEmpty(),
                ),
            ),
            boatInn = FishingEvent.Metadata(
                id = "1",
                tackleId = "",
                createdAt = createdAt,
                updatedAt = updatedAt,
                content = MReelFishingEvent.BoatInn(
                    boatInn = fishingParams?.fishingInn.orEmpty(),
                ),
            ),
            fishingCatchAt = fishingParams?.fishingMarkings?.mapIndexed { index, catch ->
                FishingEvent.Metadata(
                    id = catch.id ?: index.plus(1).toString(),
                    tackleId = tackleId,
                    createdAt = createdAt,
                    updatedAt = catch.updatedAt,
                    content = catch.toFishingEventMetadata(),
                )
            }.orEmpty(),
        )
    }

    companion object {
        const val TABLE_NAME = "mreel_history_offline_setting"
        /**
         * UTC is the offset for both createdAt and updatedAt, so the DAO's time arithmetic needs
         * no zone conversion.
         */
        val DATE_TIME_ZONE_OFFSET: ZoneOffset = ZoneOffset.UTC
        /**
         * HH is hour-of-day 0–23, so the hour after midnight prints as 00, e.g. "00:05".
         */
        private const val DATE_TIME_FORMAT = "uuuu-MM-dd HH:mm"
        /**
         * Only createdAt is set here, as uuuu-MM-dd HH:mm in UTC. The id stays 0, fishing stays
         * null, uploadedAt stays empty, and init fills updatedAt.
         */
        fun create(cognitoId: String?, tackleId: String, fishingDay: String) = MReelHistoryOfflineSetting(
            cognitoId = cognitoId,
            tackleId = tackleId,
            createdAt = DateTimeFormatter.ofPattern(DATE_TIME_FORMAT).format(LocalDateTime.now(DATE_TIME_ZONE_OFFSET)),
            fishingDay = fishingDay,
        )
    }
}
