/*
 * Extension functions that switch a chart Entry's icon between its selected and deselected fish
 * mark. Every call reads the catch fields from the Entry's data payload through wakasagiLineData.
 * The Live pair sends those fields to WakasagiDynamicLineChart, and the TheDay pair sends them to
 * WakasagiLineChart.
 */
package com.lanvalin.official.wakasagi.linechart

import android.content.Context
import com.lanvalin.official.wakasagi.database.history.WakasagiHistoryOfflineSettingFishingCatchAtCrypticParams
import com.lanvalin.official.wakasagi.model.entity.history.WakasagiFishingEvent
import com.github.mikephil.charting.data.Entry

/**
 * This is an unchecked cast, so it throws when the Entry's data is null or is not a
 * WakasagiLineData.
 */
val Entry.wakasagiLineData: WakasagiLineData
    get() = data as WakasagiLineData
fun Entry.wakasagiSelectLive(context: Context) {
    icon = WakasagiDynamicLineChart.fetchFishMarkImage(
        context,
        WakasagiHistoryOfflineSettingFishingCatchAtCrypticParams(
            wakasagiLineData.createdAt,
            wakasagiLineData.hit,
            wakasagiLineData.isMain,
        ), true)
}
fun Entry.wakasagiDeselectLive(context: Context) {
    icon = WakasagiDynamicLineChart.fetchFishMarkImage(
        context,
        WakasagiHistoryOfflineSettingFishingCatchAtCrypticParams(
            wakasagiLineData.createdAt,
            wakasagiLineData.hit,
            wakasagiLineData.isMain,
        ), false)
}
/**
 * Unlike the Live variants, this also passes mixReelFlag and a null fourth argument; clutchFlag is
 * not used.
 */
fun Entry.wakasagiSelectTheDay(context: Context) {
    icon = WakasagiLineChart.fetchFishMarkImage(
        context,
        WakasagiFishingEvent.FishingCatchAt(
        wakasagiLineData.createdAt,
        wakasagiLineData.hit,
        wakasagiLineData.isMain,
        null,
        wakasagiLineData.mixReelFlag
    ), true)
}
fun Entry.wakasagiDeselectTheDay(context: Context) {
    icon = WakasagiLineChart.fetchFishMarkImage(
        context,
        WakasagiFishingEvent.FishingCatchAt(
            wakasagiLineData.createdAt,
            wakasagiLineData.hit,
            wakasagiLineData.isMain,
            null,
            wakasagiLineData.mixReelFlag
        ), false)
}
