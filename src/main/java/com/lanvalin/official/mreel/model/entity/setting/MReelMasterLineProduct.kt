/*
 * Lists line product kinds with their numeric type codes and Japanese display names, and looks a
 * constant up by code.
 */
package com.lanvalin.official.mreel.model.entity.setting

enum class MReelMasterLineProduct(
    val type: Int,
    val productName: String
) {

    /**
     * 未入力
     */
    NOTHING(type = 0, productName = "未入力"),

    OTHER(type = 0x05, productName = "その他"),

    PE04(type = 0x0B, productName = "PEx4"),

    PE08(type = 0x0C, productName = "PEx8"),

    PE12(type = 0x0D, productName = "PEx12");

    companion object {

        /**
         * Linear scan in declaration order returning the first match. Codes with no constant, such
         * as 0x0A, return null.
         */
        fun from(type: Int): MReelMasterLineProduct? {
            for (value in values()) {
                if (value.type == type) {
                    return value
                }
            }
            return null
        }

    }
}
