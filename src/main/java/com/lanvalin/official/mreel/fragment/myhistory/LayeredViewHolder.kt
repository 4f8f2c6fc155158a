/*
 * Row holder giving ItemMotionHandler a foreground it slides and a background it reveals.
 */
package com.lanvalin.official.mreel.fragment.myhistory

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class LayeredViewHolder(
    view: View
) : RecyclerView.ViewHolder(view) {
    abstract val foreground: View
    abstract val background: View
}
