package com.lanvalin.official.mreel.fragment.myhistory

/**
 * Four sides and four corners, eight directions in all.
 */
enum class Orientation {
        UP, // 上
        UNDER, // 下
        RIGHT, // 右
        LEFT, // 左
        UPPERRIGHT, // 右上
        LOWERRIGHT, // 右下
        UPPERLEFT, // 左上
        LOWERLEFT // 左下
}
