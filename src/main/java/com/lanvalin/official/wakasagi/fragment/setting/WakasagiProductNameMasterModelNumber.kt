/*
 * Ties each supported model to its raw model number string.
 */
package com.lanvalin.official.wakasagi.fragment.setting

enum class WakasagiProductNameMasterModelNumber(val rawValue: String) {
    CRYSTIA_CRS_Ca("CTW612428"),  /* NSV (α) */
    CRYSTIA_CRS_Cp_1("CTW612251"),
    CRYSTIA_CRS_Cp_2("CTW612268");

    companion object {
        /**
         * Matching is exact and case-sensitive, so "ctw612251" finds no match and falls back to
         * CRYSTIA_CRS_Ca.
         */
        fun getModelNumber(rawValue: String): WakasagiProductNameMasterModelNumber {
            val modelNumberList = values().filter { rawValue == it.rawValue }
            return if (modelNumberList.isNotEmpty()) modelNumberList[0]
            else CRYSTIA_CRS_Ca
        }
    }

}
