/*
 * Maps view-type ints 0 to 2 to cell kinds. fromInt returns INFO for any unknown int, so such rows
 * become entry cells.
 */
package com.lanvalin.official.adapter

enum class InfoViewType(val int: Int) {
    INFO_VIEW_TYPE_INFO_HEADER(0),
    INFO_VIEW_TYPE_INFO(1),
    INFO_VIEW_TYPE_INFO_FOOTER(2);

    val isInfoHeader: Boolean
        get() = this == INFO_VIEW_TYPE_INFO_HEADER

    val isInfo: Boolean
        get() = this == INFO_VIEW_TYPE_INFO

    val isInfoFooter: Boolean
        get() = this == INFO_VIEW_TYPE_INFO_FOOTER

    companion object {
        fun fromInt(value: Int): InfoViewType = values().firstOrNull { it.int == value } ?: INFO_VIEW_TYPE_INFO
    }
}
