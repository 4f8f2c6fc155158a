/*
 * Makes a MaterialButton that shows a checked or unchecked square icon according to its selected
 * state, with black icon and text when selected and a light gray icon with gray text otherwise.
 * Each constructor applies the style once, and setSelected reapplies it after every change.
 */
package com.lanvalin.official.view

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.lanvalin.official.R
import com.google.android.material.button.MaterialButton

class BlackCheckSquareMaterialButton : MaterialButton {
    /**
     * Syncing right after super makes a new button start with the icon and colors matching its
     * initial selected state.
     */
    constructor(context: Context) : super(context){
        syncStyleWithSelection()
    }
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        syncStyleWithSelection()
    }
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        syncStyleWithSelection()
    }

    private fun syncStyleWithSelection(){
        if (isSelected){
            this.setIconResource(R.drawable.reel_setting_check_square_on)
            this.setIconTintResource(android.R.color.black)
            this.setTextColor(ContextCompat.getColor(context, android.R.color.black))
        }else {
            this.setIconResource(R.drawable.reel_setting_check_square_off)
            this.setIconTintResource(R.color.lightGray)
            this.setTextColor(ContextCompat.getColor(context, R.color.gray))
        }
    }

    override fun setSelected(selected: Boolean) {
        // super runs first so isSelected already holds the new value when the style is synced.
        super.setSelected(selected)
        syncStyleWithSelection()
    }
}
