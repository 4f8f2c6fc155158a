/*
 * Labels right-axis values with one decimal in the default locale; 12.34f shows as 12.3.
 */
package com.lanvalin.official.mreel.fragment.myhistory

import com.github.mikephil.charting.formatter.ValueFormatter

// 小数点以下1桁に丸めた値を表示するカスタムフォーマッター
class RightAxisOneDecimalFormatter: ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        return String.format("%.1f", value)
    }
}
