/*
 * A button whose left compound drawable and text color follow its selected state. When selected it
 * shows the check-on drawable with white text; otherwise it shows check-off with gray text. Each
 * constructor applies the style once, and the setSelected override reapplies it after every
 * change, so callers only need to toggle isSelected.
 */
package com.lanvalin.official.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import com.lanvalin.official.R

class ReelSettingCheckButton : AppCompatButton {
    constructor(context: Context) : super(context) {
        syncStyleWithSelection()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        syncStyleWithSelection()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        syncStyleWithSelection()
    }

    /**
     * Sets all four compound positions, so any top, right or bottom drawable set in XML is
     * cleared.
     */
    private fun syncStyleWithSelection() {
        when (isSelected) {
            true -> {
                setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(context, R.drawable.reel_setting_check_on),
                    null,
                    null,
                    null
                )
                setTextColor(ContextCompat.getColor(context, android.R.color.white))
            }

            false -> {
                setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(context, R.drawable.reel_setting_check_off),
                    null,
                    null,
                    null
                )
                setTextColor(ContextCompat.getColor(context, R.color.gray))
            }
        }
    }

    /**
     * super runs first so that isSelected already holds the new value when the style is synced.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        syncStyleWithSelection()
    }
}
