/*
 * A FrameLayout that can place a translucent, full-size view over its children. Setting
 * showsOverlayView detaches the overlay from any parent and, when true, adds it back as the last
 * child so it draws on top. Because the overlay is clickable and focusable, it takes touches that
 * would otherwise reach the views below. Every constructor creates the overlay first, so it exists
 * before the property is first set.
 */
package com.lanvalin.official.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.lanvalin.official.R

class OverlayFrameLayout : FrameLayout {
    /**
     * Java-callable setter, needed because the property's own setter is renamed for the JVM.
     */
    fun setShowsOverlayView(value: Boolean) { showsOverlayView = value }
    var showsOverlayView: Boolean = false
        @JvmName("showsOverlayViewValue") set(newValue) {
            // Removing first lets a repeated true re-add the overlay on top, and avoids adding a
            // view that still has a parent, which Android rejects.
            field = newValue
            (overlayView as? View)?.let { view ->
                if (view.parent != null) {
                    (view.parent as? ViewGroup)?.let { viewGroup ->
                        viewGroup.removeView(view)
                    }
                }
                if (field) {
                    addView(view)
                }
            }
        }
    var overlayView: View

    constructor(context: Context) : super(context) {
        overlayView = createOverlayView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        overlayView = createOverlayView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        overlayView = createOverlayView()
    }

    /**
     * Uses MATCH_PARENT params so the overlay covers the whole frame; the background comes from
     * R.color.black40.
     */
    private fun createOverlayView(): View {
        return View(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            setBackgroundColor(ContextCompat.getColor(context, R.color.black40))
            isClickable = true
            isFocusable = true
        }
    }
}
