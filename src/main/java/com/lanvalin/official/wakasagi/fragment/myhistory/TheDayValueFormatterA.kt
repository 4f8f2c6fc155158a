/*
 * Formats a chart value as HH:mm:ss text. It calls WakasagiLineChart.createdAtInSystemTimeZone
 * once each for hour, minute and second and joins the parts with colons.
 */
package com.lanvalin.official.wakasagi.fragment.myhistory

import com.lanvalin.official.wakasagi.linechart.WakasagiLineChart
import com.github.mikephil.charting.formatter.ValueFormatter

internal class TheDayValueFormatterA: ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        val hour = WakasagiLineChart.createdAtInSystemTimeZone(value, "HH") + ":"
        val min = WakasagiLineChart.createdAtInSystemTimeZone(value, "mm") + ":"
        val sec = "" + WakasagiLineChart.createdAtInSystemTimeZone(value, "ss")
        return hour + min + sec
    }
}
