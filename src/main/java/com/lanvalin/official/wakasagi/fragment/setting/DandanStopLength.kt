package com.lanvalin.official.wakasagi.fragment.setting

/**
 * だんだん停止の停止距離を表す列挙型。
 * @property value 列挙の各値が対応するバイトデータ。
 */
enum class DandanStopLength(val value: Int) {
    /**
     * 3の停止距離。
     */
    Type3(3),
    /**
     * 5の停止距離。
     */
    Type5(5),
    /**
     * 7の停止距離。
     */
    Type7(7),
    /**
     * 10の停止距離。
     */
    Type10(10),
    /**
     * 15の停止距離。
     */
    Type15(15),
    /**
     * 20の停止距離。
     */
    Type20(20),
}
