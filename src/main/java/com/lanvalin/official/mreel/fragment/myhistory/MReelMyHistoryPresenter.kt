/*
 * Callbacks for picking a day, by timeline item, with or without a tackle id.
 */
package com.lanvalin.official.mreel.fragment.myhistory

interface MReelMyHistoryPresenter {
    fun onSelectedDayByTackles(tab : Int)
    fun onSelectDayByTackle(item: MReelTimelineItem, tackleId : String)
    fun onSelectedDay(item: MReelTimelineItem)
}
