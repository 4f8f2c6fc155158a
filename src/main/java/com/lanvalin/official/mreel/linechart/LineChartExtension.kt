/*
 * Finds an entry that has an icon near a given time. The live lookup returns the first entry in
 * list order whose createdAt lies within ±tolerance. It reads createdAt from MReelLineData, and
 * otherwise from wakasagiLineData. The other two lookups first filter by formatted time or by the
 * tolerance window. They then turn each candidate into a pixel x with getPosition and ask the
 * chart again through getEntryByTouchPoint. The returned entry therefore comes from the chart's
 * own hit test.
 */
package com.lanvalin.official.mreel.linechart

import com.lanvalin.official.wakasagi.linechart.wakasagiLineData
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry

/**
 * ライブ中に使う
 * 指定された時間(提督が実際に釣った時間)に一番近いアイコンを取得します
 * @param list アイコンがついているEntryのリスト
 * @param createdAt 提督が実際に釣った時間
 * @param tolerance 上記の時間からさらにどれだけずれを許容するか、ずれを大きくすれば複数候補のアイコンが帰って来やすい
 * @return アイコンが含まれているデータがない場合にはnullを返します
 */
fun LineChart.getLiveTimeNearestIconEntry(
    list: List<Entry>,
    createdAt: Long,
    tolerance: Long = 10
): Entry? {
    // The first match in list order wins, not the closest one. With createdAt 1000 and tolerance
    // 10, any icon entry from 990 to 1010 inclusive matches.
    for (iconEntry in list) {
        val entryCreatedAt: Long =
            if (iconEntry.data is MReelLineData) iconEntry.getLineData().createdAt
            else iconEntry.wakasagiLineData.createdAt
        // 指定された時間toleranceの範囲内なら選択する
        if (entryCreatedAt <= createdAt + tolerance && entryCreatedAt >= createdAt - tolerance && iconEntry.icon != null) {
            return iconEntry
        }
    }

    return null
}

/**
 * ライブ開始時や再読込時などのVisibleXRangeが変わっていても確実に対象のアイコンを返す
 * 指定時刻に一見近いアイコンを取得します
 * @param list アイコンがついているEntryのリスト
 * @param createdAt 取得したい時刻
 * @return アイコンが含まれているデータがない場合にはnullを返します
 */
fun LineChart.getTimeNearestIconEntry(
    list: List<Entry>,
    createdAt: String
): Entry? {
    val iconEntry = list
        .filter {
            // The comparison is exact string equality, so createdAt must use the same "H:m:s"
            // formatting.
            MReelLineChart.createdAtInSystemTimeZone(it.x, "H:m:s") == createdAt
        }

    val touchPointList = iconEntry
        .map {
            val pointF = getPosition(it, YAxis.AxisDependency.LEFT)
            pointF.x.toInt()
        }

    touchPointList.forEach {
        // The hit test may return a different entry from the filtered one, so its icon is checked
        // again.
        val entry = getEntryByTouchPoint(it.toFloat(), 0F)
        if (entry != null && entry.icon != null) {
            return entry
        }
    }

    // An empty list, or no hit that has an icon, gives null.
    return null
}

/**
 * ライブ開始時や再読込時などのVisibleXRangeが変わっていても確実に対象のアイコンを返す
 * 指定された時間(提督が実際に釣った時間)に一番近いアイコンを取得します
 * @param list アイコンがついているEntryのリスト
 * @param createdAt 提督が実際に釣った時間
 * @param tolerance 上記の時間からさらにどれだけずれを許容するか、ずれを大きくすれば複数候補のアイコンが帰って来やすい
 * @return アイコンが含まれているデータがない場合にはnullを返します
 */
fun LineChart.getTimeNearestIconEntryWithTolerance(
    list: List<Entry>,
    createdAt: Long,
    tolerance: Long
): Entry? {
    // The window is inclusive. With createdAt 500 and tolerance 30, it covers 470 to 530.
    val startTime = createdAt - tolerance
    val endTime = createdAt + tolerance
    val iconEntry = list
        .filter {
            val entryCreatedAt: Long =
                if (it.data is MReelLineData) it.getLineData().createdAt
                else it.wakasagiLineData.createdAt
            // 指定された時間toleranceの範囲内なら選択する
            entryCreatedAt in startTime..endTime && it.icon != null
        }

    val touchPointList = iconEntry
        .map {
            val pointF = getPosition(it, YAxis.AxisDependency.LEFT)
            // Each candidate's x is cut to whole pixels before the hit test.
            pointF.x.toInt()
        }

    touchPointList.forEach {
        val entry = getEntryByTouchPoint(it.toFloat(), 0F)
        if (entry != null && entry.icon != null) {
            return entry
        }
    }

    // Null comes back when no candidate's position hits an entry that has an icon.
    return null
}
