/*
 * Bridges a Result<T> callback to an RxJava Single through the emitter's onResult extension, with
 * T bounded to non-null types as RxJava requires.
 */
package com.lanvalin.official.newx

import com.lanvalin.official.newx.utils.onResult

import io.reactivex.SingleEmitter

import kotlin.Unit

internal class SingleResultHandler<T : Any>(private val receiver: SingleEmitter<T>): (Result<T>) -> Unit {

    override fun invoke(result: Result<T>) {

        receiver.onResult(result)

    }

}
