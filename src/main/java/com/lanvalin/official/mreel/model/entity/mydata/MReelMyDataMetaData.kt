/*
 * Builds a per-tackle statistics record from a GraphQL metadata query result, where each statistic
 * arrives as a JSON string. createFrom passes each string to the shared monthly-count parser or to
 * one of the RateItem parsers. createDummyFrom fills the same record with randomly generated
 * monthly counts and fixed rate maps. It serializes these with Gson so that they go through the
 * same parsers as real data.
 */
package com.lanvalin.official.mreel.model.entity.mydata

import com.amazonaws.amplify.generated.graphql.MyDataTEMAKIMetaDataQuery
import com.lanvalin.official.newx.model.entity.mydata.NewXMyDataMetaData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

data class MReelMyDataMetaData(
    val tackleId: String?,
    val fishingEventPerYearMonth: List<NewXMyDataMetaData.MonthlyFishingEventCountItem>,
    val fishingTimePerYearMonth: List<NewXMyDataMetaData.MonthlyFishingEventCountItem>,
    val fishingCatchCountPerYearMonth: List<NewXMyDataMetaData.MonthlyFishingEventCountItem>,
    val tackleUsageRate: List<RateItem>,
    val boatUsageRate: List<RateItem>,
    val fishingTypeUsageRate: List<RateItem>,
)
{

    companion object {

        fun createFrom(tackleId: String?, data: MyDataTEMAKIMetaDataQuery.Data): MReelMyDataMetaData
        {
            val metaData = data.myDataTEMAKIMetaData()

            // A null field from the query is read as an empty object.
            return MReelMyDataMetaData(
                tackleId,
                NewXMyDataMetaData.MonthlyFishingEventCountItem.createListFrom(metaData.fishing_event_per_year_month() ?: "{}"),
                NewXMyDataMetaData.MonthlyFishingEventCountItem.createListFrom(metaData.fishing_time_per_year_month() ?: "{}"),
                NewXMyDataMetaData.MonthlyFishingEventCountItem.createListFrom(metaData.fishing_catch_count_per_year_month() ?: "{}"),
                RateItem.createListFromTackle(metaData.tackle_usage_rate() ?: "{}"),
                RateItem.createListFrom(metaData.boat_usage_rate() ?: "{}"),
                RateItem.createListFrom(metaData.fishing_type_usage_rate() ?: "{}"),
            )
        }

        fun createDummyFrom(tackleId: String?, data: MyDataTEMAKIMetaDataQuery.Data): MReelMyDataMetaData
        {
            val metaData = data.myDataTEMAKIMetaData()

            // Keys are year and zero-padded month, so 2021 and month 3 give "2021-03"; four years
            // of twelve months give 48 entries, each a random count from 0 to 6000 inclusive. The
            // one map feeds all three monthly series.
            val dummyMonthlyCount = mutableMapOf<String, Int>().apply {
                for (year in 2020 .. 2023) {
                    for (month in 1 .. 12) {
                        set("${year}-${month.toString().padStart(2, '0')}", (0 .. 6000).random())
                    }
                }
            }
            return MReelMyDataMetaData(
                tackleId,
                NewXMyDataMetaData.MonthlyFishingEventCountItem.createListFrom(Gson().toJson(dummyMonthlyCount)),
                NewXMyDataMetaData.MonthlyFishingEventCountItem.createListFrom(Gson().toJson(dummyMonthlyCount)),
                NewXMyDataMetaData.MonthlyFishingEventCountItem.createListFrom(Gson().toJson(dummyMonthlyCount)),
                RateItem.createListFromTackle(Gson().toJson(mapOf("99" to 0.2, "136" to 0.2, "173" to 0.6))),
                RateItem.createListFrom(Gson().toJson(mapOf("船宿1" to 0.5, "船宿2" to 0.5))),
                RateItem.createListFrom(Gson().toJson(mapOf("釣種1" to 0.5, "釣種2" to 0.5))),
            )
        }
    }

    /**
     * Pairs a display name with the share value parsed for it from the JSON.
     */
    data class RateItem(val name: String, val rate: Float) {
        companion object {

            /**
             * Expects an object whose values are objects, and ignores the outer key. Name and rate
             * come from the first entry of each inner map, so {"99":{"A":0.2}} gives RateItem("A",
             * 0.2), and an empty inner map gives "" and 0. The list is sorted by ascending rate.
             */
            fun createListFromTackle(jsonString: String): List<RateItem> {
                // JSONを解析
                val type = object : TypeToken<Map<String, Map<String, Float>>>() {}.type
                val jsonMap: Map<String, Map<String, Float>> = Gson().fromJson(jsonString, type)

                return jsonMap.map {(key, value) ->
                    val name = value.toList().firstOrNull()?.first  ?: ""
                    val rate = value.toList().firstOrNull()?.second ?: 0F
                    RateItem(name, rate)
                }.sortedBy { it.rate }
            }

            /**
             * Each key becomes the name and its value the rate, in the map's iteration order with
             * no sorting. An empty key is shown as "その他", and "{}" gives an empty list.
             */
            fun createListFrom(jsonString: String): List<RateItem> {
                // JSONを解析
                val type = object : TypeToken<Map<String, Float>>() {}.type
                val jsonMap: Map<String, Float> = Gson().fromJson(jsonString, type)

                return jsonMap.map { (key, value) ->
                    RateItem(key.ifEmpty { "その他" }, value)
                }
            }

        }
    }
}
