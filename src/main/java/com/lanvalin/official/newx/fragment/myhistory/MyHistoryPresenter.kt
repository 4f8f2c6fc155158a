/*
 * Callbacks for a chosen history day, one without and one with a tackleId; every value is a string
 * and only fishingEventId may be null.
 */
package com.lanvalin.official.newx.fragment.myhistory

interface MyHistoryPresenter {
    fun onSelectedDay(castingCount: String, castingMaxLength: String,
        castingStartAt: String, castingEndAt: String, fishingEventId: String?)
    fun onSelectDayByTackle(castingCount: String, castingMaxLength: String, castingStartAt: String, castingEndAt: String,
        tackleId: String, fishingEventId: String?)
}
