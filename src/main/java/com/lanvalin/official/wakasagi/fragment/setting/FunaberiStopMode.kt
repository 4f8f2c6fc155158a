package com.lanvalin.official.wakasagi.fragment.setting

/**
 * 船べり停止のモードを表す列挙型。
 * F1～F3（値は0～2）までの3種類の値がある。
 * @property value 列挙の各値が対応するバイトデータ。
 */
enum class FunaberiStopMode(val value: Int) {
    /**
     * F1のモード。
     */
    TypeF1(0),
    /**
     * F2のモード。
     */
    TypeF2(1),
    /**
     * F3のモード。
     */
    TypeF3(2),
}
