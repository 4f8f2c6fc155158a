/*
 * Four line thickness levels, each carrying a value from 0 to 3.
 */
package com.lanvalin.official.wakasagi.fragment.setting

enum class LineThickness(val value: Int) {
    Type0(0),
    Type1(1),
    Type2(2),
    Type3(3)
}
