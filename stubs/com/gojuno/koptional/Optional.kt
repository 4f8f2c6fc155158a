// Stand-in for the Koptional library (com.gojuno.koptional:koptional), which this machine's
// registry does not serve. Only the parts the app uses: Optional with Some/None, toNullable(),
// component1() for destructuring, and the toOptional() conversions.
package com.gojuno.koptional

sealed class Optional<out T : Any> {

    abstract fun toNullable(): T?

    /**
     * Lets callers destructure an Optional: `val (value) = optional` gives the value or null. Some
     * gets it from being a data class.
     */
    abstract operator fun component1(): T?

    companion object {
        /** Java-style form of [toOptional]: null becomes [None], anything else [Some]. */
        @JvmStatic
        fun <T : Any> toOptional(value: T?): Optional<T> = if (value == null) None else Some(value)
    }
}

data class Some<out T : Any>(val value: T) : Optional<T>() {
    override fun toNullable(): T = value
    override fun toString() = "Some($value)"
}

object None : Optional<Nothing>() {
    override fun toNullable(): Nothing? = null
    override fun component1(): Nothing? = null
    override fun toString() = "None"
}

fun <T : Any> T?.toOptional(): Optional<T> = Optional.toOptional(this)
