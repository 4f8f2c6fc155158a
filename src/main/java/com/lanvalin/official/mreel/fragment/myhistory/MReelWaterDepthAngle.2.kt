package com.lanvalin.official.mreel.fragment.myhistory

import android.content.Context
import android.view.View

fun createWaterDepthAngle(
    context: Context,
    balloonView: MReelBalloon,
    parentView: View, block: MReelWaterDepthAngle.Builder.() -> Unit
): MReelWaterDepthAngle {
    // The block configures the builder first, so every setting it makes is in place before build()
    // runs.
    val builder = MReelWaterDepthAngle.Builder(context, balloonView, parentView).apply(block)
    return builder.build()
}
