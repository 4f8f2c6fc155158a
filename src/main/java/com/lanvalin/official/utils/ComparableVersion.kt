package com.lanvalin.official.utils

/**
 * A dotted version such as "1.2.10" that compares part by part: numeric parts by value (so 1.10 is
 * newer than 1.9), other parts as text. Missing trailing parts count as 0, so "1.2" equals
 * "1.2.0". Surrounding spaces are ignored; an empty string is the lowest version.
 */
class ComparableVersion(version: String) : Comparable<ComparableVersion> {

    private val items: List<String> = version.trim().split('.', '-').map { it.trim().toBigIntegerOrNull()?.toString() ?: it.trim().lowercase() }.dropLastWhile { it.isEmpty() || it.isZero() }

    override fun compareTo(other: ComparableVersion): Int {
        for (i in 0 until maxOf(items.size, other.items.size)) {
            val result = compareItem(items.getOrElse(i) { "0" }, other.items.getOrElse(i) { "0" })
            if (result != 0) return result
        }
        return 0
    }

    override fun equals(other: Any?): Boolean = other is ComparableVersion && compareTo(other) == 0

    override fun hashCode(): Int = items.hashCode()

    override fun toString(): String = items.joinToString(".")

    private fun compareItem(a: String, b: String): Int {
        val x = a.toBigIntegerOrNull()
        val y = b.toBigIntegerOrNull()
        return when {
            x != null && y != null -> x.compareTo(y)
            // A number is newer than a text part (1.1 > 1.beta)
            x != null -> 1
            y != null -> -1
            else -> a.compareTo(b)
        }
    }

    private fun String.isZero(): Boolean = toBigIntegerOrNull()?.signum() == 0
}
