package com.lanvalin.official.mreel.fragment.myhistory

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import kotlin.math.roundToInt

/**
 * Applies block to a builder tied to parentView, then builds.
 */
fun Context.createBalloon(parentView : View, block: MReelBalloon.Builder.() -> Unit): MReelBalloon = MReelBalloon.Builder(this, parentView).apply(block).build()
/**
 * Converts dp to pixels using the system display density, rounded to the nearest pixel. At density
 * 2.0, 3.dp is 6.
 */
val Int.dp: Int
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics).roundToInt()
val Float.dp: Float
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics)
