/*
 * Converts Boolean to numeric types: true gives 1 and false gives 0, all through toInt.
 */
package com.lanvalin.official.mreel.utils

fun Boolean.toByte(): Byte = this.toInt().toByte()

fun Boolean.toUByte(): UByte = this.toInt().toUByte()

fun Boolean.toInt(): Int = if (this) 1 else 0
