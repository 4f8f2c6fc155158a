/*
 * Adapts a Result callback to an RxJava SingleEmitter by passing each Result to the emitter
 * through the onResult helper.
 */
package com.lanvalin.official.imz100

import com.lanvalin.official.newx.utils.onResult

import io.reactivex.SingleEmitter

import kotlin.Result

internal class IMZ100ReelManagerSingleCallback<T : Any>(
    private val emitter: SingleEmitter<T>
) : (Result<T>) -> Unit {

    override fun invoke(result: Result<T>) {
        emitter.onResult(result)
    }
}
