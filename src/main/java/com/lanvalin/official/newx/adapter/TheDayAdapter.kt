/*
 * Binds one row per casting-history entry in a RecyclerView, showing an optional 1-based sequence
 * number, the cast time, the cast length and a brake-mode label styled by mode. onBindViewHolder
 * reads the entry's casting date, length and a JSON related-data payload, which it parses with
 * Gson to get the execution mode. The same parsed payload is handed to NewXActionScopeFragment
 * when the row is tapped. That fragment replaces the hosting fragment in its container and is
 * pushed on the back stack.
 */
package com.lanvalin.official.newx.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lanvalin.official.R
import com.lanvalin.official.databinding.CellTheDayBinding
import com.lanvalin.official.entity.CastHistoryAndNote
import com.lanvalin.official.entity.RelatedDataSet
import com.lanvalin.official.newx.fragment.myhistory.NewXActionScopeFragment
import com.lanvalin.official.utils.BrakeSettingDrawableResource
import com.lanvalin.official.utils.Settings
import com.google.gson.Gson
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * Only hour and minute are shown in the row, whichever stored format the date was parsed from.
 */
private const val DATE_TIME_FORMAT = "HH:mm"

class TheDayAdapter(
    private val items: List<CastHistoryAndNote>,
    private val isShowNumber: Boolean,
    private val parent: Fragment
) :
    RecyclerView.Adapter<TheDayAdapter.TheDayViewHolder>() {
    /**
     * Set by the caller; onBindViewHolder wires row clicks itself and does not route them through
     * this listener.
     */
    var listener: TheDayAdapterListener? = null

    class TheDayViewHolder(binding: CellTheDayBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val castNoView = binding.numberText
        val castTimeView = binding.castTimeText
        val castLengthView = binding.castLengthText
        val castBrakeModeView = binding.brakeModeCell
    }

    interface TheDayAdapterListener {
        fun onClickCell(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TheDayViewHolder {
        val view = CellTheDayBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TheDayViewHolder(view)
    }

    override fun getItemCount() = items.size


    override fun onBindViewHolder(holder: TheDayViewHolder, position: Int) {
        val context = holder.itemView.context
        if (isShowNumber) {
            holder.castNoView.isVisible = true
            // Position is zero-based, so the first row shows "1".
            holder.castNoView.text = "${position + 1}"
        } else {
            holder.castNoView.isVisible = false
        }

        // Casting dates are stored either in the legacy format or as ISO date-time
        try {
            // First tries the pattern with a comma between date and time and a colon before
            // milliseconds, so a value ending ",14:30:05:123" shows "14:30"; if that parse throws,
            // the catch retries as ISO date-time, and a failure there propagates out of the bind.
            val castTime = LocalDateTime.parse(
                items[position].castHistory.castingDate,
                DateTimeFormatter.ofPattern("yyyy/MM/dd,HH:mm:ss:SSS")
            )
            holder.castTimeView.text = castTime.format(DateTimeFormatter.ofPattern(DATE_TIME_FORMAT))

        } catch (e: Exception) {
            val castTime = LocalDateTime.parse(
                items[position].castHistory.castingDate,
                DateTimeFormatter.ISO_DATE_TIME
            )
            holder.castTimeView.text = castTime.format(DateTimeFormatter.ofPattern(DATE_TIME_FORMAT))
        }

        holder.castLengthView.let {
            it.text = String.format(
                context.getString(R.string.casting_length),
                items[position].castHistory.castingLength
            )
        }

        val relatedDataSet = Gson().fromJson(items[position].castHistory.relatedDataSet, RelatedDataSet::class.java)
        // Modes of 100 and above use a different offset from lower modes when looking up resources
        // and names.
        val mode = relatedDataSet.data.pattern.executionMode
        val resBgId: Int
        val resTextId: Int
        // For mode 102 the drawable lookups use index 1 and the name lookup uses 2; for mode 3 the
        // else branch uses index 2 and name 3.
        if (mode >= 100) {
            resBgId = BrakeSettingDrawableResource.getCellBackground(
                (mode - 101),
                parent = context
            ) ?: R.color.black

            resTextId = BrakeSettingDrawableResource.getCellText(
                (mode - 101),
                parent = context
            ) ?: R.color.black

            holder.castBrakeModeView.text = Settings.getBrakeModeName(mode - 100).brakeModeName
        } else {
            resBgId = BrakeSettingDrawableResource.getCellBackground(
                mode - 1, parent = context
            ) ?: R.color.black
            resTextId = BrakeSettingDrawableResource.getCellText(
                (mode - 1),
                parent = context
            ) ?: R.color.black
            holder.castBrakeModeView.text = Settings.getBrakeModeName(mode).brakeModeName
        }
        holder.castBrakeModeView.isSelected = true
        // A resource id of 0 leaves the recycled view's current background or text color
        // untouched.
        if (resBgId != 0) holder.castBrakeModeView.setBackgroundResource(resBgId)
        if (resTextId != 0) {
            holder.castBrakeModeView.setTextColor(
                ContextCompat.getColorStateList(
                    context,
                    resTextId
                )
            )
        }

        // The lambda captures the bound position and the parsed payload. It replaces the view
        // whose id is the hosting fragment's id in the parent fragment manager, and addToBackStack
        // lets Back return to this list.
        holder.itemView.setOnClickListener {
            parent.parentFragmentManager.beginTransaction().replace(
                parent.id,
                NewXActionScopeFragment.create(items[position], relatedDataSet)
            ).addToBackStack(null).commit()
        }
    }


}
