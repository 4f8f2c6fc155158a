package com.lanvalin.official.newx.utils

import com.gojuno.koptional.Optional
import io.reactivex.Single
import io.reactivex.SingleEmitter
import kotlin.Result

/**
 * Unwraps the Optional before calling transform.
 */
fun <T : Any, R> Single<Optional<T>>.flatMapOptional(transform: (T?) -> Single<R>): Single<R> {
    return flatMap {
        // An empty Optional is passed on to the transform as null.
        transform.invoke(it.toNullable())
    }
}

/**
 * Succeeds with the value; otherwise passes the wrapped exception to onError.
 */
fun <T : Any> SingleEmitter<T>.onResult(result: Result<T>) {
    result.onSuccess(::onSuccess)
    result.exceptionOrNull()?.let(::onError)
}
