package com.lanvalin.official.mreel.model.entity

import com.lanvalin.official.mreel.utils.SelectionPopupWindowListItem

/**
 * Represents the reel type of my data.
 *
 * @param type Type name.
 * @property popupItemDisplayText Text shown in the selection popup.
 */
enum class MReelMyDataReelType(
    type: String,
    override val popupItemDisplayText: String
) : SelectionPopupWindowListItem {
    /** None */
    NONE(
        type = "NONE",
        popupItemDisplayText = "-"
    ),

    /** Casting */
    CASTING(
        type = "CASTING",
        popupItemDisplayText = "IM Z"
    ),

    /** VERTICAL */
    VERTICAL(
        type = "VERTICAL",
        popupItemDisplayText = "ソルトコネクテッド"
    ),

    /** WAKASAGI */
    WAKASAGI(
        type = "WAKASAGI",
        popupItemDisplayText = "ワカサギコネクテッド"
    ),
}
