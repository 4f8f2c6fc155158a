package com.lanvalin.official.mreel.model.entity.setting

import java.io.Serializable

/**
 * リールのシリーズに関する情報
 */
data class MReelMasterSeriesSetting(
    val name: List<String>
) : Serializable {

}
