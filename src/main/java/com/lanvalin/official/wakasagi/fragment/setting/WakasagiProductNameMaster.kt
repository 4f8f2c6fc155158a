/*
 * Keeps one product name list per model and maps models to names. getProductNameList returns the
 * whole list for a model enum. getProductNameFrom first resolves a raw model number string through
 * WakasagiProductNameMasterModelNumber.getModelNumber. It then takes the first name in that list
 * and turns full-width spaces into ASCII ones.
 */
package com.lanvalin.official.wakasagi.fragment.setting

internal class WakasagiProductNameMaster {

    companion object {
        /**
         * These lists are var, so replacing one changes what both lookups return, and
         * getProductNameFrom needs each list to be non-empty.
         */
        var crystiaCrsCaProductNameList = listOf<String>(
            "CRYSTIA CRS-C α NSV",
        )

        var crystiaCrsCp1ProductNameList = listOf<String>(
            "CRYSTIA CRS-C + MG/RD G",
        )

        var crystiaCrsCp2ProductNameList = listOf<String>(
            "CRYSTIA CRS-C + MG/WH G",
        )

        fun getProductNameList(modelNumber: WakasagiProductNameMasterModelNumber): List<String> {
            return when (modelNumber) {
                WakasagiProductNameMasterModelNumber.CRYSTIA_CRS_Ca -> crystiaCrsCaProductNameList
                    WakasagiProductNameMasterModelNumber.CRYSTIA_CRS_Cp_1 -> crystiaCrsCp1ProductNameList
                    WakasagiProductNameMasterModelNumber.CRYSTIA_CRS_Cp_2 -> crystiaCrsCp2ProductNameList
            }
        }

        fun getProductNameFrom(modelNumberValue: String): String {
            // An unmatched string resolves to CRYSTIA_CRS_Ca, so "X" yields "CRYSTIA CRS-C α NSV".
            val modelNumber = WakasagiProductNameMasterModelNumber.getModelNumber(modelNumberValue)
            val productNameString = when (modelNumber) {
                WakasagiProductNameMasterModelNumber.CRYSTIA_CRS_Ca -> crystiaCrsCaProductNameList[0]
                WakasagiProductNameMasterModelNumber.CRYSTIA_CRS_Cp_1 -> crystiaCrsCp1ProductNameList[0]
                WakasagiProductNameMasterModelNumber.CRYSTIA_CRS_Cp_2 -> crystiaCrsCp2ProductNameList[0]
            }
            // Turns each ideographic full-width space into an ordinary space.
            return productNameString.replace("　", " ")
        }

    }

}
