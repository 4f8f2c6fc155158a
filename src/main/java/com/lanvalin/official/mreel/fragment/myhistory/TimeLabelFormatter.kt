/*
 * Labels an x value as hour, minute and second. It calls createdAtInSystemTimeZone once for each
 * of the patterns HH, mm and ss and joins the three parts with colons.
 */
package com.lanvalin.official.mreel.fragment.myhistory

import com.lanvalin.official.mreel.linechart.MReelLineChart
import com.github.mikephil.charting.formatter.ValueFormatter

// 時分秒を連結して表記用文字列にするヘルパー
class TimeLabelFormatter: ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        val hh = MReelLineChart.createdAtInSystemTimeZone(value, "HH") + ":"
        val mm = MReelLineChart.createdAtInSystemTimeZone(value, "mm") + ":"
        val ss = "${MReelLineChart.createdAtInSystemTimeZone(value, "ss")}"
        return hh + mm + ss // → "HH:mm:ss"
    }
}
