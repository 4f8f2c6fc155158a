/*
 * Mutable record of a meijin setting, with fixed-width unsigned fields that follow the
 * ui32_t/ui8_t comments. create() returns an all-zero instance with a 16-byte name and a 48-byte
 * explanation.
 */
package com.lanvalin.official.wakasagi.model

/**
 * The generated equals compares the name and explanation arrays by reference, not by content.
 */
data class WakasagiMeijinConfig(
    var formatVersion: UInt,    // ui32_t
    var patternID: UByte,       //ui8_t

    var parameter1: UByte,      // ui8_t
    var parameter2: UByte,      // ui8_t
    var parameter3: UByte,      // ui8_t
    var parameter4: UByte,      // ui8_t

    var parameter5: UByte,      // ui8_t
    var parameter6: UByte,      // ui8_t
    var parameter7: UByte,      // ui8_t
    var parameter8: UByte,      // ui8_t

    var name: UByteArray,
    var explanation: UByteArray
) {
    companion object {
        /**
         * 名人設定を作成する
         * @return 全項目を0で初期化した名人設定
         */
        fun create(): WakasagiMeijinConfig {
            // formatVersion is also left at 0 here, not set to
            // WakasagiConstants.MEIJIN_CONFIG_FORMAT_VERSION.
            return WakasagiMeijinConfig(
                formatVersion = 0u,
                patternID = 0u,

                parameter1 = 0u,
                parameter2 = 0u,
                parameter3 = 0u,
                parameter4 = 0u,

                parameter5 = 0u,
                parameter6 = 0u,
                parameter7 = 0u,
                parameter8 = 0u,

                name = UByteArray(16),
                explanation = UByteArray(48)
            )
        }

    }
}
