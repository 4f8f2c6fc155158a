/*
 * Holds one list of product name strings per model constant and resolves model numbers to them.
 * getProductNameList returns a whole list for a MReelProductNameMasterModelNumber, with the names
 * as stored, full-width (U+3000) spaces included. getProductNameFrom first turns a raw model
 * number string into a constant through getModelNumber, where unmatched strings become tierraR. It
 * then takes one fixed entry from that constant's list and converts its full-width spaces to plain
 * spaces. The lists are public vars on the companion, so both lookups read whatever lists are
 * assigned at call time.
 */
package com.lanvalin.official.mreel.fragment.setting

class MReelProductNameMaster {
    companion object {
        /**
         * Each list pairs with one MReelProductNameMasterModelNumber constant in both when
         * expressions below.
         */
        var tierraRProductNameList: List<String> = listOf(
            "25　TIERRA　IC　300-C",
            "25　TIERRA　IC　300H-C"
        )
        var tierraLProductNameList: List<String> = listOf(
            "25　TIERRA　IC　300L-C",
            "25　TIERRA　IC　300HL-C"
        )
        var kougaRProductNameList: List<String> = listOf(
            "25　紅牙　IC　150P-C",
            "25　紅牙　IC　150-C",
            "25　紅牙　IC　150H-C"
        )
        var kougaLProductNameList: List<String> = listOf(
            "25　紅牙　IC　150PL-C",
            "25　紅牙　IC　150L-C",
            "25　紅牙　IC　150HL-C"
        )
        var saltga100RProductNameList: List<String> = listOf(
            "25　SALTIGA　IC　100P-DH-C",
            "25　SALTIGA　IC　100-C",
            "25　SALTIGA　IC　100H-C"
        )
        var saltga300RProductNameList: List<String> = listOf(
            "25　SALTIGA　IC　300-C",
            "25　SALTIGA　IC　300H-SJ-C"
        )
        var saltga100LProductNameList: List<String> = listOf(
            "25　SALTIGA　IC　100PL-DH-C",
            "25　SALTIGA　IC　100L-C",
            "25　SALTIGA　IC　100HL-C"
        )
        var saltga300LProductNameList: List<String> = listOf(
            "25　SALTIGA　IC　300L-C",
            "25　SALTIGA　IC　300HL-SJ-C"
        )
        var tierra150RProductNameList: List<String> = listOf(
            "25　TIERRA　IC　150-C",
            "25　TIERRA　IC　150H-C",
            "25　TIERRA　IC　150XH-DH-C",
            "25　TIERRA　IC　150XH-C"
        )
        var tierra150LProductNameList: List<String> = listOf(
            "25　TIERRA　IC　150L-C",
            "25　TIERRA　IC　150HL-C",
            "25　TIERRA　IC　150XHL-DH-C",
            "25　TIERRA　IC　150XHL-C",
        )

        fun getProductNameList(modelNumber: MReelProductNameMasterModelNumber): List<String> =
            when (modelNumber) {
                MReelProductNameMasterModelNumber.tierraR -> tierraRProductNameList
                MReelProductNameMasterModelNumber.tierraL -> tierraLProductNameList
                MReelProductNameMasterModelNumber.kougaR -> kougaRProductNameList
                MReelProductNameMasterModelNumber.kougaL -> kougaLProductNameList
                MReelProductNameMasterModelNumber.saltga100R -> saltga100RProductNameList
                MReelProductNameMasterModelNumber.saltga300R -> saltga300RProductNameList
                MReelProductNameMasterModelNumber.saltga100L -> saltga100LProductNameList
                MReelProductNameMasterModelNumber.saltga300L -> saltga300LProductNameList
                MReelProductNameMasterModelNumber.tierra150R -> tierra150RProductNameList
                MReelProductNameMasterModelNumber.tierra150L -> tierra150LProductNameList
            }

        fun getProductNameFrom(modelNumberValue: String): String {
            val modelNumber = MReelProductNameMasterModelNumber.getModelNumber(modelNumberValue)
            val productName = when (modelNumber) {
                // Index 0 is used for the two- and four-entry lists and index 1 for the
                // three-entry kouga and saltga100 lists. A list reassigned to fewer entries than
                // its index needs throws IndexOutOfBoundsException.
                MReelProductNameMasterModelNumber.tierraR -> tierraRProductNameList[0]
                MReelProductNameMasterModelNumber.tierraL -> tierraLProductNameList[0]
                MReelProductNameMasterModelNumber.kougaR -> kougaRProductNameList[1]
                MReelProductNameMasterModelNumber.kougaL -> kougaLProductNameList[1]
                MReelProductNameMasterModelNumber.saltga100R -> saltga100RProductNameList[1]
                MReelProductNameMasterModelNumber.saltga300R -> saltga300RProductNameList[0]
                MReelProductNameMasterModelNumber.saltga100L -> saltga100LProductNameList[1]
                MReelProductNameMasterModelNumber.saltga300L -> saltga300LProductNameList[0]
                MReelProductNameMasterModelNumber.tierra150R -> tierra150RProductNameList[0]
                MReelProductNameMasterModelNumber.tierra150L -> tierra150LProductNameList[0]
            }
            // For example, an unknown raw value resolves to tierraR, so the first entry of
            // tierraRProductNameList comes back with each full-width space replaced by a plain
            // space.
            return productName.replace("　", " ")
        }
    }
}
