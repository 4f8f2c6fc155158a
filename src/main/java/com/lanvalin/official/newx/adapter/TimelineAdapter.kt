/*
 * Feeds an ExpandableListView where each group is a year-and-month header and each child row shows
 * a casting day's date, up to three tackle names, cast count, longest length and a note marker.
 * Groups come from groupList, while children are looked up only by child position in the single
 * childrenList. As a result, each group reports the same child count and shows the same entries.
 * Group and child views reuse convertView through view binding when one is supplied and inflate a
 * new layout otherwise.
 */
package com.lanvalin.official.newx.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import androidx.core.view.isVisible
import com.lanvalin.official.R
import com.lanvalin.official.databinding.ItemTimelineChildBinding
import com.lanvalin.official.databinding.ItemTimelineGroupBinding
import com.lanvalin.official.entity.CastingDate
import com.lanvalin.official.entity.ListMonthExistsFishing
import com.lanvalin.official.utils.fontSizePartiallyChanged
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * Applied to castingStartAt, so a child row shows only the calendar day.
 */
private const val DATE_TIME_FORMAT = "yyyy-MM-dd"

class TimelineAdapter(
    private val groupList: List<ListMonthExistsFishing>,
    private val childrenList: List<CastingDate>
) : BaseExpandableListAdapter() {

    override fun getGroupCount(): Int {
        return groupList.size
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // The group position is not used, so every group reports the full size of childrenList.
        return childrenList.size
    }

    override fun getGroup(groupPosition: Int): Any {
        return groupList[groupPosition]
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return childrenList[childPosition]
    }

    /**
     * Every group and child id is 0; hasStableIds returning false tells the list not to rely on
     * them.
     */
    override fun getGroupId(groupPosition: Int): Long {
        return 0
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return 0
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val context = parent.context
        // Binding to convertView reuses a recycled row; only when none is supplied is a new layout
        // inflated.
        val view = convertView?.let {
            ItemTimelineGroupBinding.bind(it)
        } ?: run {
            ItemTimelineGroupBinding.inflate(LayoutInflater.from(context), parent, false)
        }
        // The month-format string receives year then month in that argument order.
        view.groupText.text = String.format(context.getString(R.string.casting_month),groupList[groupPosition].year, groupList[groupPosition].month)
        return view.root
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {

        val context = parent.context
        val view = convertView?.let {
            ItemTimelineChildBinding.bind(it)
        }
            ?: run {
                ItemTimelineChildBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            }

        // Hiding all three first matters because a recycled row may still show names from an
        // earlier child.
        listOf(
            view.tackleName1,
            view.tackleName2,
            view.tackleName3
        ).forEach { it.isVisible = false }

        // Tackles are ordered by tackleId and mapped to the three slots by index. Entries beyond
        // the third are ignored, and with fewer tackles the remaining slots stay hidden.
        childrenList[childPosition].myTackles.sortedBy { it.tackleId() }.forEachIndexed { i, mt ->
            when (i) {
                0 -> {
                    view.tackleName1.isVisible = true
                    view.tackleName1.text = mt.tackleName()
                }

                1 -> {
                    view.tackleName2.isVisible = true
                    view.tackleName2.text = mt.tackleName()
                }

                2 -> {
                    view.tackleName3.isVisible = true
                    view.tackleName3.text = mt.tackleName()
                }
            }
        }
        // castingStartAt must be ISO date-time text; anything else throws here.
        view.castingDate.text =
            LocalDateTime.parse(
                childrenList[childPosition].castingStartAt,
                DateTimeFormatter.ISO_DATE_TIME
            )
                .format(DateTimeFormatter.ofPattern(DATE_TIME_FORMAT))
        // The formatted count is passed to fontSizePartiallyChanged together with the unit string.
        view.castingCount.text = String.format(
            context.getString(R.string.casting_count),
            childrenList[childPosition].castingCount
        ).fontSizePartiallyChanged(
            context.getString(R.string.the_day_casting_count_unit)
        )
        view.maxLength.text = String.format(
            context.getString(R.string.casting_length),
            childrenList[childPosition].maxLength
        ).fontSizePartiallyChanged(
            context.getString(R.string.the_day_longest_distance_unit)
        )

        // The note icon is shown only when the child's noteExists flag is true.
        view.noteExistsImageView.isVisible = childrenList[childPosition].noteExists

        return view.root
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        // Returning true makes children selectable, so the list delivers child click events for
        // them.
        return true
    }
}
