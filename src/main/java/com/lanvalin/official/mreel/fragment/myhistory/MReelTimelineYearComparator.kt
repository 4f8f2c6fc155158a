/*
 * Sorts month entries by year in descending order, so 2024 comes before 2023; entries from the
 * same year compare as equal.
 */
package com.lanvalin.official.mreel.fragment.myhistory

import com.lanvalin.official.entity.ListMonthExistsFishing
import kotlin.comparisons.compareValues

class MReelTimelineYearComparator : Comparator<ListMonthExistsFishing> {

    override fun compare(o1: ListMonthExistsFishing, o2: ListMonthExistsFishing): Int {
        return compareValues(o2.year, o1.year)
    }
}
