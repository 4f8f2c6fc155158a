/*
 * Holds the views of one history or favorites row, so the adapter can bind them without looking
 * them up again.
 */
package com.lanvalin.official.adapter

import androidx.recyclerview.widget.RecyclerView
import com.lanvalin.official.databinding.CellProductHistoryBinding

class ProductHistoryViewHolder(binding: CellProductHistoryBinding): RecyclerView.ViewHolder(binding.root){
    val checkButton = binding.checkButton
    val thumbnail = binding.thumbnail
    val title = binding.title
    val date = binding.date
    val dragIcon = binding.dragIcon
}
