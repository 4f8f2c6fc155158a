/*
 * Adapts a Result callback to an RxJava CompletableEmitter by passing each Result to the emitter
 * through the onResult helper.
 */
package com.lanvalin.official.imz100

import com.lanvalin.official.newx.utils.onResult

import io.reactivex.CompletableEmitter

import kotlin.Result

internal class IMZ100ReelManagerConnectCallback(
    private val emitter: CompletableEmitter
) : (Result<Unit>) -> Unit {

    override fun invoke(result: Result<Unit>) {
        emitter.onResult(result)
    }
}
