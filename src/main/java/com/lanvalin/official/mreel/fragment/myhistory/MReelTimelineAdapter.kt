/*
 * Shows months as collapsible rows in a RecyclerView, each holding a nested list of timeline items
 * taken from the map entry for that month. Expanded state lives in expandedList as adapter
 * positions, and the first row starts open. Tapping a header that is open removes it and redraws
 * everything at once. Tapping a closed header marks it open and calls refreshChildDataListener
 * without redrawing, so the row opens on the next rebind, such as updateLists.
 */
package com.lanvalin.official.mreel.fragment.myhistory

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lanvalin.official.R
import com.lanvalin.official.databinding.ItemMreelTimelineGroupBinding
import com.lanvalin.official.entity.ListMonthExistsFishing

class MReelTimelineAdapter(
    private val context: Context,
    private var groupList: List<ListMonthExistsFishing>,
    private var items: Map<ListMonthExistsFishing, List<MReelTimelineItem>>,
    private val refreshChildDataListener: (ListMonthExistsFishing) -> Unit,
    private val onChildClickListener: (MReelTimelineItem) -> Unit,
    private val onChildDeleteListener: (MReelTimelineItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val layoutInflater = LayoutInflater.from(context)
    /**
     * Holds positions, not months, so after updateLists each entry refers to whichever month now
     * sits at that index.
     */
    private val expandedList: MutableList<Int> = mutableListOf(0)

    class MReelTimelineGroupViewHolder(
        val binding: ItemMreelTimelineGroupBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemMreelTimelineGroupBinding.inflate(layoutInflater, parent, false)
        // 該当リストにドラッグ & スワイプ操作を実装
        ItemMotionHandler
            .newInstance()
            .getItemTouchHelper()
            .attachToRecyclerView(binding.list)
        return MReelTimelineGroupViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is MReelTimelineGroupViewHolder -> {

                val isExpaned = expandedList.contains(position)

                // HEADER
                holder.binding.groupText.text =
                    String.format(
                        context.getString(R.string.casting_month),
                        groupList[position].year,
                        groupList[position].month
                    )
                holder.binding.arrow.setImageResource(
                    if (isExpaned) {
                        R.drawable.arrow_up_w
                    } else {
                        R.drawable.arrow_down_w
                    }
                )
                holder.binding.list.visibility = if (isExpaned) View.VISIBLE else View.GONE

                // CHILD
                val itemList = items[groupList[position]]
                // A month missing from items binds an empty child list. A fresh child adapter is
                // built on every bind.
                val adapter = MReelTimelineItemAdapter(
                    context = context,
                    list = itemList ?: listOf(),
                    itemClick = {
                        onChildClickListener(it)
                    },
                    itemDelete = {
                        onChildDeleteListener(it)
                    }
                )
                holder.binding.list.let {
                    it.layoutManager = LinearLayoutManager(context)
                    it.adapter = adapter
                }

                // The position is captured at bind time. It stays valid because updateLists
                // rebinds every row whenever the group list changes.
                holder.binding.titleView.setOnClickListener {
                    toggleExpand(position)
                }
            }
        }
    }

    override fun getItemCount(): Int = groupList.size

    private fun toggleExpand(currentPosition: Int) {
        if (expandedList.contains(currentPosition)) {
            expandedList.remove(currentPosition)
            notifyDataSetChanged()
        } else {
            expandedList.add(currentPosition)
            refreshChildDataListener(groupList[currentPosition])
        }
    }

    /**
     * Leaves only the first row open. It does not notify, so the change appears on the next
     * rebind.
     */
    fun expandFirstList() {
        expandedList.clear()
        expandedList.add(0)
    }

    fun updateLists(
        groupList: List<ListMonthExistsFishing>,
        items: Map<ListMonthExistsFishing, List<MReelTimelineItem>>
    ) {
        // Replaces both sources wholesale and rebinds every row. expandedList is kept, so open
        // positions carry over to the new groups.
        this.groupList = groupList
        this.items = items
        notifyDataSetChanged()
    }
}
