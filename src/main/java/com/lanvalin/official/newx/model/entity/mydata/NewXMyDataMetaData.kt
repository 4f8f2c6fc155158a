/*
 * Converts one GraphQL metadata query result for a tackle into a summary: total cast count, the
 * five longest casts, brake mode rates per reel type and fishing events per month. createFrom is
 * the entry point and hands each raw field to a nested type's factory, most of which parse JSON
 * strings with Gson. A missing JSON field falls back to an empty object, so that part comes out
 * empty, while malformed numbers, dates or keys throw from the parsers.
 */
package com.lanvalin.official.newx.model.entity.mydata

import com.amazonaws.amplify.generated.graphql.MyDataMetaDataV3Query
import com.lanvalin.official.entity.Carry
import com.lanvalin.official.entity.UploadCastingData
import com.lanvalin.official.entity.UploadLogDataEntity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.time.LocalDateTime
import java.time.YearMonth
import java.time.format.DateTimeFormatter

data class NewXMyDataMetaData(
    val tackleId: String?,
    val totalCastCount: Int,
    val castCarryRanking: List<CastCarryRankingItem>,
    val brakeModeRate: BrakeModeRate,
    val monthlyFishingEventCount: List<MonthlyFishingEventCountItem>
) {
    companion object {
        fun createFrom(tackleId: String?, data: MyDataMetaDataV3Query.Data): NewXMyDataMetaData {
            val myDataMetaData = data.myDataMetaDataV3()

            val castCarryRankingQueryList = myDataMetaData.cast_carry_ranking() ?: listOf()
            // Ranks casts by carry distance, longest first, and keeps at most five; with fewer
            // casts the list is shorter, and equal carries keep their query order because the sort
            // is stable.
            val castCarryRanking = castCarryRankingQueryList.mapNotNull { CastCarryRankingItem.createFrom(it) }
                .sortedByDescending { it.carry }
                .take(5)

            // A null rate field becomes the empty JSON object, which Gson parses to an empty map,
            // so both reel lists come out empty.
            val rawBrakeModeRate = myDataMetaData.brake_mode_rate() ?: "{}"
            val brakeModeRate = BrakeModeRate.createListFrom(rawBrakeModeRate)

            val rawMonthlyFishingEventCount = myDataMetaData.fishing_event_per_year_month() ?: "{}"
            val monthlyFishingEventCount = MonthlyFishingEventCountItem.createListFrom(rawMonthlyFishingEventCount)

            return NewXMyDataMetaData(
                tackleId, myDataMetaData.total_cast_count(), castCarryRanking, brakeModeRate, monthlyFishingEventCount
            )
        }
    }

    // jsonString: {"IMZ": {brakeModeId: rate, ...}, "IMZ100": {brakeModeId: rate, ...}}
    data class BrakeModeRate(val imzBrakeModeRate: List<BrakeModeRateItem>, val imz100BrakeModeRate: List<BrakeModeRateItem>) {
        companion object {
            fun createListFrom(jsonString: String): BrakeModeRate {
                val gson = Gson()
                // Ids and rates arrive as strings inside the nested objects and are converted
                // below; a non-numeric id or rate throws NumberFormatException.
                val type = object : TypeToken<Map<String, Map<String, String>>>() {}.type
                val jsonMap: Map<String, Map<String, String>> = gson.fromJson(jsonString, type)

                // An absent "IMZ" or "IMZ100" key gives an empty list for that reel type; unlike
                // BrakeModeRateItem.createListFrom, no sort by brake mode id is applied here.
                val imz = jsonMap["IMZ"]?.map { (brakeModeId, rate) ->
                    BrakeModeRateItem(brakeModeId.toInt(), rate.toFloat())
                } ?: listOf()
                val imz100 = jsonMap["IMZ100"]?.map { (brakeModeId, rate) ->
                    BrakeModeRateItem(brakeModeId.toInt(), rate.toFloat())
                } ?: listOf()

                return NewXMyDataMetaData.BrakeModeRate(imz, imz100)
            }

            // 空の BrakeModeRate オブジェクトを作成
            fun createEmptyBrakeModeRate(): BrakeModeRate {
                return BrakeModeRate(emptyList(), emptyList())
            }
        }
    }

    data class BrakeModeRateItem(val brakeModeId: Int, val rate: Float) {
        companion object {
            // jsonString: {brakeModeId: rate, ...}
            fun createListFrom(jsonString: String): List<BrakeModeRateItem> {
                val gson = Gson()
                val type = object : TypeToken<Map<Int, Float>>() {}.type
                val jsonMap: Map<Int, Float> = gson.fromJson(jsonString, type)

                val brakeModeRateItemList = jsonMap.map {
                    BrakeModeRateItem(it.key, it.value)
                }
                // Orders items by id, so {"3": 0.2, "1": 0.8} yields (1, 0.8) then (3, 0.2).
                return brakeModeRateItemList.sortedBy { it.brakeModeId }
            }
        }
    }

    data class MonthlyFishingEventCountItem(val yearMonth: YearMonth, val fishingEventCount: Int) {
        companion object {
            fun createListFrom(jsonString: String): List<MonthlyFishingEventCountItem> {
                // jsonString: {"yyyy-MM": count, ...}
                val gson = Gson()
                // key が yyyy-MM 形式
                val formatter = DateTimeFormatter.ofPattern("yyyy-MM")

                val type = object: TypeToken<Map<String, Int>>() {}.type
                val jsonMap = gson.fromJson<Map<String, Int>>(jsonString, type)

                // Each key must match yyyy-MM exactly, otherwise YearMonth.parse throws
                // DateTimeParseException.
                val monthlyFishingEventCountItemList = jsonMap.map {
                    MonthlyFishingEventCountItem(
                        YearMonth.parse(it.key, formatter),
                        it.value
                    )
                }
                // YearMonth compares chronologically, so the list runs from the earliest month to
                // the latest.
                return monthlyFishingEventCountItemList.sortedBy { it.yearMonth }
            }
        }
    }

    data class CastCarryRankingItem(
        val castDateTime: LocalDateTime,
        val carry: Double,
        val brakeModeId: Int
    ) {
        companion object {
            fun createFrom(item: MyDataMetaDataV3Query.Cast_carry_ranking): CastCarryRankingItem {
                val casting = item.casting()
                val castMetadata = item.castMetadata()

                val gson = Gson()

                // ISO_LOCAL_DATE_TIME takes no zone or offset, so a timestamp that carries one
                // fails to parse.
                val castDateTime = LocalDateTime.parse(casting.castDateTime(), DateTimeFormatter.ISO_LOCAL_DATE_TIME)
                val type = object : TypeToken<UploadLogDataEntity<UploadCastingData>>() {}.type
                val data = gson.fromJson<UploadLogDataEntity<UploadCastingData>>(casting.relatedDataSet(), type)
                // The mask keeps only the low 16 bits of the execution mode, so a value that
                // converts to -1 becomes 65535.
                val brakeModeId = data.data.pattern.executionMode.toInt() and 0xFFFF

                // The carry distance is read from a separate JSON string in the cast metadata, not
                // from the casting record.
                val carry = gson.fromJson(castMetadata.dataValue(), Carry::class.java)

                return CastCarryRankingItem(castDateTime, carry.carry, brakeModeId)
            }
        }
    }
}
