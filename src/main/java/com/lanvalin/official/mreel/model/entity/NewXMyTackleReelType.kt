package com.lanvalin.official.mreel.model.entity

import com.lanvalin.official.mreel.utils.SelectionPopupWindowListItem

/**
 * リールタイプ（シリーズID）
 *
 * @param type タイプ名。
 */
enum class NewXMyTackleReelType(
    type: String,
    override val popupItemDisplayText: String
) : SelectionPopupWindowListItem {
    /** キャスティング */
    CASTING(
        type = "CASTING",
        popupItemDisplayText = "IM Z"
    ),

    /** 垂直 */
    VERTICAL(
        type = "VERTICAL",
        popupItemDisplayText = "ソルトコネクテッド"
    ),

    /** 電動 */
    ELECTRIC(
        type = "ELECTRIC",
        popupItemDisplayText = "電動"
    ),

    /** IMZ100 */
    IMZ100(
        type = "IMZ100",
        popupItemDisplayText = "IMZ100"
    ),

    /** WAKASAGI */
    WAKASAGI(
        type = "WAKASAGI",
        popupItemDisplayText = "ワカサギコネクテッド"
    )
}
