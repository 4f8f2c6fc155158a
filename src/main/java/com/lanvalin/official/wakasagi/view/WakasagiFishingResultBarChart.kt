/*
 * Draws the day's catch graph from a list of hourly bars handed in through setData, which triggers
 * a redraw. Each onDraw recomputes the layout from the view size and dimension resources. It draws
 * a header with the day total and a plot area that leaves room for the max-count circle above.
 * Then, for each bar, it draws a rectangle scaled to the busiest hour, the bar's count and two
 * label lines. Text alignment on the shared paints is switched while drawing and set back to
 * centre afterwards.
 */
package com.lanvalin.official.wakasagi.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.lanvalin.official.R
import com.lanvalin.official.wakasagi.model.entity.myhistory.WakasagiHourlyFishingData
import java.time.format.DateTimeFormatter

/**
 * Catch graph of the day screen: one bar per hour from the chosen start, the hour's count above
 * its bar and the best hour's count in a circle. Under each bar the elapsed hours and the bar's
 * clock time are written; the header shows the total of the day.
 */
class WakasagiFishingResultBarChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    /**
     * Empty until setData is called; an empty list still draws the header, axes and axis title,
     * with a total of 0.
     */
    private var dataList: List<WakasagiHourlyFishingData> = listOf()

    private val marginLeft = resources.getDimension(R.dimen.wakasagi_fishing_chart_margin_left)
    private val marginBottom = resources.getDimension(R.dimen.wakasagi_fishing_chart_margin_bottom)
    private val barContentsMargin = resources.getDimension(R.dimen.wakasagi_fishing_chart_bar_contents_margin)
    private val labelMargin = resources.getDimension(R.dimen.wakasagi_fishing_chart_label_margin)
    /**
     * Also reserves a circle's diameter above the plot, so the circle over the tallest bar stays
     * below the header.
     */
    private val maxCountCircleRadius = resources.getDimension(R.dimen.wakasagi_fishing_chart_max_count_circle_radius)

    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = BAR_COLOR }
    private val maxCirclePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = MAX_COLOR }
    private val axisPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = AXIS_COLOR
        // One density-independent pixel in screen pixels, for example 3 px at density 3.0.
        strokeWidth = resources.displayMetrics.density
    }
    private val barTextPaint = textPaint(R.dimen.wakasagi_fishing_chart_bar_text_size, TEXT_COLOR)
    private val maxCountTextPaint = textPaint(R.dimen.wakasagi_fishing_chart_max_count_text_size, Color.WHITE)
    private val labelTextPaint = textPaint(R.dimen.wakasagi_fishing_chart_label_text_size, TEXT_COLOR)
    private val subLabelTextPaint = textPaint(R.dimen.wakasagi_fishing_chart_sub_label_text_size, SUB_TEXT_COLOR)

    /**
     * Every text paint starts centre-aligned, which the bar labels rely on.
     */
    private fun textPaint(sizeId: Int, textColor: Int) = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = textColor
        textSize = resources.getDimension(sizeId)
        textAlign = Paint.Align.CENTER
    }

    /**
     * Keeps the given list as is and schedules a redraw.
     */
    fun setData(data: List<WakasagiHourlyFishingData>) {
        dataList = data
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Header: "per hour" on the left, the day's total on the right.
        val headerHeight = labelTextPaint.textSize + labelMargin * 2
        val headerBaseline = labelTextPaint.textSize + labelMargin
        labelTextPaint.textAlign = Paint.Align.LEFT
        canvas.drawText(context.getString(R.string.wakasagi_the_day_fishing_result_graph_time_count), marginLeft, headerBaseline, labelTextPaint)
        labelTextPaint.textAlign = Paint.Align.RIGHT
        // totalCount is a running sum, so the last bar holds the day's total.
        val total = dataList.lastOrNull()?.totalCount ?: 0
        val totalText = context.getString(R.string.wakasagi_the_day_fishing_result_graph_sum_count) + " " +
            context.getString(R.string.wakasagi_the_day_fish_count_unit, total.toString())
        canvas.drawText(totalText, width.toFloat() - labelMargin, headerBaseline, labelTextPaint)
        // Restored so the bar labels below and the next draw use centred text.
        labelTextPaint.textAlign = Paint.Align.CENTER

        // Below the bars: one label line, one sub-label line and the axis title.
        val footerHeight = marginBottom + subLabelTextPaint.textSize * 2 + labelMargin * 2
        // When the tallest bar reaches plotTop, its circle's top lands at plotTop - labelMargin -
        // 2 * radius, which equals headerHeight.
        val plotTop = headerHeight + maxCountCircleRadius * 2 + labelMargin
        val plotBottom = height.toFloat() - footerHeight
        val plotLeft = marginLeft
        val plotRight = width.toFloat() - labelMargin
        // A view too small for a plot keeps only the header.
        if (plotBottom <= plotTop || plotRight <= plotLeft) return

        canvas.drawLine(plotLeft, plotBottom, plotRight, plotBottom, axisPaint)
        canvas.drawLine(plotLeft, plotTop, plotLeft, plotBottom, axisPaint)

        // Axis title under the labels: elapsed time and its unit.
        val titleText = context.getString(R.string.wakasagi_the_day_fishing_result_graph_elapsed_time) +
            "(" + context.getString(R.string.wakasagi_the_day_fishing_result_graph_elapsed_time_unit) + ")"
        subLabelTextPaint.textAlign = Paint.Align.RIGHT
        canvas.drawText(titleText, plotRight, height.toFloat() - labelMargin, subLabelTextPaint)
        subLabelTextPaint.textAlign = Paint.Align.CENTER

        if (dataList.isEmpty()) return

        val maxCount = dataList.maxOf { it.fishingCount }
        // Example: a 300 px plot with 6 bars gives 50 px slots; with barContentsMargin 5 px each
        // bar is 40 px wide, never less than 1 px.
        val slotWidth = (plotRight - plotLeft) / dataList.size
        val barWidth = (slotWidth - barContentsMargin * 2).coerceAtLeast(1f)
        // The first hour that reaches the maximum gets the circle; an all-zero day has none.
        val maxIndex = if (maxCount > 0) dataList.indexOfFirst { it.fishingCount == maxCount } else -1

        dataList.forEachIndexed { index, item ->
            val centerX = plotLeft + slotWidth * index + slotWidth / 2
            // Heights scale to the busiest hour: with maxCount 8 a bar of 4 fills half the plot,
            // and an all-zero day draws no bars.
            val barHeight = if (maxCount > 0) (plotBottom - plotTop) * item.fishingCount / maxCount else 0f
            val barTop = plotBottom - barHeight
            if (barHeight > 0f) {
                canvas.drawRect(centerX - barWidth / 2, barTop, centerX + barWidth / 2, plotBottom, barPaint)
            }

            if (index == maxIndex) {
                val circleY = barTop - labelMargin - maxCountCircleRadius
                canvas.drawCircle(centerX, circleY, maxCountCircleRadius, maxCirclePaint)
                // ascent is negative, so subtracting half of descent + ascent moves the baseline
                // down to centre the digits on circleY.
                val textY = circleY - (maxCountTextPaint.descent() + maxCountTextPaint.ascent()) / 2
                canvas.drawText(item.fishingCount.toString(), centerX, textY, maxCountTextPaint)
            } else if (item.fishingCount > 0) {
                // Other non-zero counts sit above their bar; zero counts get no number.
                canvas.drawText(item.fishingCount.toString(), centerX, barTop - labelMargin, barTextPaint)
            }

            // Elapsed hours at the end of the bar, then the bar's clock time; the first bar is
            // marked as the start.
            val labelY = plotBottom + labelMargin + labelTextPaint.textSize
            canvas.drawText((index + 1).toString(), centerX, labelY, labelTextPaint)
            // H:mm has no leading zero on the hour, so 9:05 rather than 09:05.
            val clock = item.startTime.format(TIME_FORMATTER)
            val subLabel = if (index == 0) {
                context.getString(R.string.wakasagi_the_day_fishing_result_graph_start) + clock
            } else {
                clock
            }
            // The sub-label line sits one margin and one sub-label text height below the label
            // line.
            canvas.drawText(subLabel, centerX, labelY + labelMargin + subLabelTextPaint.textSize, subLabelTextPaint)
        }
    }

    companion object {
        private val TIME_FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("H:mm")
        private val BAR_COLOR = Color.parseColor("#3C8CE7")
        private val MAX_COLOR = Color.parseColor("#E94B3C")
        private val AXIS_COLOR = Color.parseColor("#BBBBBB")
        private val TEXT_COLOR = Color.parseColor("#333333")
        private val SUB_TEXT_COLOR = Color.parseColor("#888888")
    }
}
