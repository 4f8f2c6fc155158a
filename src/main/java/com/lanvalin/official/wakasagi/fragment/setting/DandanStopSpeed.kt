package com.lanvalin.official.wakasagi.fragment.setting

/**
 * だんだん停止の停止速度を表す列挙型。
 * Po1～Po6（値は0～5）までの6種類の値がある。
 * @property value 列挙の各値が対応するバイトデータ。
 */
enum class DandanStopSpeed(val value: Int) {
    /**
     * Po1の速度。
     */
    TypePo1(0),
    /**
     * Po2の速度。
     */
    TypePo2(1),
    /**
     * Po3の速度。
     */
    TypePo3(2),
    /**
     * Po4の速度。
     */
    TypePo4(3),
    /**
     * Po5の速度。
     */
    TypePo5(4),
    /**
     * Po6の速度。
     */
    TypePo6(5),
}
