package com.lanvalin.official.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.lanvalin.official.R
import kotlin.math.max

/**
 * Lays its children out left to right and wraps to a new line when the next child does not fit
 * the width. itemSpacing is the gap between neighbours on a line, lineSpacing the gap between
 * lines, and minMargin the least margin kept on every side of a child (a larger layout margin
 * wins). Gone children take no space.
 */
class FlowLayout : ViewGroup {
    private var itemSpacing = 0
    private var lineSpacing = 0
    private var minMargin = 0

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        context.theme.obtainStyledAttributes(attrs, R.styleable.FlowLayout, defStyleAttr, 0).apply {
            try {
                itemSpacing = getDimensionPixelSize(R.styleable.FlowLayout_itemSpacing, 0)
                lineSpacing = getDimensionPixelSize(R.styleable.FlowLayout_lineSpacing, 0)
                minMargin = getDimensionPixelSize(R.styleable.FlowLayout_minMargin, 0)
            } finally {
                recycle()
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val maxRight = if (widthMode == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE else widthSize - paddingRight

        var x = paddingLeft
        var y = paddingTop
        var lineHeight = 0
        var widest = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
            val lp = child.layoutParams as MarginLayoutParams
            val w = max(lp.leftMargin, minMargin) + child.measuredWidth + max(lp.rightMargin, minMargin)
            val h = max(lp.topMargin, minMargin) + child.measuredHeight + max(lp.bottomMargin, minMargin)
            if (x > paddingLeft && x + w > maxRight) {
                x = paddingLeft
                y += lineHeight + lineSpacing
                lineHeight = 0
            }
            x += w
            widest = max(widest, x)
            x += itemSpacing
            lineHeight = max(lineHeight, h)
        }

        val width = resolveSize(widest + paddingRight, widthMeasureSpec)
        val height = resolveSize(y + lineHeight + paddingBottom, heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxRight = r - l - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var lineHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            val lp = child.layoutParams as MarginLayoutParams
            val left = max(lp.leftMargin, minMargin)
            val top = max(lp.topMargin, minMargin)
            val w = left + child.measuredWidth + max(lp.rightMargin, minMargin)
            val h = top + child.measuredHeight + max(lp.bottomMargin, minMargin)
            if (x > paddingLeft && x + w > maxRight) {
                x = paddingLeft
                y += lineHeight + lineSpacing
                lineHeight = 0
            }
            child.layout(x + left, y + top, x + left + child.measuredWidth, y + top + child.measuredHeight)
            x += w + itemSpacing
            lineHeight = max(lineHeight, h)
        }
    }

    override fun checkLayoutParams(p: LayoutParams?): Boolean = p is MarginLayoutParams

    override fun generateDefaultLayoutParams(): LayoutParams =
        MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams =
        MarginLayoutParams(context, attrs)

    override fun generateLayoutParams(p: LayoutParams?): LayoutParams = MarginLayoutParams(p)
}
