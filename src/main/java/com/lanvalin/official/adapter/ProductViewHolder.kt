/*
 * Holds the thumbnail and title views of one search-result row for ProductAdapter.
 */
package com.lanvalin.official.adapter

import androidx.recyclerview.widget.RecyclerView
import com.lanvalin.official.databinding.CellProductSearchBinding

class ProductViewHolder(binding: CellProductSearchBinding): RecyclerView.ViewHolder(binding.root){
    val thumbnail = binding.thumbnail
    val title = binding.title
}
