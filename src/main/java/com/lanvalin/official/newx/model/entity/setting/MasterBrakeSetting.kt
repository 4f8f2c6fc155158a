/*
 * Holds a list of brake mode records plus a format version, and works out from that list which
 * modes are permitted, which are available from the start, and which line up with installed
 * setting data. The derived properties filter brakeData again on every read, so they always
 * reflect the list's current contents. Companion factories build three default tables: four zeroed
 * placeholders named through Settings, and two six-mode tables with the same parameters whose ids
 * run 1–6 and 101–106. Two companion functions turn one record into five radar chart entries. One
 * computes them from the record's B and X parameters, and the other looks up fixed values by id.
 */
package com.lanvalin.official.newx.model.entity.setting

import com.lanvalin.official.utils.Settings
import com.github.mikephil.charting.data.RadarEntry
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import kotlin.math.exp

/**
 * The SerializedName keys match the property names, so the JSON keys and the Kotlin names stay the
 * same. Being java.io.Serializable also lets an instance be stored or passed as a whole, with its
 * nested items.
 */
data class MasterBrakeSetting(

    @SerializedName("brakeData")
    val brakeData: ArrayList<BrakeDataItem>,

    @SerializedName("formatVersion")
    val formatVersion: Int

) : Serializable {

    /**
     * Counts the permitted modes and subtracts two. With the NewX or IMZ100 defaults, four items
     * are permitted, so the level is 2. With createDefault nothing is permitted, so the level is
     * -2, and it stays negative whenever fewer than two modes are permitted.
     */
    val brakeSettingLevel: Int
        get() = availableBrakeSettings.size - 2
    
    /**
     * Uses the same minus-two rule, but over the position-matched installed modes. If nothing
     * matches, the result is -2.
     */
    fun getInstalledBrakeSettingLevel(brakeSettingDataList: List<BrakeSettingData>): Int {
        return getInstalledBrakeSettings(brakeSettingDataList).size - 2
    }

    /**
     * Pairs each brakeData entry with the setting entry at the same index, and keeps it only when
     * the two ids are equal. A matching id at a different position does not count. Entries past
     * the end of brakeSettingDataList fall out through getOrNull. Example: brakeData ids [1,2,3]
     * against setting ids [1,3] gives index 0 a match, index 1 a mismatch (2≠3) and index 2 null,
     * so only id 1 is kept.
     */
    fun getInstalledBrakeSettings(brakeSettingDataList: List<BrakeSettingData>): List<BrakeDataItem> {
        return brakeData.filterIndexed { index, brakeDataItem ->
            val brakeSettingData = brakeSettingDataList.getOrNull(index)
            brakeSettingData != null && brakeDataItem.id == brakeSettingData.id
        }
    }

    /**
     * Keeps list order. For the NewX defaults this yields ids 1–4, because 5 and 6 have permission
     * false.
     */
    val availableBrakeSettings: List<BrakeDataItem> get() {
        return brakeData.filter { it.permission }
    }

    /**
     * Looks only at condition and ignores permission, so an item can be here and still not be
     * permitted. Every createDefault item qualifies, because all have empty conditions.
     */
    val initiallyAvailableBrakeSettings: List<BrakeDataItem> get() {
        return brakeData.filter { it.condition.isEmpty() }
    }

    companion object {

        /**
         * Each axis after the first passes its score through a logistic curve, 1/(1+e^(-k·x)),
         * scaled by 7 and shifted by 2, so it always lands strictly between 2 and 9. The first
         * axis is linear, so it has no fixed range. Example, for the NewX standard item: B3=130,
         * B3B2=162, B3B2B4=124.25, B4B5=125 and B4B5X1=93.5. These give axes of about 4.54, 5.32,
         * 8.49, 7.85 and 3.23.
         */
        fun getRadarChartDataList(mbsd: BrakeDataItem): ArrayList<RadarEntry> {
            // This is a case-sensitive substring test, so "PE/BRAID" and "PEロングキャスト" both get the
            // 30-point bonus, while names without an uppercase "PE" get none.
            val posPla: Double = if (mbsd.name.contains("PE")) 30.0 else 0.0
            // X1 is subtracted as a penalty from each B value, scaled by 3.5, except for B2, which
            // is scaled by 4.0. B1 is never reduced. Float operands mixed with Double literals
            // make these values Double.
            val B3 = mbsd.B3 - mbsd.X1 * 3.5
            val B3B2 = mbsd.B1 * 0.6 + (mbsd.B2 - mbsd.X1 * 4.0) * 0.4
            // B4 has X1 subtracted only when X2 is exactly zero; any nonzero X2 leaves B4
            // unreduced. For the standard item (X2=0), this gives (130+162+125+80)/4 = 124.25.
            val B3B2B4 = (B3 + B3B2 + (mbsd.B5 - mbsd.X1 * 3.5) + if (mbsd.X2 == 0.0f) mbsd.B4 - mbsd.X1 * 3.5 else mbsd.B4.toDouble()) / 4.0 + posPla
            val B4B5 = mbsd.B5 - mbsd.X1 * 3.5
            // This uses the same X2 switch for B4, weighted 70% against the reduced B5 at 30%. The
            // PE bonus is added at 0.6 weight, i.e. 18 points.
            val B4B5X1 =
                (mbsd.B5 - mbsd.X1 * 3.5) * 0.3 + (if (mbsd.X2 == 0.0f) mbsd.B4 - mbsd.X1 * 3.5 else mbsd.B4.toDouble()) * 0.7 + 0.6 * posPla
            return ArrayList(
                listOf(
                    RadarEntry(((200.0 - (B3B2B4 + (B3 - B4B5) * 0.6)) / 18.0 + 0.5).toFloat()),
                    RadarEntry(
                        (1.0 /
                                (1.0 + exp(-0.03 * (90 - B4B5X1))) * 7.0 + 2.0).toFloat()
                    ),
                    RadarEntry(
                        (1.0 /
                                (1.0 + exp(-0.04 * (-80 + (B4B5 * 0.7 + mbsd.X1 * 7 * 0.4 + 0.8 * posPla)))) * 7.0 + 2.0).toFloat()
                    ),
                    RadarEntry(
                        (1.0 /
                                (1.0 + exp(0.03 * (70 - B3B2B4))) * 7.0 + 2.0).toFloat()
                    ),
                    RadarEntry(
                        (1.0 /
                                (1.0 + exp(-0.025 * (100 - B3B2 + 0.4 * posPla))) * 7.0 + 2.0).toFloat()
                    ),
                )
            )
        }

        /**
         * Returns fixed axis values chosen by id rather than computed from the parameters. The
         * starting values equal the id 101 case, so 105, 106 and any unknown id also get them.
         */
        fun getRadarChartDataList_IMZ100(mbsd: BrakeDataItem): ArrayList<RadarEntry> {
            var axis4 = 5.5
            var axis1 = 6.7
            var axis2 = 6.1
            var axis5 = 6.8
            var axis3 = 6.5

            // Only ids 101–104 have their own values; the 101 branch just reassigns the starting
            // values.
            if (101 == mbsd.id) {
                axis4 = 5.5
                axis1 = 6.7
                axis2 = 6.1
                axis5 = 6.8
                axis3 = 6.5
            } else if (102 == mbsd.id) {
                axis4 = 4.0
                axis1 = 8.7
                axis2 = 6.8
                axis5 = 7.5
                axis3 = 4.3
            } else if (103 == mbsd.id) {
                axis4 = 3.5
                axis1 = 8.3
                axis2 = 7.0
                axis5 = 5.8
                axis3 = 4.0
            } else if (104 == mbsd.id) {
                axis4 = 7.2
                axis1 = 5.7
                axis2 = 5.8
                axis5 = 4.5
                axis3 = 7.0
            }
            // The entries are emitted in axis1-to-axis5 order, which is not the order the
            // variables are declared and set.
            return arrayListOf(
                RadarEntry(axis1.toFloat()),
                RadarEntry(axis2.toFloat()),
                RadarEntry(axis3.toFloat()),
                RadarEntry(axis4.toFloat()),
                RadarEntry(axis5.toFloat())
            )
        }

        /**
         * Builds four placeholders with ids 1–4. Each name comes from Settings.getBrakeModeName
         * for that id. Every parameter is zero and every item has permission false, so
         * availableBrakeSettings is empty and brakeSettingLevel is -2. Because conditions are
         * empty, all four still count as initially available. formatVersion is 0 here and 1 in the
         * other two factories.
         */
        fun createDefault(): MasterBrakeSetting {
            return MasterBrakeSetting(
                brakeData = (1..4).map { index ->
                    BrakeDataItem(
                        id = index,
                        name = Settings.getBrakeModeName(index).brakeModeName,
                        B1 = 0f,
                        B2 = 0f,
                        B3 = 0f,
                        B4 = 0f,
                        B5 = 0f,
                        T1 = 0f,
                        T2 = 0f,
                        T3 = 0f,
                        T4 = 0f,
                        X1 = 0f,
                        X2 = 0f,
                        X3 = 0f,
                        permission = false,
                        condition = emptyList(),
                        radarChartData = ArrayList(),
                        isSelected = false
                    )
                }.toCollection(ArrayList()),
                formatVersion = 0
            )
        }

        /**
         * Ids 1–4 are permitted and carry no conditions. Ids 5 and 6 start unpermitted and each
         * carry a two-entry condition list, so they are excluded from both availableBrakeSettings
         * and initiallyAvailableBrakeSettings. Each radarChartData list starts empty.
         */
        fun createDefaultNewX(): MasterBrakeSetting {
            return MasterBrakeSetting(
                brakeData = arrayListOf(
                    BrakeDataItem(
                        1, "スタンダード",
                        B1 = 190f,
                        B2 = 200f,
                        B3 = 200f,
                        B4 = 150f,
                        B5 = 195f,
                        T1 = 0f,
                        T2 = 300f,
                        T3 = 150f,
                        T4 = 0f,
                        X1 = 20f,
                        X2 = 0f,
                        X3 = 0f,
                        permission = true,
                        condition = emptyList(),
                        radarChartData = ArrayList(),
                        isSelected = false
                    ),
                    BrakeDataItem(
                        2, "PE/BRAID",
                        B1 = 0f,
                        B2 = 90f,
                        B3 = 90f,
                        B4 = 20f,
                        B5 = 83f,
                        T1 = 40f,
                        T2 = 300f,
                        T3 = 150f,
                        T4 = 0f,
                        X1 = 10f,
                        X2 = 1f,
                        X3 = 0f,
                        permission = true,
                        condition = emptyList(),
                        radarChartData = ArrayList(),
                        isSelected = false
                    ),
                    BrakeDataItem(
                        3, "ロングキャスト",
                        B1 = 10f,
                        B2 = 120f,
                        B3 = 120f,
                        B4 = 0f,
                        B5 = 90f,
                        T1 = 10f,
                        T2 = 300f,
                        T3 = 150f,
                        T4 = 0f,
                        X1 = 10f,
                        X2 = 1f,
                        X3 = 0f,
                        permission = true,
                        condition = emptyList(),
                        radarChartData = ArrayList(),
                        isSelected = false
                    ),
                    BrakeDataItem(
                        4, "MAXブレーキ",
                        B1 = 190f,
                        B2 = 200f,
                        B3 = 200f,
                        B4 = 200f,
                        B5 = 200f,
                        T1 = 0f,
                        T2 = 300f,
                        T3 = 150f,
                        T4 = 0f,
                        X1 = 10f,
                        X2 = 0f,
                        X3 = 0f,
                        permission = true,
                        condition = emptyList(),
                        radarChartData = ArrayList(),
                        isSelected = false
                    ),
                    BrakeDataItem(
                        5, "PEロングキャスト",
                        B1 = 0f,
                        B2 = 90f,
                        B3 = 90f,
                        B4 = 0f,
                        B5 = 87f,
                        T1 = 40f,
                        T2 = 300f,
                        T3 = 150f,
                        T4 = 1f,
                        X1 = 10f,
                        X2 = 1f,
                        X3 = 0f,
                        permission = false,
                        condition = listOf("1", "7"),
                        radarChartData = ArrayList(),
                        isSelected = false
                    ),
                    BrakeDataItem(
                        6, "ビッグベイト",
                        B1 = 140f,
                        B2 = 170f,
                        B3 = 170f,
                        B4 = 80f,
                        B5 = 160f,
                        T1 = 0f,
                        T2 = 300f,
                        T3 = 150f,
                        T4 = 0f,
                        X1 = 18f,
                        X2 = 1f,
                        X3 = 0f,
                        permission = false,
                        condition = listOf("2", "16"),
                        radarChartData = ArrayList(),
                        isSelected = false
                    )
                ),
                formatVersion = 1
            )
        }

        /**
         * Uses the same names and parameter values as createDefaultNewX, with ids offset by 100.
         * These are the ids that getRadarChartDataList_IMZ100 switches on.
         */
        fun createDefaultIMZ100(): MasterBrakeSetting {
            return MasterBrakeSetting(
                brakeData = arrayListOf(
                    BrakeDataItem(
                        101, "スタンダード",
                        B1 = 190f,
                        B2 = 200f,
                        B3 = 200f,
                        B4 = 150f,
                        B5 = 195f,
                        T1 = 0f,
                        T2 = 300f,
                        T3 = 150f,
                        T4 = 0f,
                        X1 = 20f,
                        X2 = 0f,
                        X3 = 0f,
                        permission = true,
                        condition = emptyList(),
                        radarChartData = ArrayList(),
                        isSelected = false
                    ),
                    BrakeDataItem(
                        102, "PE/BRAID",
                        B1 = 0f,
                        B2 = 90f,
                        B3 = 90f,
                        B4 = 20f,
                        B5 = 83f,
                        T1 = 40f,
                        T2 = 300f,
                        T3 = 150f,
                        T4 = 0f,
                        X1 = 10f,
                        X2 = 1f,
                        X3 = 0f,
                        permission = true,
                        condition = emptyList(),
                        radarChartData = ArrayList(),
                        isSelected = false
                    ),
                    BrakeDataItem(
                        103, "ロングキャスト",
                        B1 = 10f,
                        B2 = 120f,
                        B3 = 120f,
                        B4 = 0f,
                        B5 = 90f,
                        T1 = 10f,
                        T2 = 300f,
                        T3 = 150f,
                        T4 = 0f,
                        X1 = 10f,
                        X2 = 1f,
                        X3 = 0f,
                        permission = true,
                        condition = emptyList(),
                        radarChartData = ArrayList(),
                        isSelected = false
                    ),
                    BrakeDataItem(
                        104, "MAXブレーキ",
                        B1 = 190f,
                        B2 = 200f,
                        B3 = 200f,
                        B4 = 200f,
                        B5 = 200f,
                        T1 = 0f,
                        T2 = 300f,
                        T3 = 150f,
                        T4 = 0f,
                        X1 = 10f,
                        X2 = 0f,
                        X3 = 0f,
                        permission = true,
                        condition = emptyList(),
                        radarChartData = ArrayList(),
                        isSelected = false
                    ),
                    BrakeDataItem(
                        105, "PEロングキャスト",
                        B1 = 0f,
                        B2 = 90f,
                        B3 = 90f,
                        B4 = 0f,
                        B5 = 87f,
                        T1 = 40f,
                        T2 = 300f,
                        T3 = 150f,
                        T4 = 1f,
                        X1 = 10f,
                        X2 = 1f,
                        X3 = 0f,
                        permission = false,
                        condition = listOf("1", "7"),
                        radarChartData = ArrayList(),
                        isSelected = false
                    ),
                    BrakeDataItem(
                        106, "ビッグベイト",
                        B1 = 140f,
                        B2 = 170f,
                        B3 = 170f,
                        B4 = 80f,
                        B5 = 160f,
                        T1 = 0f,
                        T2 = 300f,
                        T3 = 150f,
                        T4 = 0f,
                        X1 = 18f,
                        X2 = 1f,
                        X3 = 0f,
                        permission = false,
                        condition = listOf("2", "16"),
                        radarChartData = ArrayList(),
                        isSelected = false
                    )
                ),
                formatVersion = 1
            )
        }
    }

    /**
     * Only radarChartData and isSelected are var. Because this is a data class, equals and
     * hashCode include them, so changing either one changes how an item compares and hashes.
     * permission and condition have no SerializedName and are serialized under their property
     * names.
     */
    data class BrakeDataItem(
        @SerializedName("id")
        val id: Int,
        @SerializedName("name")
        val name: String,
        @SerializedName("B1")
        val B1: Float,
        @SerializedName("B2")
        val B2: Float,
        @SerializedName("B3")
        val B3: Float,
        @SerializedName("B4")
        val B4: Float,
        @SerializedName("B5")
        val B5: Float,
        @SerializedName("T1")
        val T1: Float,
        @SerializedName("T2")
        val T2: Float,
        @SerializedName("T3")
        val T3: Float,
        @SerializedName("T4")
        val T4: Float,
        @SerializedName("X1")
        val X1: Float,
        @SerializedName("X2")
        val X2: Float,
        @SerializedName("X3")
        val X3: Float,
        val permission: Boolean,
        val condition: List<String>,
        @SerializedName("radarChartData")
        var radarChartData: ArrayList<RadarEntry>,
        @SerializedName("isSelected")
        var isSelected: Boolean

    ) : Serializable
}
