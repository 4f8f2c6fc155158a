/*
 * Shows brake data items as cells the user can select, and keeps the chosen ids in a BehaviorRelay
 * that other code can observe. Assigning `items` rebinds every cell. Each bind marks a cell
 * selected when its id is in the relay's current set. If the adapter was built clickable, a tap
 * toggles that id through setBrakeSettingSelected, which emits a new set. getSelectedBrakeDataList
 * filters `items` against that set and keeps list order.
 */
package com.lanvalin.official.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lanvalin.official.databinding.CellBrakeSettingBinding
import com.lanvalin.official.newx.model.entity.setting.MasterBrakeSetting
import com.lanvalin.official.utils.BrakeSettingDrawableResource
import com.jakewharton.rxrelay2.BehaviorRelay
import kotlin.properties.Delegates

class BrakeSettingAdapter(private val isClickable: Boolean) : RecyclerView.Adapter<BrakeSettingAdapter.ViewHolder>() {

    /**
     * Every assignment triggers a full rebind, even when the new list is equal to the old one. The
     * selection set is not cleared, so ids of items that are gone stay in the relay.
     */
    var items: List<MasterBrakeSetting.BrakeDataItem> by Delegates.observable(emptyList()) { _, _, _ ->
        notifyDataSetChanged()
    }

    /**
     * Starts as an empty set so a value exists before any tap. Changes replace the whole set
     * rather than mutating it.
     */
    val selectedBrakeSettingId: BehaviorRelay<Set<Int>> = BehaviorRelay.createDefault(emptySet())

    fun getSelectedBrakeDataList(): List<MasterBrakeSetting.BrakeDataItem> {
        return buildList { 
            items.forEach { 
                // Selected ids with no matching item are ignored. Items that share a selected id
                // are all returned.
                if ((selectedBrakeSettingId.value ?: emptySet()).contains(it.id)) {
                    add(it)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = CellBrakeSettingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding).apply {
            // Holders are never reused, so each bind starts from a freshly inflated cell and no
            // listener or colour from another position carries over.
            setIsRecyclable(false)
        }
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        items.getOrNull(position)?.let {
            val id = it.id
            val context = holder.itemView.context
            with (holder.binding.brakeNameTextView) {
                text = it.name
                isSelected = (selectedBrakeSettingId.value ?: emptySet()).contains(id)

                // Background and text colour are chosen per position. A null result leaves the
                // layout's default in place.
                val background = BrakeSettingDrawableResource.getCellBackground(position, context)
                val text = BrakeSettingDrawableResource.getCellText(position, context)
                background?.let(::setBackgroundResource)
                text?.let { setTextColor(ContextCompat.getColorStateList(context, it)) }

                // When not clickable, no listener is attached and cells only display the
                // selection.
                if (this@BrakeSettingAdapter.isClickable) {
                    setOnClickListener { view ->
                        val selected = !(selectedBrakeSettingId.value?.toMutableSet() ?: mutableSetOf()).contains(id)
                        setBrakeSettingSelected(id, selected)
                        // Sets the tapped view directly so it updates at once without a rebind.
                        view.isSelected = selected
                    }
                }
            }
        }
    }

    class ViewHolder(val binding: CellBrakeSettingBinding) : RecyclerView.ViewHolder(binding.root) {

    }

    fun setBrakeSettingSelected(brakeDataItemId: Int, toBeSelected: Boolean) {
        // Copies the current set, then adds or removes the id. For example, {3} with (5, true)
        // emits {3, 5}, and {3} with (3, false) emits {}. Re-adding an id already present still
        // emits an equal set.
        buildSet {
            (selectedBrakeSettingId.value?.toMutableSet() ?: mutableSetOf()).forEach {
                add(it)
            }
            if (toBeSelected) {
                add(brakeDataItemId)
            } else {
                remove(brakeDataItemId)
            }
        }.let(selectedBrakeSettingId::accept)
    }
}
