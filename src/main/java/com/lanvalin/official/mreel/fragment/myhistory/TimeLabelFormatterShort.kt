/*
 * Builds the same hour:minute:second label as TimeLabelFormatter with identical code. It calls
 * createdAtInSystemTimeZone three times, once each for HH, mm and ss.
 */
package com.lanvalin.official.mreel.fragment.myhistory

import com.lanvalin.official.mreel.linechart.MReelLineChart
import com.github.mikephil.charting.formatter.ValueFormatter

// 時分秒を連結して表記用文字列にするヘルパー
class TimeLabelFormatterShort: ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        val hh = MReelLineChart.createdAtInSystemTimeZone(value, "HH") + ":"
        val mm = MReelLineChart.createdAtInSystemTimeZone(value, "mm") + ":"
        val ss = "${MReelLineChart.createdAtInSystemTimeZone(value, "ss")}"
        return hh + mm + ss // → "HH:mm:ss"
    }
}
