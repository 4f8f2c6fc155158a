/*
 * Shows membership events as rows with a name, a start date formatted as year-month-day, a venue,
 * a status button and a link button. Clicks are forwarded to EventItemPresenter rather than
 * handled here. The list is swapped wholesale through updateList, which redraws every row.
 */
package com.lanvalin.official.newx.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanvalin.official.activity.EventItemPresenter
import com.lanvalin.official.databinding.ItemMembershipEventBinding
import com.lanvalin.official.newx.model.entity.digitalmembership.EventData
import com.lanvalin.official.utils.formatToYearMonthDay

class EventItemAdapter(
    items: List<EventData>,
    val context: Context,
    private val presenter: EventItemPresenter
) : RecyclerView.Adapter<EventItemAdapter.EventItemViewHolder>() {
    /**
     * Assigning this directly does not refresh the view; updateList does both steps.
     */
    var items: List<EventData> = items

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventItemViewHolder {
        val binding = ItemMembershipEventBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EventItemViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: EventItemViewHolder, position: Int) {
        items.getOrNull(position)?.let { item ->
            holder.eventItemTitle.text = item.eventName
            holder.eventItemDate.text = item.eventStartTime.formatToYearMonthDay()
            holder.eventItemVenue.text = item.eventLocation

            holder.statusButton.text = item.displayStatus

            // The label is shown only for a non-null number, prefixed with the fixed Japanese
            // caption, and is hidden otherwise.
            if (item.eventUser_Number != null) {
                holder.eventUser_Number.visibility = View.VISIBLE
                holder.eventUser_Number.text = "整理番号：${item.eventUser_Number}"
            } else {
                holder.eventUser_Number.visibility = View.GONE
            }

            // Recycled holders keep their previous listener, so it is cleared first; without this,
            // an event with no transition would fire the transition of a row bound earlier.
            holder.statusButton.setOnClickListener(null)
            item.transition?.let { transition ->
                holder.statusButton.setOnClickListener {
                    presenter.onClickStatusButton(transition)
                }
            }

            // Set for every row, and passes eventDetailUrl to the presenter as it is, even when it
            // is empty.
            holder.linkButton.setOnClickListener {
                presenter.onClickLinkButton(item.eventDetailUrl)
            }
        }
    }

    fun updateList(items: List<EventData>) {
        this.items = items
        notifyDataSetChanged()
    }

    class EventItemViewHolder(binding: ItemMembershipEventBinding) : RecyclerView.ViewHolder(binding.root) {
        val eventItemTitle: TextView = binding.eventItemTitle
        val eventItemDate: TextView = binding.eventItemDate
        val eventItemVenue: TextView = binding.eventItemVenue
        val linkButton: Button = binding.linkButton
        val statusButton: Button = binding.statusButton
        val eventUser_Number: TextView = binding.eventUserNumberLabel
    }
}
