/*
 * Completes the emitter on a successful Result; a failed Result's exception goes to onError.
 */
package com.lanvalin.official.newx.utils

import io.reactivex.CompletableEmitter
import kotlin.Result

fun CompletableEmitter.onResult(result: Result<Unit>) {
    result.onSuccess { onComplete() }
    result.exceptionOrNull()?.let(::onError)
}
