/*
 * A chart marker that shows the depth of a highlighted catch point and is drawn above the point,
 * centred on it.
 */
package com.lanvalin.official.wakasagi.linechart

import android.content.Context
import android.view.View
import android.widget.TextView
import com.lanvalin.official.R
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import kotlin.math.abs

class WakasagiToolTipMarkerView(context: Context): MarkerView(context, R.layout.wakasagi_tool_tip_marker_view) {

    private val depthLabel : TextView = findViewById<TextView>(R.id.depthLabel)

    override fun refreshContent(entry: Entry, highlight: Highlight) {
        // Only entries that carry an icon get a depth label, so plain line points show an empty
        // marker.
        if (entry.icon == null) {
            depthLabel.visibility = View.GONE
        } else {
            depthLabel.visibility = View.VISIBLE
            // The absolute value is shown, so y = -3.5 reads "3.5 m".
            depthLabel.text =  "${ abs(entry.y) } m"
        }
        super.refreshContent(entry, highlight)
    }

    override fun getOffset(): MPPointF {
        // For a 200×300 marker this gives (-100, -180), which lets the marker's bottom edge
        // overlap the point by 120 px.
        return  MPPointF(-(width / 2).toFloat(), (-height + 120).toFloat())
    }
}
