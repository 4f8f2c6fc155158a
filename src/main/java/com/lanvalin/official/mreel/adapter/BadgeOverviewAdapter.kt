/*
 * Shows badges in a RecyclerView, with one row per badge holding its image (loaded by Glide), name
 * and acquired-date text. The list is read-only, so callers replace it by assigning a new list,
 * and each assignment redraws every row.
 */
package com.lanvalin.official.mreel.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.lanvalin.official.databinding.CellBadgeOverviewListBinding
import com.lanvalin.official.entity.BadgesEntity

import kotlin.properties.Delegates

class BadgeOverviewAdapter : RecyclerView.Adapter<BadgeOverviewAdapter.BadgeViewHolder>() {
    /**
     * The observer fires on every assignment, even of an equal list, and triggers a full rebind
     * with no item animations.
     */
    var items: List<BadgesEntity> by Delegates.observable(emptyList()) { _, _, _ ->
        notifyDataSetChanged()
    }

    class BadgeViewHolder(binding: CellBadgeOverviewListBinding) : RecyclerView.ViewHolder(binding.root) {
        val badgeImageView = binding.badgeImage
        val titleTextView = binding.titleText
        val achievementDateTextView = binding.achievementDateText
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BadgeViewHolder {
        val binding = CellBadgeOverviewListBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return BadgeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BadgeViewHolder, position: Int) {
        // A position past the end leaves the holder showing whatever it last displayed.
        val item = items.getOrNull(position) ?: return

        // The load is tied to the row view, and binding a recycled holder replaces the earlier
        // request for the same ImageView.
        Glide.with(holder.itemView).load(item.imageUrl).into(holder.badgeImageView)

        holder.titleTextView.text = item.name
        holder.achievementDateTextView.text = item.acquiredDateText
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
