/*
 * Builds a popup card anchored to a parent view, showing a water depth label, a one-line memo, a
 * detail button, an edit button and an arrow, and opens child popups from them. Builder holds both
 * the settings and the shared mutable state: each create step writes positions and views back onto
 * it, and later steps and click handlers read them. Construction posts the layout work onto the
 * parent view's queue. show posts a second task that computes window offsets, stores them in
 * balloonPosition and shows the window, so the memo balloon and depth angle view can be placed
 * from it. Saving a memo updates the label and disables the edit button. Closing the memo balloon
 * any other way dismisses the whole card.
 */
package com.lanvalin.official.mreel.fragment.myhistory

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import kotlin.math.roundToInt
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.ListPopupWindow
import androidx.core.widget.ImageViewCompat
import com.lanvalin.official.R
import com.orhanobut.logger.Logger
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.databinding.BalloonLayoutBodyBinding

/**
 * Applies block to a fresh Builder and builds at once, which already queues the card's layout
 * work.
 */
fun Context.createBalloon(parentView : View, block: MReelBalloon.Builder.() -> Unit): MReelBalloon = MReelBalloon.Builder(this, parentView).apply(block).build()
/**
 * Converts dp to pixels with the system display metrics, rounded; at density 2, 30.dp is 60.
 */
val Int.dp: Int
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics).roundToInt()
/**
 * Same conversion as the Int version, without rounding.
 */
val Float.dp: Float
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics)

/**
 * Created only through Builder.build; the card's child views are added in code to the inflated
 * card.
 */
class MReelBalloon private constructor(private val context: Context, private val builder: Builder, private val parentView: View) : AppCompatActivity() {

    private val binding: BalloonLayoutBodyBinding
    private val balloonWindow: PopupWindow

    // Holds the settings and the state shared by the card, its child popups and their listeners;
    // the card writes sizes, positions and views back onto it.
    class Builder(private val context: Context, private val parentView: View) {
        /**
         * Current memo text, kept in step by updateMemoTextView and the save handler.
         */
        @set:JvmSynthetic
        var fishingMemo: CharSequence = ""
        var fishingType: CharSequence = ""
        var boatInn: CharSequence = ""
        var memo: CharSequence = ""

        @set:JvmSynthetic
        var selectedTackleId: String = ""

        @set:JvmSynthetic
        var selectedFishingEventId: String = ""

