package com.lanvalin.official.wakasagi.linechart

import com.github.mikephil.charting.data.LineData

/**
 * 独自のプロパティ定義クラス
 * 釣果プロット点のデータを保持する
 */
class WakasagiLineData(
    val createdAt: Long = 0,
    val hit: Int = 0,
    val isMain: Boolean = false,
    val mixReelFlag: Boolean = false,
    val clutchFlag: Boolean = false,
): LineData() {

}
