/*
 * Stores one fishing record per row, keyed by tackle and fishing day, with an encrypted blob
 * holding the free-text parameters. fishingParams decodes that blob through
 * NewXFishingCrypticParams and writes it back. create stamps createdAt with the current UTC date,
 * and toFishingEventNote maps the row into a fishing event note.
 */
package com.lanvalin.official.newx.database.fishing

import com.lanvalin.official.newx.model.entity.fishingdata.fishingevent.FishingEvent
import com.lanvalin.official.newx.model.entity.fishingdata.fishingevent.FishingEventNote
import java.io.Serializable
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

data class NewXFishing(
    val id: Long = 0,
    val tackleId: String?,
    val cognitoId: String?,
    val createdAt: String?,
    val fishingDay: String?,
    var uploadedAt: String?,
    var fishing: ByteArray? = null,
) : Serializable {
    /**
     * The getter decrypts the blob on every read and returns a new object each time, so edits to
     * that object are lost unless it is assigned back. Assigning null clears the blob.
     */
    var fishingParams: NewXFishingCrypticParams?
        get() {
            val fishing = fishing ?: return null

            return NewXFishingCrypticParams(fishing)
        }
        set(value) {
            fishing = value?.toByteArray()
        }

    fun toFishingEventNote(): FishingEvent.Metadata<FishingEventNote> {
        // A null createdAt or uploadedAt becomes an empty string, and the note text is empty when
        // no blob is stored. updatedAt is filled from uploadedAt.
        return FishingEvent.Metadata(
            id = id.toString(),
            tackleId = tackleId,
            createdAt = createdAt.orEmpty(),
            updatedAt = uploadedAt.orEmpty(),
            content = FishingEventNote(fishingParams?.fishingMemo ?: ""),
        )
    }

    companion object {
        const val TABLE_NAME = "newx_fishing"
        private val DATE_TIME_ZONE_OFFSET: ZoneOffset = ZoneOffset.UTC
        private const val DATE_TIME_FORMAT = "uuuu-MM-dd"
        public fun create(
            tackleId: String?,
            cognitoId: String?,
            fishingDay: String?,
            uploadedAt: String?,
        ): NewXFishing {
            // createdAt holds only year-month-day in UTC with no time part, so two records made on
            // the same UTC day share the same value.
            val formatter = DateTimeFormatter.ofPattern(DATE_TIME_FORMAT)
            val nowUtc = LocalDateTime.now(DATE_TIME_ZONE_OFFSET)
            val createdAt = formatter.format(nowUtc)

            // id is left at its default of 0.
            return NewXFishing(
                tackleId = tackleId,
                cognitoId = cognitoId,
                createdAt = createdAt,
                fishingDay = fishingDay,
                uploadedAt = uploadedAt,
            )
        }
    }
}
