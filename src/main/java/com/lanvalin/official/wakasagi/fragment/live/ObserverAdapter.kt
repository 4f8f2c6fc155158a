/*
 * Wraps a lambda as a LiveData Observer whose equality and hash code come from that lambda, so two
 * adapters built around the same function compare equal.
 */
package com.lanvalin.official.wakasagi.fragment.live

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverAdapter<T>(
    val function: (T?) -> Unit
) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        return when {
            // Any observer that also exposes a function delegate can match, not just another
            // ObserverAdapter.
            other is Observer<*> && other is FunctionAdapter -> this.functionDelegate == other.functionDelegate
            else -> false
        }
    }

    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun onChanged(t: T) = function(t)
}
