/*
 * Sorts month entries by the supplied comparator first and breaks ties by month in descending
 * order.
 */
package com.lanvalin.official.mreel.fragment.myhistory

import com.lanvalin.official.entity.ListMonthExistsFishing
import kotlin.comparisons.compareValues

class MReelTimelineMonthThenByComparator(
        private val thenByDescending: Comparator<ListMonthExistsFishing>
) : Comparator<ListMonthExistsFishing> {

    override fun compare(o1: ListMonthExistsFishing, o2: ListMonthExistsFishing): Int {
        val yearComparing = thenByDescending.compare(o1, o2)
        // The arguments are swapped, so with equal years month 5 sorts before month 2.
        return if (yearComparing != 0) yearComparing else compareValues(o2.month, o1.month)
    }
}
