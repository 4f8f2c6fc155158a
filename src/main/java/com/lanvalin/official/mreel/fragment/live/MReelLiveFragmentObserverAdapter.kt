/*
 * Wraps a lambda as a LiveData Observer that passes each value to it; equality and hash follow the
 * wrapped lambda, so two adapters around the same lambda count as the same observer.
 */
package com.lanvalin.official.mreel.fragment.live

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class MReelLiveFragmentObserverAdapter(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?) =
        other is Observer<*> && other is FunctionAdapter
                && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode() = getFunctionDelegate().hashCode()
}
