/*
 * Bridges a Result<Unit> callback to an RxJava Completable by handing each result to the emitter's
 * onResult extension.
 */
package com.lanvalin.official.newx

import com.lanvalin.official.newx.utils.onResult

import io.reactivex.CompletableEmitter

import kotlin.Unit

internal class CompletableResultHandler(private val receiver: CompletableEmitter): (Result<Unit>) -> Unit {

    override fun invoke(result: Result<Unit>) {

        receiver.onResult(result)

    }

}