        @set:JvmSynthetic
        var selectedFishingEventStartAt: String = ""
        /**
         * Applied to the card, the depth label and the arrow.
         */
        var alpha = 1.0f
        var arrowColor = Color.WHITE
        /**
         * Side of the card carrying the arrow; setOrientation keeps it opposite
         * balloonOrientation.
         */
        var arrowOrientation = Orientation.UNDER
        var arrowPosition = 0.5f
        /**
         * Default 30dp square, replaced in createArrow by 20x20dp or 15x40dp; the second value is
         * also the padding reserved for the arrow.
         */
        var arrowSize = run {
            val sizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30f, Resources.getSystem().displayMetrics)
            sizePx.roundToInt() to sizePx.roundToInt()
        }
        var backgroundColor = Color.WHITE
        /**
         * Used to show and hide the soft keyboard for the memo input box.
         */
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        var backgroundDrawable: Drawable? = null
        var cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.0f, Resources.getSystem().displayMetrics)
        /**
         * Receives the index within waterDepthList of the depth picked from the list.
         */
        var onChangeMemo: ((position: Int) -> Unit)? = null
        /**
         * Gets the new memo plus the edit button and its drawable, which the save handler has just
         * grayed out and disabled.
         */
        var onSaveMemo: ((newMemo: String, editButton: Button?, buttonDrawable: GradientDrawable) -> Unit)? = null
        var editButton: Button? = null
        /**
         * Shared with the edit button; saving sets its fill to gray.
         */
        var editButtonDrawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(Color.TRANSPARENT)
            cornerRadius = 0f
            setStroke(5, Color.BLACK)
        }
        /**
         * Value currently shown; getWaterDepthLabel divides it by 100 before the metre unit is
         * appended.
         */
        var displayWaterDepth = 0
        var editButtonPosition: Pair<Float, Float> = 0f to 0f
        /**
         * Memo edit balloon built by createEditButton; updateMemoTextView and the card's dismiss
         * listener use it.
         */
        var editMemo: Balloon? = null
        /**
         * Set by the save button just before it dismisses the memo balloon, so the dismiss
         * listener keeps the card open; that listener resets it.
         */
        var editMemoSaveFlag = false
        var gravity = Gravity.LEFT
        var memoPosition: Pair<Float, Float> = 0f to 0f
        var memoTextView: TextView? = null
        /**
         * Pixels by which calcBalloonPosition moved the window to keep it inside the parent;
         * updateArrow moves the arrow back by this amount, then clears it.
         */
        var shiftX = 0
        var textColor = Color.WHITE
        var textSize = 19.0f

        /**
         * Window size in pixels, set by the posted setup from balloonOrientation.
         */
        var balloonSize: Pair<Int, Int> = 0 to 0
        var waterDepthAngle: MReelWaterDepthAngle? = null
        /**
         * Depth choices; tapping the card opens the choice list only when there is more than one.
         */
        var waterDepthList: List<Int> = listOf()
        var waterDepthPosition: Pair<Float, Float> = 0f to 0f
        var waterDepthTextView: TextView? = null
        /**
         * Side of the anchor point where the card appears; UP places it above.
         */
        var balloonOrientation = Orientation.UP
        var detailButtonPosition: Pair<Float, Float> = 0f to 0f
        /**
         * Offsets last passed to showAsDropDown; the memo and depth angle popups are placed
         * relative to them.
         */
        var balloonPosition = 0 to 0

        fun setFishingInfo(memo: String, fishingType: String, boatInn: String): Builder {
            this.memo = memo
            this.fishingType = fishingType
            this.boatInn = boatInn
            return this
        }

        fun setFishingMemo(fishingMemo: CharSequence): Builder {
            this.fishingMemo = fishingMemo
            return this
        }

        fun setSelectedFishingEventStartAt(value: String): Builder {
            selectedFishingEventStartAt = value
            return this
        }
        fun setSelectedFishingEventId(value: String?): Builder {
            selectedFishingEventId = value.orEmpty()
            return this
        }

        fun setSelectedTackleId(value: String): Builder {
            selectedTackleId = value
            return this
        }

        /**
         * The arrow goes on the side facing the anchor point: a card above (UP) gets its arrow at
         * the bottom (UNDER), a card at the upper right gets it at the lower left.
         */
        fun setOrientation(balloonOrientation: Orientation) : Builder {
            this.balloonOrientation = balloonOrientation
            this.arrowOrientation = when (balloonOrientation) {
                Orientation.UP -> Orientation.UNDER
                Orientation.UNDER -> Orientation.UP
                Orientation.RIGHT -> Orientation.LEFT
                Orientation.LEFT -> Orientation.RIGHT
                Orientation.UPPERRIGHT -> Orientation.LOWERLEFT
                Orientation.LOWERRIGHT -> Orientation.UPPERLEFT
                Orientation.UPPERLEFT -> Orientation.LOWERRIGHT
                Orientation.LOWERLEFT -> Orientation.UPPERRIGHT
            }
            return this
        }

        fun setWaterDepthList(waterDepthList: List<Int>, displayWaterDepth: Int): Builder {
            this.waterDepthList = waterDepthList
            this.displayWaterDepth = displayWaterDepth
            return this
        }

        fun setOnSaveMemoListener(onSaveMemo: ((newMemo: String, editButton: Button?, buttonDrawable: GradientDrawable) -> Unit) ): Builder {
            this.onSaveMemo = onSaveMemo
            return this
        }

        fun setChangeMemoListener(onChangeMemo: (position: Int) -> Unit) : Builder {
            this.onChangeMemo = onChangeMemo
            return this
        }

        /**
         * Construction already queues the setup that reads these properties.
         */
        fun build() = MReelBalloon(context, this, parentView)

        /**
         * Updates the memo label and, once the edit balloon exists, its input box, with the cursor
         * moved to the end.
         */
        fun updateMemoTextView(newMemo: CharSequence) {
            fishingMemo = newMemo
            memoTextView?.setText("メモ：${newMemo}")
            val editMemo = editMemo ?: return
            val editView = editMemo.getContentView().findViewById<EditText>(R.id.inputBox)
            editView.setText(fishingMemo)
            // カーソル位置を変えるだけ
            editView.setSelection(fishingMemo.length)
        }
    }
    init {
        // Inflated without a parent; the PopupWindow below takes the root view.
        this.binding = BalloonLayoutBodyBinding.inflate(LayoutInflater.from(context), null as ViewGroup?, false)
        this.balloonWindow = PopupWindow(this.binding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Deferred to the parent's queue. show posts to the same queue, so when it is called after
        // build this setup has run before the window position is computed from balloonSize.
        parentView.post { balloonWindow.isFocusable = true
            balloonWindow.isOutsideTouchable = true
            // ポップアップサイズの調整
            val displayWaterDepthWindowSize = when (builder.balloonOrientation) {
                Orientation.UP, Orientation.UNDER -> TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250.0f, Resources.getSystem().displayMetrics).roundToInt() to TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 125.0f, Resources.getSystem().displayMetrics).roundToInt()
                Orientation.RIGHT, Orientation.LEFT -> TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 270.0f, Resources.getSystem().displayMetrics).roundToInt() to TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 105.0f, Resources.getSystem().displayMetrics).roundToInt()
                Orientation.UPPERRIGHT, Orientation.LOWERRIGHT, Orientation.UPPERLEFT, Orientation.LOWERLEFT -> TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 285.0f, Resources.getSystem().displayMetrics).roundToInt() to TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150.0f, Resources.getSystem().displayMetrics).roundToInt()
            }
            builder.balloonSize = displayWaterDepthWindowSize
            balloonWindow.width = builder.balloonSize.first
            balloonWindow.height = builder.balloonSize.second
            // Closing the card also closes the depth angle view and the memo balloon if they are
            // open.
            balloonWindow.setOnDismissListener {
                builder.waterDepthAngle?.dismiss()
                builder.editMemo?.dismiss()
            }
            // 水深，メモ，編集ボタン，詳細ボタン，アローの作成
            val balloonCard = binding.balloonCard
            balloonCard.alpha = builder.alpha
            balloonCard.radius = builder.cornerRadius
            balloonCard.background = builder.backgroundDrawable ?: GradientDrawable().apply {
                setColor(builder.backgroundColor)
                cornerRadius = builder.cornerRadius
            }
            balloonCard.setOnClickListener {
                if (builder.waterDepthList.size > 1) {
                    builder.waterDepthTextView?.let { showWaterDepthList(it, builder.waterDepthList) }
                }
            }
            // Order matters. The edit button and depth label are placed from the detail button's
            // position, and the memo from both the depth label and the edit button. Each step
            // reads what the earlier one stored on the builder.
            createDetailButton()
            createEditButton()
            createWaterDepth()
            createMemo()
            createArrow()
        }
    }

    // 水深の作成
    private fun createWaterDepth() {
        val waterDepthTV = TextView(context)
        waterDepthTV.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        waterDepthTV.textSize = 16.0f
        waterDepthTV.setTextColor(Color.BLACK)
        // The trailing mark appears only when tapping the card opens a choice list.
        if (builder.waterDepthList.size > 1) waterDepthTV.text = "水深：${getWaterDepthLabel(builder.displayWaterDepth)}m ∨"
        else waterDepthTV.text = "水深：${getWaterDepthLabel(builder.displayWaterDepth)}m"
        waterDepthTV.alpha = builder.alpha
        waterDepthTV.setBackgroundColor(Color.WHITE)
        // 5dp from the left and 12dp below the detail button's top; at density 2, with the detail
        // button at y 10, this gives (10, 34).
        builder.waterDepthPosition = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0f, Resources.getSystem().displayMetrics) to
                (builder.detailButtonPosition.second + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12.0f, Resources.getSystem().displayMetrics))
        // Coordinates are applied on the card's queue, after the view is added below.
        binding.balloonCard.post {
            waterDepthTV.x = builder.waterDepthPosition.first
            waterDepthTV.y = builder.waterDepthPosition.second
        }
        binding.balloonCard.addView(waterDepthTV)
        builder.waterDepthTextView = waterDepthTV
    }

    // メモの作成
    private fun createMemo() {
        val memoTV = TextView(this.context)
        // Fixed 160dp width, one line, ending in an ellipsis, so a long memo does not widen the
        // card.
        val layoutParams = LinearLayout.LayoutParams(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 160.0f, Resources.getSystem().displayMetrics).roundToInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        memoTV.layoutParams = layoutParams
        memoTV.textSize = 16.0f
        memoTV.maxLines = 1
        memoTV.ellipsize = TextUtils.TruncateAt.END
        memoTV.textAlignment = TextView.TEXT_ALIGNMENT_VIEW_START
        memoTV.setTextColor(Color.BLACK)
        // Aligned with the depth label, 11dp below the edit button's top; at density 2, with the
        // edit button at y 110, this gives y 132.
        builder.memoPosition = builder.waterDepthPosition.first to (builder.editButtonPosition.second + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 11.0f, Resources.getSystem().displayMetrics))
        binding.balloonCard.post {
            memoTV.x = builder.memoPosition.first
            memoTV.y = builder.memoPosition.second
        }
        binding.balloonCard.addView(memoTV)
        builder.memoTextView = memoTV
        memoTV.text = "メモ：${builder.fishingMemo}"
    }

    // 詳細ボタンの作成
    private fun createDetailButton() {
        val detailButton = Button(this.context)
        val detailButtonDrawable = GradientDrawable()
        detailButtonDrawable.shape = GradientDrawable.RECTANGLE
        detailButtonDrawable.setColor(Color.TRANSPARENT)
        detailButtonDrawable.cornerRadius = 0f
        detailButtonDrawable.setStroke(5, Color.BLACK)
        detailButton.layoutParams = LinearLayout.LayoutParams(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70.0f, Resources.getSystem().displayMetrics).roundToInt(), TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45.0f, Resources.getSystem().displayMetrics).roundToInt())
        detailButton.text = "詳細"
        detailButton.textSize = 16.0f
        detailButton.gravity = Gravity.CENTER
        detailButton.background = detailButtonDrawable
        detailButton.setTextColor(Color.BLACK)
        // Each tap builds and shows a new depth angle view and stores it so the card's dismiss
        // listener can close it.
        detailButton.setOnClickListener { builder.waterDepthAngle = showWaterDepthAngleView() }
        // Right-aligned by a per-orientation margin: UP at density 2 gives x 500 - 150 = 350 and y
        // 10. Lower diagonal cards start 10dp down instead of 5dp.
        builder.detailButtonPosition = when (builder.balloonOrientation) {
            Orientation.UP, Orientation.UNDER ->
                (builder.balloonSize.first - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 75.0f, Resources.getSystem().displayMetrics)) to TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0f, Resources.getSystem().displayMetrics)
            Orientation.RIGHT, Orientation.LEFT ->
                (builder.balloonSize.first - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 95.0f, Resources.getSystem().displayMetrics)) to TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0f, Resources.getSystem().displayMetrics)
            Orientation.UPPERRIGHT, Orientation.UPPERLEFT ->
                (builder.balloonSize.first - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 115.0f, Resources.getSystem().displayMetrics)) to TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0f, Resources.getSystem().displayMetrics)
            Orientation.LOWERRIGHT, Orientation.LOWERLEFT ->
                (builder.balloonSize.first - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 115.0f, Resources.getSystem().displayMetrics)) to TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f, Resources.getSystem().displayMetrics)
        }
        binding.balloonCard.post {
            detailButton.x = builder.detailButtonPosition.first
            detailButton.y = builder.detailButtonPosition.second
        }
        binding.balloonCard.addView(detailButton)
    }

    // 編集ボタンの作成
    private fun createEditButton() {
        val editButton = Button(this.context)
        editButton.layoutParams = LinearLayout.LayoutParams(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70.0f, Resources.getSystem().displayMetrics).roundToInt(), TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45.0f, Resources.getSystem().displayMetrics).roundToInt())
        editButton.text = "編集"
        editButton.textSize = 16.0f
        editButton.gravity = Gravity.CENTER
        editButton.background = builder.editButtonDrawable
        editButton.setTextColor(Color.BLACK)
        // Same x as the detail button, 50dp lower: 10 + 100 = 110 at density 2.
        builder.editButtonPosition = builder.detailButtonPosition.first to
                (builder.detailButtonPosition.second + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50.0f, Resources.getSystem().displayMetrics))
        binding.balloonCard.post {
            editButton.x = builder.editButtonPosition.first
            editButton.y = builder.editButtonPosition.second
        }
        builder.editButton = editButton
        // Builds the memo balloon now and sets the edit button's click listener; the balloon
        // appears only when the button is tapped.
        builder.editMemo = showEditMemoView(builder.editButton!!)
        binding.balloonCard.addView(editButton)
    }

    // 矢印の作成
    private fun createArrow() {
        val balloonArrow = binding.balloonArrow
        // Straight arrows are 20x20dp, diagonal ones 15x40dp.
        builder.arrowSize = when(builder.arrowOrientation) {
            Orientation.UP, Orientation.UNDER, Orientation.RIGHT, Orientation.LEFT ->
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics).roundToInt() to TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics).roundToInt()
            Orientation.UPPERRIGHT, Orientation.LOWERRIGHT, Orientation.UPPERLEFT, Orientation.LOWERLEFT ->
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, Resources.getSystem().displayMetrics).roundToInt() to TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, Resources.getSystem().displayMetrics).roundToInt()
        }
        // Must follow the size choice because the padding uses arrowSize.second.
        createPadding()
        balloonArrow.layoutParams = FrameLayout.LayoutParams(builder.arrowSize.first, builder.arrowSize.second)
        balloonArrow.alpha = builder.alpha
        ImageViewCompat.setImageTintList(balloonArrow, ColorStateList.valueOf(builder.arrowColor))
        balloonArrow.outlineProvider = ViewOutlineProvider.BOUNDS
        // Positioning waits for the card's queue because updateArrow reads the card height.
        binding.balloonCard.post {
            updateArrow()
            balloonArrow.visible(true)
        }
    }

    // 矢印と同じ幅のpaddingの作成
    private fun createPadding() {
        val balloonContent = binding.balloonContent
        balloonContent.setBackgroundColor(Color.TRANSPARENT)
        // Reserves the arrow's length on each side it touches, two sides for diagonal arrows, so
        // the card content does not cover it.
        when(builder.arrowOrientation) {
            Orientation.UP -> balloonContent.setPadding(0, builder.arrowSize.second, 0 , 0)
            Orientation.UNDER -> balloonContent.setPadding(0, 0, 0, builder.arrowSize.second)
            Orientation.RIGHT -> balloonContent.setPadding(0, 0, builder.arrowSize.second, 0)
            Orientation.LEFT -> balloonContent.setPadding(builder.arrowSize.second, 0, 0, 0)
            Orientation.UPPERRIGHT -> balloonContent.setPadding(0, builder.arrowSize.second, builder.arrowSize.second, 0)
            Orientation.LOWERRIGHT -> balloonContent.setPadding(0, 0, builder.arrowSize.second , builder.arrowSize.second)
            Orientation.UPPERLEFT -> balloonContent.setPadding(builder.arrowSize.second, builder.arrowSize.second, 0, 0)
            Orientation.LOWERLEFT -> balloonContent.setPadding(builder.arrowSize.second, 0, 0, builder.arrowSize.second)
        }
    }

    // Rotates the arrow toward its side and places it on that edge; straight arrows are centered
    // at arrowPosition along the edge.
    private fun updateArrow() {
        val balloonArrow = binding.balloonArrow
        when (builder.arrowOrientation) {
            Orientation.UP -> {
                balloonArrow.rotation = 0f
                val centerX = getArrowCenterPositionX()
                val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, Resources.getSystem().displayMetrics)
                balloonArrow.x = centerX
                balloonArrow.y = size
            }
            Orientation.UNDER -> {
                balloonArrow.rotation = 180f
                val centerX = getArrowCenterPositionX()
                // The bottom edge starts at the card's height.
                val size = binding.balloonCard.height.toFloat()
                balloonArrow.x = centerX
                balloonArrow.y = size
            }
            Orientation.RIGHT -> {
                balloonArrow.rotation = 90f
                // Right edge: window width minus the arrow width.
                val size = (balloonWindow.width - builder.arrowSize.first).toFloat()
                val centerY = getArrowCenterPositionY()
                balloonArrow.x = size
                balloonArrow.y = centerY
            }
            Orientation.LEFT -> {
                balloonArrow.rotation = -90f
                val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, Resources.getSystem().displayMetrics)
                val centerY = getArrowCenterPositionY()
                balloonArrow.x = size
                balloonArrow.y = centerY
            }
            Orientation.UPPERRIGHT -> {
                balloonArrow.rotation = 45f
                // Diagonal arrows sit a few dp in from the corner and move against shiftX, so they
                // still point at the anchor after the window was shifted.
                val size = (balloonWindow.width - builder.arrowSize.second).toFloat() - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, Resources.getSystem().displayMetrics).roundToInt()
                val size2 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics).roundToInt().toFloat()
                balloonArrow.x = size - builder.shiftX
                balloonArrow.y = size2
            }
            Orientation.LOWERRIGHT -> {
                balloonArrow.rotation = 135f
                val size = (balloonWindow.width - builder.arrowSize.second).toFloat() - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, Resources.getSystem().displayMetrics).roundToInt()
                val size2 = binding.balloonCard.height.toFloat() - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics).roundToInt()
                balloonArrow.x = size - builder.shiftX
                balloonArrow.y = size2
            }
            Orientation.UPPERLEFT -> {
                balloonArrow.rotation = -45f
                val size = binding.balloonArrow.width.toFloat()+ TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics).roundToInt()
                val size2 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics).roundToInt().toFloat()
                balloonArrow.x = size + builder.shiftX
                balloonArrow.y = size2
            }
            Orientation.LOWERLEFT -> {
                balloonArrow.rotation = -135f
                val size = binding.balloonArrow.width.toFloat() + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics).roundToInt()
                val size2 = binding.balloonCard.height.toFloat() - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics).roundToInt()
                balloonArrow.x = size + builder.shiftX
                balloonArrow.y = size2
            }
        }
        // Cleared so a later call does not apply the same shift twice.
        builder.shiftX = 0
    }

    // Left edge that centers the arrow at arrowPosition of the width: 500 * 0.5 - 40 * 0.5 = 230
    // for a 500px window and a 40px arrow.
    private fun getArrowCenterPositionX(): Float =
            balloonWindow.width * builder.arrowPosition - builder.arrowSize.first.toFloat() * 0.5f

    // Vertical counterpart, using the window height and the arrow's second size.
    private fun getArrowCenterPositionY(): Float =
            balloonWindow.height * builder.arrowPosition - builder.arrowSize.second.toFloat() * 0.5f

    // 水深リストを表示
    private fun showWaterDepthList(waterDepthTV: TextView, waterDepthList: List<Int>) {
        // Entries keep waterDepthList order and use the label format, so the clicked position
        // indexes both lists.
        val displayList = mutableListOf<String>()
        waterDepthList.forEach { displayList.add("${getWaterDepthLabel(it)}m") }
        val adapter = ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, displayList)
        val waterDepthAlertListView = ListPopupWindow(context)
        waterDepthAlertListView.apply {
            // Modal, so touches outside close the list instead of reaching the card.
            this.isModal = true
            this.setAdapter(adapter)
            this.setOnItemClickListener { _, _, position, _ ->
                builder.displayWaterDepth = waterDepthList[position]
                waterDepthTV.text = "水深：${getWaterDepthLabel(builder.displayWaterDepth)}m ∨"
                builder.onChangeMemo?.invoke(position)
                waterDepthAlertListView.dismiss()
            }
            this.anchorView = binding.balloonCard
        }
        waterDepthAlertListView.show()
    }

    // Returns the memo balloon built from the input layout; the click listener set here shows it
    // and wires its save button.
    private fun showEditMemoView(editButton: Button): Balloon {
        val memoBalloon = Balloon.Builder(context)
                .setLayout(R.layout.balloon_input)
                .setIsVisibleArrow(false)
                .setBalloonAnimation(BalloonAnimation.NONE)
                .setDismissWhenTouchOutside(true)
                .setBackgroundDrawableResource(R.drawable.balloon_background_with_border)
                .build()
        val inputBox = memoBalloon.getContentView().findViewById<EditText>(R.id.inputBox)
        // Prefilled with the current memo, with the cursor at the end but hidden until the box is
        // tapped.
        inputBox.setText(builder.fishingMemo)
        inputBox.setSelection(builder.fishingMemo.length)
        builder.editMemoSaveFlag = false
        inputBox.isCursorVisible = false
        // 各ボタンをクリックしたときの処理の追加
        editButton.setOnClickListener {
            // Both extra offsets are 0dp.
            val (offX, offY) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, Resources.getSystem().displayMetrics).roundToInt() to TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, Resources.getSystem().displayMetrics).roundToInt()
            // Places the memo balloon from balloonPosition. Every case shifts it 20dp right, and
            // right-hand cards add the arrow length. Upper and side cards move it 5dp up; lower
            // ones move it 15dp or 40dp down.
            val (ratioX, ratioY) = when(builder.balloonOrientation) {
                Orientation.UP, Orientation.LEFT, Orientation.UPPERLEFT ->
                    (builder.balloonPosition.first + (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics).roundToInt() + offX)) to (builder.balloonPosition.second - (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, Resources.getSystem().displayMetrics).roundToInt() + offY))
                Orientation.UNDER ->
                    (builder.balloonPosition.first + (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics).roundToInt() + offX)) to (builder.balloonPosition.second + (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, Resources.getSystem().displayMetrics).roundToInt() + offY))
                Orientation.RIGHT, Orientation.UPPERRIGHT ->
                    (builder.balloonPosition.first + builder.arrowSize.second + (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics).roundToInt() + offX)) to (builder.balloonPosition.second - (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, Resources.getSystem().displayMetrics).roundToInt() + offY))
                Orientation.LOWERRIGHT ->
                    (builder.balloonPosition.first + builder.arrowSize.second + (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics).roundToInt() + offX)) to (builder.balloonPosition.second + (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, Resources.getSystem().displayMetrics).roundToInt() + offY))
                Orientation.LOWERLEFT ->
                    (builder.balloonPosition.first + (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics).roundToInt() + offX)) to (builder.balloonPosition.second + (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, Resources.getSystem().displayMetrics).roundToInt() + offY))
            }
            // Set on every tap, replacing the previous listener.
            memoBalloon.setOnBalloonDismissListener {
                inputBox.isCursorVisible = false
                // A dismiss caused by saving only clears the flag; any other dismiss, such as a
                // tap outside, also closes the card.
                if (builder.editMemoSaveFlag) {
                    builder.editMemoSaveFlag = false
                } else {
                    this@MReelBalloon.dismiss()
                }
            }
            memoBalloon.showAsDropDown(parentView, ratioX, ratioY)
            inputBox.setOnClickListener { inputBox.isCursorVisible = true }
            // Posted so the box is inside the shown window when it takes focus.
            inputBox.post { showKeyboard(inputBox) }
            // 保存ボタンクリック時の処理
            val saveButton = memoBalloon.getContentView().findViewById<Button>(R.id.saveButton)
            saveButton.setOnClickListener {
                Logger.d("saveButton is clicked input=${inputBox.text}")
                hideKeyboard(inputBox)
                // Set before the dismiss below so the dismiss listener keeps the card open.
                builder.editMemoSaveFlag = true
                val newMemo = inputBox.text.toString()
                builder.fishingMemo = newMemo
                builder.updateMemoTextView(newMemo)
                // The edit button stays gray and disabled after a save; the callback receives the
                // button and drawable to change them.
                builder.editButtonDrawable.setColor(Color.GRAY)
                builder.editButton?.background = builder.editButtonDrawable
                builder.editButton?.isEnabled = false
                builder.onSaveMemo?.invoke(newMemo, builder.editButton, builder.editButtonDrawable)
                memoBalloon.dismiss()
            }

        }
        return memoBalloon
    }

    private fun showWaterDepthAngleView(): MReelWaterDepthAngle {
        // 150dp square, so 300x300 px at density 2.
        val balloonSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150f, Resources.getSystem().displayMetrics).roundToInt() to TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150f, Resources.getSystem().displayMetrics).roundToInt()
        val waterDepthAngle = MReelWaterDepthAngle.Builder(context, this, parentView).apply {
            setWaterDepth(builder.displayWaterDepth)
            setBalloonSize(balloonSize)
        }.build()
        // 水深角度ビューの表示位置の計算
        val diffY = balloonSize.second - builder.balloonSize.second
        // Centers the view on the card: with balloonPosition.x 100, card width 500 and size 300, x
        // = 100 + 250 - 150 = 200. Right-hand cards add the arrow padding to x, lower cards add it
        // to y.
        val (ratioX, ratioY) = when(builder.balloonOrientation) {
            Orientation.UP ->
                ((builder.balloonPosition.first + binding.balloonCard.width * 0.5 - balloonSize.first * 0.5).toInt() to (builder.balloonPosition.second + binding.balloonCard.height * 0.5 - balloonSize.second * 0.5).toInt())
                    .let {
                        // If the card's offset minus diffY reaches the parent's top edge at
                        // -height, the view moves 20dp down.
                        if (builder.balloonPosition.second - diffY <= -parentView.height) it.first to (it.second + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics).roundToInt()) else it
                    }
            Orientation.UNDER ->
                ((builder.balloonPosition.first + binding.balloonCard.width * 0.5 - balloonSize.first * 0.5).toInt() to (builder.balloonPosition.second + binding.balloonCard.height * 0.5 - balloonSize.second * 0.5).toInt() + builder.arrowSize.second)
                    .let {
                        // For a card below the point, if the offset plus the view height is 0 or
                        // more, the view moves 20dp up.
                        if (builder.balloonPosition.second + balloonSize.second >= 0) it.first to (it.second - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, Resources.getSystem().displayMetrics).roundToInt()) else it
                    }
            Orientation.RIGHT ->
                (builder.balloonPosition.first + binding.balloonCard.width * 0.5 - balloonSize.first * 0.5).toInt()+builder.arrowSize.first to (builder.balloonPosition.second + binding.balloonCard.height * 0.5 - balloonSize.second * 0.5).toInt()
            Orientation.LEFT ->
                (builder.balloonPosition.first + binding.balloonCard.width * 0.5 - balloonSize.first * 0.5).toInt() to (builder.balloonPosition.second + binding.balloonCard.height * 0.5 - balloonSize.second * 0.5).toInt()
            Orientation.UPPERRIGHT ->
                ((builder.balloonPosition.first + binding.balloonCard.width * 0.5 - balloonSize.first * 0.5).toInt()+builder.arrowSize.second to (builder.balloonPosition.second + binding.balloonCard.height * 0.5 - balloonSize.second * 0.5).toInt())
                    .let {
                        if (builder.balloonPosition.second - diffY <= -parentView.height) it.first to (it.second + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics).roundToInt()) else it
                    }
            Orientation.LOWERRIGHT ->
                ((builder.balloonPosition.first + binding.balloonCard.width * 0.5 - balloonSize.first * 0.5).toInt()+builder.arrowSize.second to (builder.balloonPosition.second + binding.balloonCard.height * 0.5 - balloonSize.second * 0.5).toInt() + builder.arrowSize.second)
                    .let { if (builder.balloonPosition.second + balloonSize.second >= 0) it.first to (it.second - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics).roundToInt()) else it }
            Orientation.UPPERLEFT ->
                ((builder.balloonPosition.first + binding.balloonCard.width * 0.5 - balloonSize.first * 0.5).toInt() to (builder.balloonPosition.second + binding.balloonCard.height * 0.5 - balloonSize.second * 0.5).toInt())
                    .let {
                        if (builder.balloonPosition.second - diffY <= -parentView.height) it.first to (it.second + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics).roundToInt()) else it
                    }
            Orientation.LOWERLEFT ->
               ((builder.balloonPosition.first + binding.balloonCard.width * 0.5 - balloonSize.first * 0.5).toInt() to (builder.balloonPosition.second + binding.balloonCard.height * 0.5 - balloonSize.second * 0.5).toInt() + builder.arrowSize.second)
                    .let { if (builder.balloonPosition.second + balloonSize.second >= 0) it.first to (it.second - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics).roundToInt()) else it }
        }
        waterDepthAngle.show(ratioX, ratioY)
        return waterDepthAngle
    }

    // xOff and yOff locate the anchor point inside parentView from its top-left corner. Posting
    // lets parentView be measured first and the setup queued by init run before this.
    fun show(xOff: Int = 0, yOff: Int = 0) {
        parentView.post {
            val (ratioX, ratioY) = calcBalloonPosition(parentView, xOff, yOff)
            // Kept for the memo balloon and the depth angle view, which place themselves from it.
            builder.balloonPosition = ratioX to ratioY
            with(balloonWindow) { showAsDropDown(parentView, ratioX, ratioY) }
        }
    }

    fun getIsShowing(): Boolean = balloonWindow.isShowing

    internal fun Int.unaryMinus(predicate: Boolean) = if (predicate) -this else this

    internal fun View.visible(shouldVisible: Boolean) {
        // Hidden views use GONE and take no space.
        visibility = if (shouldVisible) View.VISIBLE else View.GONE
    }

    // A negative left edge is clamped to 0 and the overflow kept in shiftX: -40 gives 0 with
    // shiftX 40.
    private fun shiftToRight(balloonViewPointX: Int)
            = if (balloonViewPointX < 0) {
        builder.shiftX = Math.abs(balloonViewPointX) // バルーンのズレ幅を記録
        0
    } else {
        balloonViewPointX
    }

    // A right edge past the view width is pulled back: a 570px window at 300 in an 800px view
    // overflows by 70 and is placed at 230.
    private fun shiftToLeft(view: View, balloonViewPointX: Int): Int {
        if (builder.balloonSize.first + balloonViewPointX > view.width) {
            builder.shiftX = builder.balloonSize.first + balloonViewPointX - view.width // バルーンのズレ幅を記録
            return balloonViewPointX - builder.shiftX
        }
        return balloonViewPointX
    }

    // Offsets are for showAsDropDown, which measures from the anchor's bottom-left, so
    // -(measuredHeight - yOff) reaches yOff below its top. For UP, with measuredHeight 800, yOff
    // 300 and height 250, the result is -500 - 250 - 10 = -760. The card then ends 10px above the
    // point and is centered on xOff. The gaps of 10 are pixels, not dp.
    private fun calcBalloonPosition(view: View, xOff: Int = 0, yOff: Int = 0): Pair<Int, Int> {
        val arrowCenterPointX = (0.5f * builder.balloonSize.first).roundToInt()
        val arrowCenterPointY = (0.5f * builder.balloonSize.second).roundToInt()
        val ratioX: Int
        val ratioY: Int
        // Reset so only the clamping helpers below can set a shift.
        builder.shiftX = 0
        when(builder.balloonOrientation) {
            Orientation.UP -> {
                ratioX = xOff - (builder.balloonSize.first * 0.5f).roundToInt()
                ratioY = -(view.measuredHeight - yOff) - builder.balloonSize.second - 10
            }
            Orientation.UNDER -> {
                ratioX = xOff - arrowCenterPointX
                ratioY = -(view.measuredHeight - yOff) + 10
            }
            Orientation.RIGHT -> {
                ratioX = xOff + 10
                ratioY = -(view.measuredHeight - yOff + arrowCenterPointY)
            }
            Orientation.LEFT -> {
                ratioX = xOff - builder.balloonSize.first - 10
                ratioY = -(view.measuredHeight - yOff + arrowCenterPointY)
            }
            Orientation.UPPERRIGHT -> {
                ratioX = shiftToLeft(view, xOff - 10)
                ratioY = -(view.measuredHeight - yOff) - builder.balloonSize.second + 10
            }
            Orientation.LOWERRIGHT -> {
                ratioX = shiftToLeft(view, xOff - 10)
                ratioY = -(view.measuredHeight - yOff) - 10
            }
            Orientation.UPPERLEFT -> {
                ratioX = shiftToRight(xOff - builder.balloonSize.first + 10)
                ratioY = -(view.measuredHeight - yOff) - builder.balloonSize.second + 10
            }
            Orientation.LOWERLEFT -> {
                ratioX = shiftToRight(xOff - builder.balloonSize.first + 10)
                ratioY = -(view.measuredHeight - yOff) - 10
            }
        }
        return ratioX to ratioY
    }

    // Divides by 100 and truncates to one decimal: 1234 gives 12.3 and 12345 gives 123. Values
    // above 99999 or below 0 show 999. Formatting follows the default locale.
    private fun getWaterDepthLabel(waterDepth: Int): String {
        val waterDepthM = waterDepth / 100.toDouble()
        val waterDepthM1DigitsAfterPoint = Math.floor(waterDepthM * 10) / 10
        return when (waterDepth) {
            in 0..9999 -> "%2.1f".format(waterDepthM1DigitsAfterPoint)
            in 10000..99999 -> "%3d".format(Math.floor(waterDepthM).toInt())
            else -> "%3d".format(999)
        }
    }

    // Balloonが閉じられたときの動作
    fun dismiss() {
        // Dismissing the window runs its dismiss listener, which also closes the child popups.
        balloonWindow.dismiss()
        // Cleared so later updateMemoTextView calls and save handlers no longer touch views of a
        // closed card.
        builder.memoTextView = null
        builder.editButton = null
    }

    private fun showKeyboard(textBox: EditText) {
        textBox.requestFocus()
        // Focus comes first because the input method shows for the focused view.
        builder.imm.showSoftInput(textBox, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun hideKeyboard(textBox: EditText) {
        textBox.clearFocus()
        builder.imm.hideSoftInputFromWindow(textBox.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        // Blocks the calling thread for 100 ms before the save handler continues.
        Thread.sleep(100)
    }

}
