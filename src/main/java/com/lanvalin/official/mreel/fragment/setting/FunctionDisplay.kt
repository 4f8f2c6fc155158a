/*
 * Maps function display choices to integers; TypeUP and TypeUPDOWN both carry 1.
 */
package com.lanvalin.official.mreel.fragment.setting

enum class FunctionDisplay(val value: Int) {
    None(value = 0),
    TypeUP(value = 1),
    TypeUPDOWN(value = 1),
    TypeKomase(value = 2),
}
