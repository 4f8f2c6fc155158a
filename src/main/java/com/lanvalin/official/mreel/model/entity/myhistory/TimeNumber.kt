/*
 * Offers hour, minute and second amounts as entries for a selection popup. Each subclass fixes the
 * string resource for its unit, and the shared display text joins the number with the localized
 * unit.
 */
package com.lanvalin.official.mreel.model.entity.myhistory

import android.content.Context
import com.lanvalin.official.R
import com.lanvalin.official.mreel.utils.SelectionPopupWindowListItem

sealed class TimeNumber(
    open val context: Context,
    open val value: Int,
    val unit: Int
) : SelectionPopupWindowListItem {

    /**
     * Looks up the resource through the context on every access, so Hour(ctx, 3) shows "3"
     * followed by the hour string.
     */
    override val popupItemDisplayText: String
        get() = "$value${context.getString(unit)}"

    data class Hour(
        override val context: Context,
        override val value: Int
    ) : TimeNumber(
        context = context,
        value = value,
        unit = R.string.mreel_the_day_hour
    )

    data class Minutes(
        override val context: Context,
        override val value: Int
    ) : TimeNumber(
        context = context,
        value = value,
        unit = R.string.mreel_the_day_minutes
    )

    public data class Seconds(
        override val context: Context,
        override val value: Int
    ) : TimeNumber(
        context = context,
        value = value,
        unit = R.string.mreel_the_day_seconds
    )
}
