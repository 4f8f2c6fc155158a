/*
 * Sorts entries with later years first; equal years return 0, so their relative order is left to
 * any following comparator.
 */
package com.lanvalin.official.mreel.fragment.myhistory

import com.lanvalin.official.entity.ListMonthExistsFishing

class YearDescendingComparator2 : Comparator<ListMonthExistsFishing> {
    override fun compare(first: ListMonthExistsFishing, second: ListMonthExistsFishing): Int =
        compareValues(second.year, first.year)
}
