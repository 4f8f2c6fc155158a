package com.lanvalin.official.newx.database.imzCommon

import com.lanvalin.official.newx.database.setting.NewXReelBrakeCrypticParams
import com.lanvalin.official.newx.database.setting.NewXReelSpoolCrypticParams

interface IMZSettingEntity {
    val id: Long
    val tackleId: String
    val cognitoId: String
    /**
     * The CrypticParams types are built from and serialized to ByteArray through MReelCrypto, the
     * same type as these fields.
     */
    var reelSpool: ByteArray
    var reelSetting: ByteArray
    var reelBrake: ByteArray
    var reelSpoolParams: List<NewXReelSpoolCrypticParams>
    var reelSettingParams: IMZReelSettingCrypticParams
    var reelBrakeParams: NewXReelBrakeCrypticParams
    val createdAt: String
    var uploadedAt: String
}
