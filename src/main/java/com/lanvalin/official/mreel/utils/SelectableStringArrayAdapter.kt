/*
 * Array adapter for string lists. It aligns each row's text centred or at the start, and
 * highlights the row at selectedPosition with a background colour.
 */
package com.lanvalin.official.mreel.utils

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.lanvalin.official.R

@Suppress("SameParameterValue", "InvokePrivateFromWithinInnerClass", "ShowToast", "RedundantVisibilityModifier")
internal class SelectableStringArrayAdapter(
    context: Context,
    resource: Int,
    objects: List<String>,
    var selectedPosition: Int = -1,
    val isCentering: Boolean,
) : ArrayAdapter<String>(context, resource, objects) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent)

        (view as? TextView)?.setTextAlignment(if (isCentering) {
            TextView.TEXT_ALIGNMENT_CENTER
        } else {
            TextView.TEXT_ALIGNMENT_TEXT_START
        })

        // The default -1 matches no row, so nothing is highlighted. Other rows get their
        // background cleared because a recycled view may still carry the highlight.
        if (position == selectedPosition) {
            view.setBackgroundResource(R.color.white20)
        } else {
            view.background = null
        }
        return view
    }
}
