/*
 * Maps each master model number to the firmware version string expected for it; the when is an
 * expression with no else, so a new enum value will not compile until it gets a case here.
 */
package com.lanvalin.official.common

import com.lanvalin.official.wakasagi.fragment.setting.WakasagiProductNameMasterModelNumber

class WakasagiMasterFwVersion {
    companion object {
        internal fun getMasterFwVersion(modelNumber: WakasagiProductNameMasterModelNumber): String {

            return when (modelNumber) {

                WakasagiProductNameMasterModelNumber.CRYSTIA_CRS_Ca -> "00.00.01.00"

                // Both Cp variants share one branch.
                WakasagiProductNameMasterModelNumber.CRYSTIA_CRS_Cp_1,
                WakasagiProductNameMasterModelNumber.CRYSTIA_CRS_Cp_2 -> "00.00.01.00"

            }
        }
    }
}
