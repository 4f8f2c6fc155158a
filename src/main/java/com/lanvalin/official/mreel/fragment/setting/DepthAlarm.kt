/*
 * Maps depth alarm choices to integers; suffixes differ from values, e.g. Type3 carries 2.
 */
package com.lanvalin.official.mreel.fragment.setting

enum class DepthAlarm(val value: Int) {
    Type0(value = 0),
    Type1(value = 1),
    Type3(value = 2),
    Type5(value = 3),
}
