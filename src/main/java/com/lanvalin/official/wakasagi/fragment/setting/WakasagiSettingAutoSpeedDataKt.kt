@file:JvmName("WakasagiSettingAutoSpeedDataKt")

package com.lanvalin.official.wakasagi.fragment.setting

/**
 * Typed Byte, so the value must stay within -128..127.
 */
private const val PC_PATTERN_ID: Byte = 5
