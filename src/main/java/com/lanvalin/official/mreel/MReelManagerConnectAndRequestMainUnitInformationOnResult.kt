/*
 * Adapts a result callback to a Single: each Result passed to invoke is handed to the emitter
 * through onResult.
 */
package com.lanvalin.official.mreel

import com.lanvalin.official.newx.utils.onResult

import io.reactivex.SingleEmitter

private class MReelManagerConnectAndRequestMainUnitInformationOnResult(private val emitter: SingleEmitter<Any>) : (Result<Any>) -> Unit {
    /**
     * Forwards the result to the Single.
     */
    override fun invoke(result: Result<Any>) {
        emitter.onResult(result)
    }
}
