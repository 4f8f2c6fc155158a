/*
 * Maps backlight choices to the integer values 0 to 2.
 */
package com.lanvalin.official.mreel.fragment.setting

enum class BackLight(val value: Int) {
    None(value = 0),
    Type5s(value = 1),
    TypeAlways(value = 2),
}
