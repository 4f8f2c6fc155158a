/*
 * Labels chart values with one decimal in the default locale, so 3.14159f shows as 3.1.
 */
package com.lanvalin.official.mreel.fragment.myhistory

import com.github.mikephil.charting.formatter.ValueFormatter

// 小数点以下1桁に丸めた値を表示するカスタムフォーマッター
class OneDecimalFormatter: ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        return String.format("%.1f", value)
    }
}
