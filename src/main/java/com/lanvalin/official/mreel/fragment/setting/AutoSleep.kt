/*
 * Maps auto-sleep choices to the integers carried in value.
 */
package com.lanvalin.official.mreel.fragment.setting

enum class AutoSleep(val value: Int) {
    None(value = 0),
    Type60(value = 60),
    Type300(value = 300),
    Type1800(value = 1800),
    Type3600(value = 3600),
}
