/*
 * Matches percentages to the layout's children by index. Each child gets the percentage as its
 * layout weight and is hidden when the percentage is not positive. Its first child TextView shows
 * the formatted percent.
 */
package com.lanvalin.official.mreel.fragment.myhistory

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.lanvalin.official.R

fun MReelTheDayFragment.updateTotalSpeedPercentages(percentages: List<Int>, layout: LinearLayout, width: Int, height: Int) {
    // 速度帯ごとの割合表示の更新
    percentages.forEachIndexed { index, percentage ->
        val container = layout.getChildAt(index)
        container.apply {
            visibility = if (percentage > 0) View.VISIBLE else View.GONE
            layoutParams = LinearLayout.LayoutParams(width, height, percentage.toFloat())


            with((container as ViewGroup).getChildAt(0) as TextView) {
                this.text = getString(R.string.mreel_the_day_percent, percentage)

                val maxTextSize = 13f
                val minTextSize = 8f
                // Values under 5 get 8sp text: 4 gives 8f and 5 gives 13f.
                this.textSize = if ( percentage < 5 ) {
                    minTextSize
                } else {
                    maxTextSize
                }
            }
        }
    }
}
