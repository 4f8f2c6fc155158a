package com.lanvalin.official.wakasagi.fragment.setting

/**
 * ふなべり停止を設定する3種類の減速速度。
 * @property value 減速速度のバイト値。
 */
enum class FunaberiStopSlowdownRate(val value: Int) {
    /**
     * 減速速度はPo1。
     */
    TypePo1(0),
    /**
     * 減速速度はPo2。
     */
    TypePo2(1),
    /**
     * 減速速度はPo3。
     */
    TypePo3(2);
}
