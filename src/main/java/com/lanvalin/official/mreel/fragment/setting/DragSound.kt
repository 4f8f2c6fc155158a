/*
 * Maps drag sound choices to the integer values 0 to 3.
 */
package com.lanvalin.official.mreel.fragment.setting

enum class DragSound(val value: Int) {
    None(value = 0),
    Type1(value = 1),
    Type2(value = 2),
    Type3(value = 3),
}
