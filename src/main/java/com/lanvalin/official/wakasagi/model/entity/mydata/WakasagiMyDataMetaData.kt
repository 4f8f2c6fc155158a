package com.lanvalin.official.wakasagi.model.entity.mydata

import com.amazonaws.amplify.generated.graphql.MyDataWAKASAGIMetaDataQuery
import com.lanvalin.official.newx.model.entity.mydata.NewXMyDataMetaData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The Wakasagi "My Data" totals: fishing days, fishing minutes and catches per month, and the
 * share of each tackle. The query carries no boat or fishing-type rates for this reel type.
 */
data class WakasagiMyDataMetaData(
    val tackleId: String?,
    val fishingEventPerYearMonth: List<NewXMyDataMetaData.MonthlyFishingEventCountItem>,
    val fishingTimePerYearMonth: List<NewXMyDataMetaData.MonthlyFishingEventCountItem>,
    val fishingCatchCountPerYearMonth: List<NewXMyDataMetaData.MonthlyFishingEventCountItem>,
    val tackleUsageRate: List<TackleUsageRateItem_wakasagi>,
) {

    companion object {

        fun createFrom(tackleId: String?, data: MyDataWAKASAGIMetaDataQuery.Data): WakasagiMyDataMetaData {
            val metaData = data.myDataWAKASAGIMetaData()

            // A null field from the query is read as an empty object.
            return WakasagiMyDataMetaData(
                tackleId,
                NewXMyDataMetaData.MonthlyFishingEventCountItem.createListFrom(metaData.fishing_event_per_year_month() ?: "{}"),
                NewXMyDataMetaData.MonthlyFishingEventCountItem.createListFrom(metaData.fishing_time_per_year_month() ?: "{}"),
                NewXMyDataMetaData.MonthlyFishingEventCountItem.createListFrom(metaData.fishing_catch_count_per_year_month() ?: "{}"),
                TackleUsageRateItem_wakasagi.createListFrom(metaData.tackle_usage_rate() ?: "{}"),
            )
        }
    }

    /**
     * One tackle's share of the fishing. The "その他" slice that sums the smaller tackles has an
     * empty tackle_id.
     */
    data class TackleUsageRateItem_wakasagi(
        val tackle_id: String,
        val tackle_name: String,
        val rate: Float,
    ) {
        val tackleName: String
            get() = tackle_name

        companion object {
            /**
             * jsonString: {"<tackle id>": {"<tackle name>": rate}, ...}, the same layout as the
             * tackle rates of the other vertical reel. Only the first name of each tackle is read.
             */
            fun createListFrom(jsonString: String): List<TackleUsageRateItem_wakasagi> {
                val type = object : TypeToken<Map<String, Map<String, Float>>>() {}.type
                val jsonMap: Map<String, Map<String, Float>> = Gson().fromJson(jsonString, type) ?: emptyMap()

                return jsonMap.map { (tackleId, value) ->
                    val (name, rate) = value.entries.firstOrNull()?.toPair() ?: ("" to 0F)
                    TackleUsageRateItem_wakasagi(tackleId, name, rate)
                }
            }
        }
    }
}
