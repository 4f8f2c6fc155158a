/*
 * Adapts a connect callback to a Completable: each Unit result goes to the emitter through
 * onResult.
 */
package com.lanvalin.official.mreel

import com.lanvalin.official.newx.utils.onResult

import io.reactivex.CompletableEmitter

// 接続結果
private class MReelManagerConnectOnResult(private val emitter: CompletableEmitter) : (Result<Unit>) -> Unit {
    override fun invoke(result: Result<Unit>) {
        emitter.onResult(result)
    }
}
