/*
 * Draws the MPAndroidChart pie as usual and then outlines one labelled slice with a thick stroke:
 * an arc along its rim and two radii from the centre to the arc ends. drawExtras runs after the
 * base drawing. It walks the entries from the chart's rotation angle and adds each slice's sweep,
 * so the marked slice starts at the right angle.
 */
package com.lanvalin.official.newx.fragment.mydata

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF

import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.renderer.PieChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler
import com.orhanobut.logger.Logger

import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

class CustomPieChartRenderer(
    chart: PieChart,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler
) : PieChartRenderer(chart, animator, viewPortHandler) {

    /**
     * The 8px stroke draws both the rim arc and the two radii. STROKE style leaves the slice fill
     * drawn by the base renderer visible.
     */
    private val customPaint: Paint = Paint().apply {
        style = Paint.Style.STROKE
        color = Color.parseColor("#1D2088")
        strokeWidth = 8f
    }

    /**
     * The outline is drawn after super.drawExtras, so it lands on top of what the base renderer
     * drew.
     */
    override fun drawExtras(c: Canvas) {
        super.drawExtras(c)
        drawCustomSliceBorder(c, mChart.data)
    }

    private fun drawCustomSliceBorder(canvas: Canvas, data: PieData) {
        // Only a PieDataSet with at least one entry gets an outline; anything else stays as the
        // base renderer drew it.
        val dataSet = data.dataSet as? PieDataSet ?: return
        val entries = dataSet.values
        if (entries.isEmpty()) return

        // Each entry's start angle is the rotation angle plus the sweeps of all earlier entries.
        var currentAngle = mChart.rotationAngle
        val center = mChart.centerCircleBox
        val radius = mChart.radius

        Logger.d("center: ${center}, currentAngle: ${currentAngle}, radius: $radius")

        for (entry in entries) {
            if(entry.label == "ビッグベイト") {
                val sliceAngle = calculateSliceAngle(entry)

                val startAngleRad = deg2rad(currentAngle)
                val endAngleRad = deg2rad(currentAngle + sliceAngle)

                val cx = center.x
                val cy = center.y

                // Draw the arc
                val path = Path()
                val oval = RectF(cx - radius, cy - radius, cx + radius, cy + radius)
                path.arcTo(oval, currentAngle, sliceAngle)

                canvas.drawPath(path, customPaint)

                // Draw lines from center to arc endpoints
                canvas.drawLine(
                    cx, cy,
                    cx + radius * cos(startAngleRad), cy + radius * sin(startAngleRad),
                    customPaint
                )
                canvas.drawLine(
                    cx, cy,
                    cx + radius * cos(endAngleRad), cy + radius * sin(endAngleRad),
                    customPaint
                )
            }

            // The angle advances for every entry, marked or not, so later slices keep their
            // correct start angles.
            currentAngle += calculateSliceAngle(entry)
        }
    }

    /**
     * Treats entry.y as a fraction of the full circle: y = 0.25 gives 90 degrees, and y = 0.5
     * gives 180.
     */
    private fun calculateSliceAngle(entry: PieEntry): Float {
        val value = entry.y
        return 360f * value
    }

    /**
     * cos and sin need radians, while path.arcTo above takes degrees directly.
     */
    private fun deg2rad(deg: Float): Float = deg * PI.toFloat() / 180f
}
