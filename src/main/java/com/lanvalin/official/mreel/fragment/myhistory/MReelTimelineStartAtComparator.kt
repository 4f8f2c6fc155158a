/*
 * Sorts timeline items newest first, because startAt is compared with the arguments swapped, so
 * 200 comes before 100.
 */
package com.lanvalin.official.mreel.fragment.myhistory

import kotlin.comparisons.compareValues

class MReelTimelineStartAtComparator : Comparator<MReelTimelineItem> {

    override fun compare(o1: MReelTimelineItem, o2: MReelTimelineItem): Int {
        return compareValues(o2.startAt, o1.startAt)
    }
}
