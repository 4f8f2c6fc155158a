/*
 * Shows a popup card listing a water depth next to that depth multiplied by the cosines of 30°,
 * 45° and 60°, and ties the popup's dismissal to a parent MReelBalloon. The Builder holds both the
 * settings and the shared mutable state: the eight label coordinates and the tap flag. All window
 * setup is deferred with parentView.post. The create functions must run in their fixed order,
 * because each row's coordinates are derived from coordinates stored on the builder by earlier
 * calls. Callers go through createWaterDepthAngle or Builder.build, then call show, and dismiss
 * closes the window.
 */
package com.lanvalin.official.mreel.fragment.myhistory

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import com.skydoves.balloon.databinding.BalloonLayoutBodyBinding
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * The constructor is private, so instances come only from Builder.build. The builder is kept as a
 * live reference, so later changes to it, such as balloonSize, are read again in show.
 */
class MReelWaterDepthAngle private constructor(
    private val context: Context,
    private val builder: Builder,
    private val balloonView: MReelBalloon,
    private val parentView: View) : DefaultLifecycleObserver {
    /**
     * The body layout is inflated without a parent, and its root becomes the popup's whole
     * content.
     */
    private val binding = BalloonLayoutBodyBinding.inflate(LayoutInflater.from(context), null, false)
    /**
     * WRAP_CONTENT is only a starting size; both the init block and show replace it with
     * builder.balloonSize.
     */
    private val waterDepthAngleWindow = PopupWindow(binding.root, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    init {
        // The whole setup runs later on parentView's message queue. The show call posts to the
        // same view afterwards, so its message is queued behind this setup.
        parentView.post {
            waterDepthAngleWindow.apply {
                isFocusable = true
                isOutsideTouchable = true
                width = builder.balloonSize.first
                height = builder.balloonSize.second
                // A tap on the card closes only this window; any other dismissal also closes the parent balloon
                setOnDismissListener {
                    if(builder.depthAngleViewTappedFlag){
                        // The flag is cleared here so that the next dismissal, from an outside
                        // touch or an external dismiss(), closes the parent balloon again.
                        builder.depthAngleViewTappedFlag = false

                        return@setOnDismissListener
                    }
                    // This path is reached by any dismissal not preceded by a card tap, including
                    // the public dismiss() of this class.
                    balloonView.dismiss()
                }
            }

            binding.balloonCard.alpha = builder.alpha
            binding.balloonCard.apply {
                radius = builder.cornerRadius
                // A supplied backgroundDrawable replaces the plain colour. Otherwise a
                // GradientDrawable is built whose corner radius matches the card's radius.
                background = builder.backgroundDrawable ?: GradientDrawable().apply {
                    setColor(builder.backgroundColor)
                    cornerRadius = builder.cornerRadius
                }
                setOnClickListener {
                    // The flag must be set before dismiss(), because PopupWindow calls the dismiss
                    // listener during that call and reads the flag there.
                    builder.depthAngleViewTappedFlag = true
                    dismiss()
                }
            }

            // The flag lives on the builder, which can outlive one window, so it is reset in case
            // a previous window left it set.
            builder.depthAngleViewTappedFlag = false

            // The titles are created first and in this order: the 30°, 45° and 60° titles each
            // stack 30dp below the previous title's y. The 0° depth is created before the other
            // depths because they reuse its x.
            createCos0Title()
            createCos30Title()
            createCos45Title()
            createCos60Title()
            createCos0WaterDepth()
            createCos30WaterDepth()
            createCos45WaterDepth()
            createCos60WaterDepth()
        }
    }

    private fun createCos0Title() {
        val tv = TextView(context).also {
            it.layoutParams = LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT)

            it.textSize = 16f
            it.setTextColor(Color.BLACK)
            it.text = "0°:"
            it.alpha = builder.alpha
            it.setBackgroundColor(Color.WHITE)
        }

        builder.apply {
            // The 0° title is the anchor at (20dp, 5dp). The dp values are converted with the
            // system display metrics, not the context's, so a density of 2.0 gives (40px, 10px).
            cos0TitlePosition = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics)
                .run { this to TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, Resources.getSystem().displayMetrics)}
        }

        // The coordinates are applied in a later message on the card's queue, after addView below
        // has attached the TextView.
        binding.balloonCard.post{
            tv.x = builder.cos0TitlePosition.first
            tv.y = builder.cos0TitlePosition.second
        }

        binding.balloonCard.addView(tv)
    }

    private fun createCos0WaterDepth() {
        val tv = TextView(context).also {
            it.layoutParams = LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT)

            it.textSize = 16f
            it.setTextColor(Color.BLACK)
            it.text = getWaterDepthLabel(builder.displayWaterDepth) + "m"
            it.alpha = builder.alpha
            it.setBackgroundColor(Color.WHITE)
        }

        builder.apply {
            // The value column starts 80dp in from the window's right edge. It uses the width set
            // from balloonSize earlier in the same post. With a 300px window at density 2.0, x =
            // 300 − 160 = 140px, and y equals the 0° title's y.
            cos0WaterDepthPosition = (waterDepthAngleWindow.width.toFloat()
                    - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80f, Resources.getSystem().displayMetrics)) to
                    cos0TitlePosition.second
        }

        binding.balloonCard.post{
            tv.x = builder.cos0WaterDepthPosition.first
            tv.y = builder.cos0WaterDepthPosition.second
        }

        binding.balloonCard.addView(tv)
    }

    private fun createCos30Title() {
        val tv = TextView(context).also {
            it.layoutParams = LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT)

            it.textSize = 16f
            it.setTextColor(Color.BLACK)
            it.text = "30°:"
            it.alpha = builder.alpha
            it.setBackgroundColor(Color.WHITE)
        }

        builder.apply {
            // The angled titles sit 10dp left of the 0° title and 30dp below the row above. At
            // density 2.0 this gives (20px, 70px) for the 30° row.
            cos30TitlePosition = (cos0TitlePosition.first - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics))
                .run { this to (cos0TitlePosition.second + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30f, Resources.getSystem().displayMetrics)) }
        }

        binding.balloonCard.post{
            tv.x = builder.cos30TitlePosition.first
            tv.y = builder.cos30TitlePosition.second
        }

        binding.balloonCard.addView(tv)
    }

    private fun createCos30WaterDepth() {
        val tv = TextView(context).also {
            it.layoutParams = LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT)

            it.textSize = 16f
            it.setTextColor(Color.BLACK)
            it.text = calcCos30WaterDepth(builder.displayWaterDepth) + "m"
            it.alpha = builder.alpha
            it.setBackgroundColor(Color.WHITE)
        }

        builder.apply {
            // Each angled value shares the 0° value's x and its own title's y, so values form one
            // column aligned with their titles.
            cos30WaterDepthPosition = cos0WaterDepthPosition.first to cos30TitlePosition.second
        }

        binding.balloonCard.post{
            tv.x = builder.cos30WaterDepthPosition.first
            tv.y = builder.cos30WaterDepthPosition.second
        }

        binding.balloonCard.addView(tv)
    }

    private fun createCos45Title() {
        val tv = TextView(context).also {
            it.layoutParams = LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT)

            it.textSize = 16f
            it.setTextColor(Color.BLACK)
            it.text = "45°:"
            it.alpha = builder.alpha
            it.setBackgroundColor(Color.WHITE)
        }

        builder.apply {
            cos45TitlePosition = (cos0TitlePosition.first - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics))
                .run { this to (cos30TitlePosition.second + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30f, Resources.getSystem().displayMetrics)) }
        }

        binding.balloonCard.post{
            tv.x = builder.cos45TitlePosition.first
            tv.y = builder.cos45TitlePosition.second
        }

        binding.balloonCard.addView(tv)
    }

    private fun createCos45WaterDepth() {
        val tv = TextView(context).also {
            it.layoutParams = LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT)

            it.textSize = 16f
            it.setTextColor(Color.BLACK)
            it.text = calcCos45WaterDepth(builder.displayWaterDepth) + "m"
            it.alpha = builder.alpha
            it.setBackgroundColor(Color.WHITE)
        }

        builder.apply {
            cos45WaterDepthPosition = cos0WaterDepthPosition.first to cos45TitlePosition.second
        }

        binding.balloonCard.post{
            tv.x = builder.cos45WaterDepthPosition.first
            tv.y = builder.cos45WaterDepthPosition.second
        }

        binding.balloonCard.addView(tv)
    }

    private fun createCos60Title() {
        val tv = TextView(context).also {
            it.layoutParams = LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT)

            it.textSize = 16f
            it.setTextColor(Color.BLACK)
            it.text = "60°:"
            it.alpha = builder.alpha
            it.setBackgroundColor(Color.WHITE)
        }

        builder.apply {
            cos60TitlePosition = (cos0TitlePosition.first - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics))
                .run { this to (cos45TitlePosition.second + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30f, Resources.getSystem().displayMetrics)) }
        }

        binding.balloonCard.post{
            tv.x = builder.cos60TitlePosition.first
            tv.y = builder.cos60TitlePosition.second
        }

        binding.balloonCard.addView(tv)
    }

    private fun createCos60WaterDepth() {
        val tv = TextView(context).also {
            it.layoutParams = LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT)

            it.textSize = 16f
            it.setTextColor(Color.BLACK)
            it.text = calcCos60WaterDepth(builder.displayWaterDepth) + "m"
            it.alpha = builder.alpha
            it.setBackgroundColor(Color.WHITE)
        }

        builder.apply {
            cos60WaterDepthPosition = cos0WaterDepthPosition.first to cos60TitlePosition.second
        }

        binding.balloonCard.post{
            tv.x = builder.cos60WaterDepthPosition.first
            tv.y = builder.cos60WaterDepthPosition.second
        }

        binding.balloonCard.addView(tv)
    }

    /**
     * Formats the raw depth divided by 100. Below 10000 the result is truncated, not rounded, to
     * one decimal: 1234 → 12.34 → floor(123.4)/10 = 12.3 → "12.3". From 10000 to 99999 it shows
     * whole units: 12345 → "123".
     */
    private fun getWaterDepthLabel(waterDepth: Int): String{
        val depth100m = waterDepth / 100.0

        val adjustedDepth = (floor(depth100m * 10) / 10)

        val waterDepthLabel = when(waterDepth){
            in 0..9999 -> String.format("%2.1f", adjustedDepth)

            in 10000..99999 -> String.format("%3d", floor(depth100m).toInt())

            else -> String.format("%3d", 999)
        }

        return waterDepthLabel
    }

    /**
     * The depth is truncated to one decimal first, then multiplied by cos 30° ≈ 0.866 and
     * truncated again. For 1234: 12.3 × 0.866 ≈ 10.65 → "10.6".
     */
    private fun calcCos30WaterDepth(waterDepth: Int): String{
        val depth100m = waterDepth / 100.0

        val adjustedDepth = floor(depth100m * 10) / 10

        val waterDepth30L = adjustedDepth * cos(PI / 6)

        // Results from 0.0 to 99.9 keep one decimal. Anything else, such as 200.0 × 0.866 ≈ 173.2
        // for input 20000, shows its integer part, "173", capped at 999.
        val waterDepth30LLabel = when(waterDepth30L){
            in 0.0 .. 99.9 -> String.format("%.1f", floor(waterDepth30L * 10) / 10)

            else -> String.format("%d", min(waterDepth30L.toInt(), 999))
        }

        return waterDepth30LLabel
    }

    private fun calcCos45WaterDepth(waterDepth: Int): String{
        val depth100m = waterDepth / 100.0

        val adjustedDepth = floor(depth100m * 10) / 10

        // cos 45° ≈ 0.7071, so for 1234: 12.3 × 0.7071 ≈ 8.697 → floor(86.97)/10 = "8.6".
        val waterDepth45L = adjustedDepth * cos(PI / 4)

        val waterDepth45LLabel = when(waterDepth45L){
            in 0.0 .. 99.9 -> String.format("%.1f", floor(waterDepth45L * 10) / 10)

            else -> String.format("%d", min(waterDepth45L.toInt(), 999))
        }

        return waterDepth45LLabel
    }

    private fun calcCos60WaterDepth(waterDepth: Int): String{
        val depth100m = waterDepth / 100.0

        val adjustedDepth = floor(depth100m * 10) / 10

        // cos 60° = 0.5, so for 1234: 12.3 × 0.5 = 6.15 → floor(61.5)/10 = "6.1".
        val waterDepth60L = adjustedDepth * cos( PI / 3)

        val waterDepth60LLabel = when(waterDepth60L){
            in 0.0 .. 99.9 -> String.format("%.1f", floor(waterDepth60L * 10) / 10)

            else -> String.format("%d", min(waterDepth60L.toInt(), 999))
        }

        return waterDepth60LLabel
    }

    /**
     * The size is re-read from the builder on every call, and the window drops below parentView
     * shifted by xOff and yOff pixels.
     */
    fun show(xOff: Int = 0, yOff: Int = 0){
        parentView.post {
            waterDepthAngleWindow.apply {
                width = builder.balloonSize.first
                height = builder.balloonSize.second
                showAsDropDown(parentView, xOff, yOff)
            }
        }
    }

    /**
     * Closing this way also closes the parent balloon, because the tap flag is false at this
     * point, unless a card tap has set it and the listener has not yet run.
     */
    fun dismiss(){
        waterDepthAngleWindow.dismiss()
    }

    /**
     * The builder carries the display settings and the layout state written by the create
     * functions while the window is set up.
     */
    class Builder(
        private val context: Context,
        private val balloonView: MReelBalloon,
        private val parentView: View
    ) {
        var displayWaterDepth = 0
        /**
         * The default size is 0dp by 0dp, i.e. (0, 0) pixels, so a size should be set before
         * build. Otherwise the value column's x ends up 80dp left of the window.
         */
        var balloonSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, Resources.getSystem().displayMetrics).roundToInt() to
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, Resources.getSystem().displayMetrics).roundToInt()
        var backgroundColor = Color.WHITE
        var cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, Resources.getSystem().displayMetrics)
        var backgroundDrawable: Drawable? = null

        /**
         * These coordinates are written during setup, and each is derived from earlier ones, so
         * they act as shared state between the create functions rather than as user settings.
         */
        var cos0TitlePosition = 0f to 0f
        var cos30TitlePosition = 0f to 0f
        var cos45TitlePosition = 0f to 0f
        var cos60TitlePosition = 0f to 0f

        var cos0WaterDepthPosition = 0f to 0f
        var cos30WaterDepthPosition = 0f to 0f
        var cos45WaterDepthPosition = 0f to 0f
        var cos60WaterDepthPosition = 0f to 0f

        var textColor = Color.BLACK
        var textSize = 12f

        var alpha = 1f

        /**
         * This is true only between a card tap and the dismiss listener reading it.
         */
        var depthAngleViewTappedFlag = false

        var gravity: Int = Gravity.TOP

        fun setWaterDepth(waterDepth: Int) = apply {
            this.displayWaterDepth = waterDepth
        }

        fun setBalloonSize(size: Pair<Int, Int>) = apply {
            this.balloonSize = size
        }

        fun build(): MReelWaterDepthAngle = MReelWaterDepthAngle(context, this, balloonView, parentView)
    }
}

/**
 * The block runs on a fresh Builder before build, so a call like setBalloonSize inside it is in
 * place before the constructor's posted setup runs.
 */
fun createWaterDepthAngle(
    context: Context,
    balloonView: MReelBalloon,
    parentView: View, block: MReelWaterDepthAngle.Builder.() -> Unit
): MReelWaterDepthAngle {
    val builder = MReelWaterDepthAngle.Builder(context, balloonView, parentView).apply(block)
    return builder.build()
}
