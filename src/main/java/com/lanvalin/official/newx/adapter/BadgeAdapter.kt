/*
 * Displays a list of badges in a RecyclerView, each row showing an image loaded with Glide, the
 * badge name and its acquired-date text. Assigning items replaces the whole list and redraws every
 * row; there are no per-item change notifications.
 */
package com.lanvalin.official.newx.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lanvalin.official.databinding.CellBadgeListBinding
import com.lanvalin.official.entity.BadgesEntity
import kotlin.properties.Delegates

class BadgeAdapter : RecyclerView.Adapter<BadgeAdapter.BadgeViewHolder>() {
    /**
     * Every assignment triggers notifyDataSetChanged, even when the new list equals the old one.
     */
    var items: List<BadgesEntity> by Delegates.observable(emptyList()) { _, _, _ ->
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BadgeViewHolder {
        // レイアウトファイルを使用してViewを作成
        val binding = CellBadgeListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BadgeViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: BadgeViewHolder, position: Int) {
        // getOrNull skips binding when the position is outside the current list, leaving the row
        // as it was.
        items.getOrNull(position)?.let { badge ->
            Glide.with(holder.itemView)
                .load(badge.imageUrl)
                .into(holder.badgeImageView)
            holder.titleTextView.text = badge.name
            holder.achievementDateTextView.text = badge.acquiredDateText
        }
    }

    /**
     * Caches the three views once per holder so binding does not look them up again.
     */
    class BadgeViewHolder(binding: CellBadgeListBinding) : RecyclerView.ViewHolder(binding.root) {
        val badgeImageView: ImageView = binding.badgeImage
        val titleTextView: TextView = binding.titleText
        val achievementDateTextView: TextView = binding.achievementDateText
    }

}
