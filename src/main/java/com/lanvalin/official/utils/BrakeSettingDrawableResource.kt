package com.lanvalin.official.utils

import android.content.Context
import android.graphics.Color
import androidx.annotation.ArrayRes
import androidx.core.content.ContextCompat
import com.lanvalin.official.R

/**
 * Colours of the brake-mode cells, by zero-based brake position (brake mode id - 1). The cell
 * background and its text colour come from two parallel resource arrays; the radar and pie charts
 * use the background colour.
 */
object BrakeSettingDrawableResource {

    /**
     * Background resource of the cell at [index], or null when the index has no entry.
     */
    fun getCellBackground(index: Int, parent: Context): Int? =
        getResourceId(R.array.brake_setting_background_array, index, parent)

    /**
     * Text colour resource of the cell at [index], or null when the index has no entry.
     */
    fun getCellText(index: Int, parent: Context): Int? =
        getResourceId(R.array.brake_setting_text_array, index, parent)

    /**
     * Chart colour of the brake at [index]; an index without entry is drawn grey.
     */
    fun getRadarChartColor(index: Int, parent: Context): Int =
        getCellBackground(index, parent)?.let { ContextCompat.getColor(parent, it) } ?: Color.GRAY

    private fun getResourceId(@ArrayRes arrayId: Int, index: Int, context: Context): Int? {
        val typedArray = context.resources.obtainTypedArray(arrayId)
        try {
            if (index !in 0 until typedArray.length()) return null
            return typedArray.getResourceId(index, 0).takeIf { it != 0 }
        } finally {
            typedArray.recycle()
        }
    }
}
