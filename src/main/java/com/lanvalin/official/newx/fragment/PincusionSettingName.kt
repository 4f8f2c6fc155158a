/*
 * Lists four thread types, each paired with a Japanese label string.
 */
package com.lanvalin.official.newx.fragment

enum class PincusionSettingName(val threadType:String) {
    NYLON("ナイロン"),Fluoro("フロロ"),PE("PE"),ESTELLE("エステル")
}
