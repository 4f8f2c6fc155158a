/*
 * Maps the three backlight modes, off, on and auto-off, to 0–2.
 */
package com.lanvalin.official.wakasagi.fragment.setting

enum class BackLight(val value: Int) {
    TypeOff(0),
    TypeOn(1),
    TypeAutoOff(2);
}
