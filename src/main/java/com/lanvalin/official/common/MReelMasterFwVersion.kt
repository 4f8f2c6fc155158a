/*
 * Returns a hard-coded firmware version string for each master model number; the lookup sits in a
 * companion function, so callers need no instance.
 */
package com.lanvalin.official.common

import com.lanvalin.official.mreel.fragment.setting.MReelProductNameMasterModelNumber

internal class MReelMasterFwVersion {

    companion object {

        fun getMasterFwVersion(modelNumber: MReelProductNameMasterModelNumber): String {
            return when (modelNumber) {
                MReelProductNameMasterModelNumber.tierraL, MReelProductNameMasterModelNumber.tierraR -> "00.00.01.01"

                MReelProductNameMasterModelNumber.kougaL, MReelProductNameMasterModelNumber.kougaR -> "00.00.01.03"

                // Since this when has no else branch, any enum constant added later stops
                // compilation until it is listed in a branch.
                MReelProductNameMasterModelNumber.saltga100L,
                MReelProductNameMasterModelNumber.saltga100R,
                MReelProductNameMasterModelNumber.saltga300L,
                MReelProductNameMasterModelNumber.saltga300R,
                MReelProductNameMasterModelNumber.tierra150L,
                MReelProductNameMasterModelNumber.tierra150R -> {
                    "00.00.01.09"
                }
            }
        }
    }
}
