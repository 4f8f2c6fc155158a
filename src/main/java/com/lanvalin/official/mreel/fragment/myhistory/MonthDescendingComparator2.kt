/*
 * Sorts by the given comparator, and when it reports a tie, by month descending, so on a tie month
 * 12 comes before month 1.
 */
package com.lanvalin.official.mreel.fragment.myhistory

import com.lanvalin.official.entity.ListMonthExistsFishing

class MonthDescendingComparator2(
    private val thenByDescending: Comparator<ListMonthExistsFishing>
) : Comparator<ListMonthExistsFishing> {
    override fun compare(first: ListMonthExistsFishing, second: ListMonthExistsFishing): Int {
        val result = thenByDescending.compare(first, second)
        return if (result != 0) result
        else compareValues(second.month, first.month)
    }
}
