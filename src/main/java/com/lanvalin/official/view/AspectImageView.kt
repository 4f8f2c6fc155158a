/*
 * Sizes an ImageView so its height is its width times a ratio read from the aspectRatio styleable
 * attribute. The three-argument constructor loads and clamps the ratio, and onMeasure turns it
 * into a height before handing both sizes to ImageView's own measuring.
 */
package com.lanvalin.official.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.lanvalin.official.R
import kotlin.math.roundToInt

class AspectImageView : ImageView {
    /**
     * Height as a fraction of width, never negative after construction.
     */
    private var aspectRatio: Float = 0f

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context?, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        // This constructor reads the aspectRatio attribute; the one-argument constructor leaves
        // the ratio at 0.
        context?.theme?.obtainStyledAttributes(attributeSet, R.styleable.AspectImageView, 0, 0)
            ?.apply {
                try {
                    aspectRatio = getFloat(R.styleable.AspectImageView_aspectRatio, 0f)
                } finally {
                    // Recycling in finally returns the TypedArray even if reading the float
                    // throws.
                    recycle()
                }
            }
        // A negative attribute is treated as 0 so the computed height cannot go negative.
        if (aspectRatio < 0f) aspectRatio = 0f
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val measureWidth = MeasureSpec.getSize(widthMeasureSpec)
        // For example a width of 300 px with ratio 0.75 gives 225 px; the width spec's size is
        // used whatever its mode.
        val measuredHeight = (measureWidth * aspectRatio).roundToInt()
        setMeasuredDimension(measureWidth, measuredHeight)
        // The specs keep the original modes but carry the computed sizes, so ImageView's
        // measuring, which sets the final dimension, starts from the ratio-based height.
        val widthMeasureSpec2= MeasureSpec.makeMeasureSpec(measureWidth, MeasureSpec.getMode(widthMeasureSpec))
        val heightMeasureSpec2 = MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.getMode(heightMeasureSpec))
        super.onMeasure(widthMeasureSpec2, heightMeasureSpec2)
    }
}
