package com.lanvalin.official.newx.utils

import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables

/**
 * Emits the latest value only while the brake is true and a value arrived since the last emission.
 */
fun <T : Any> Observable<T>.filterByBrake(brake: Observable<Boolean>): Observable<T> {
    var emitted = false
    return Observables
        .combineLatest(this.doOnNext { emitted = true }, brake.distinctUntilChanged())
        .filter { it.second && emitted }
        .doOnNext { emitted = false }
        .map { it.first }
}

fun <T, U : R, R> Observable<T>.mapNotNull(transform: (T) -> U?): Observable<R> {
    return flatMap {
        // A null result emits nothing for that item.
        Observable.create<R> { emitter -> transform(it)?.let(emitter::onNext) }
    }
}
