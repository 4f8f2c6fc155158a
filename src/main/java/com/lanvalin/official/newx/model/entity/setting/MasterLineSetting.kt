/*
 * Holds line settings mapped by Gson from JSON: a list of spool strings plus one entry per line
 * kind, each with its own size and condition choices. Entries also serve as popup list items that
 * show their name. Two companion factories return hard-coded defaults, both at format version 1.
 */
package com.lanvalin.official.newx.model.entity.setting

import com.lanvalin.official.mreel.utils.SelectionPopupWindowListItem
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * spoolData is a var, so the reference can be swapped after construction while lineData and
 * formatVersion stay fixed; the list itself is read-only.
 */
data class MasterLineSetting(
    @SerializedName("spoolData")
    var spoolData: List<String>,
    @SerializedName("lineData")
    val lineData: List<LineDataItem>,
    @SerializedName("formatVersion")
    val formatVersion: Int,
) : Serializable {
    /**
     * size and condition are independent option lists, not paired by index: in createDefaultNewX
     * the first entry has 7 sizes but 6 conditions.
     */
    data class LineDataItem(
        @SerializedName("name")
        val name: String,
        @SerializedName("size")
        val size: List<Double>,
        @SerializedName("condition")
        val condition: List<Int>,
        @SerializedName("type")
        val type: Int,
    ) : Serializable, SelectionPopupWindowListItem {
        /**
         * Popup lists show only the name, so two entries with the same name look identical there.
         */
        override val popupItemDisplayText: String
            get() = name
    }

    companion object {
        /**
         * Builds a new instance on each call with two spool strings and three line kinds typed 1,
         * 2 and 3; every condition list runs 50 to 100 in steps of 10.
         */
        fun createDefaultNewX(): MasterLineSetting {
            return MasterLineSetting(
                spoolData = listOf("IMZLB", "IMZ200"),
                lineData = listOf(
                    LineDataItem(
                        name = "フロロ",
                        size = listOf(12.0, 13.0, 14.0, 16.0, 20.0, 25.0, 30.0),
                        condition = listOf(50, 60, 70, 80, 90, 100),
                        type = 1,
                    ),
                    LineDataItem(
                        name = "ナイロン",
                        size = listOf(12.0, 14.0, 16.0, 20.0, 25.0, 30.0),
                        condition = listOf(50, 60, 70, 80, 90, 100),
                        type = 2,
                    ),
                    LineDataItem(
                        name = "PE",
                        size = listOf(1.0, 1.2, 1.5, 2.0, 2.5, 3.0, 4.0, 5.0),
                        condition = listOf(50, 60, 70, 80, 90, 100),
                        type = 3,
                    ),
                ),
                formatVersion = 1,
            )
        }

        /**
         * Same three kinds, types and conditions as createDefaultNewX, but one spool string and
         * longer size lists: the first kind adds 18.0 and 22.0, and the third adds 0.8, giving
         * nine sizes each.
         */
        fun createDefaultIMZ100(): MasterLineSetting {
            return MasterLineSetting(
                spoolData = listOf("IMZ100"),
                lineData = listOf(
                    LineDataItem(
                        name = "フロロ",
                        size = listOf(12.0, 13.0, 14.0, 16.0, 18.0, 20.0, 22.0, 25.0, 30.0),
                        condition = listOf(50, 60, 70, 80, 90, 100),
                        type = 1,
                    ),
                    LineDataItem(
                        name = "ナイロン",
                        size = listOf(12.0, 14.0, 16.0, 20.0, 25.0, 30.0),
                        condition = listOf(50, 60, 70, 80, 90, 100),
                        type = 2,
                    ),
                    LineDataItem(
                        name = "PE",
                        size = listOf(0.8, 1.0, 1.2, 1.5, 2.0, 2.5, 3.0, 4.0, 5.0),
                        condition = listOf(50, 60, 70, 80, 90, 100),
                        type = 3,
                    ),
                ),
                formatVersion = 1,
            )
        }
    }
}
