// Stand-in for Koptional's RxJava 2 extensions (com.gojuno.koptional:koptional-rxjava2-extensions),
// which this machine's registry does not serve. Only filterSome() on Observable is used by the app.
package com.gojuno.koptional.rxjava2

import com.gojuno.koptional.Optional
import com.gojuno.koptional.Some
import io.reactivex.Observable

/** Drops every None and unwraps each Some to its value. */
fun <T : Any> Observable<out Optional<T>>.filterSome(): Observable<T> =
    filter { it is Some }.map { it.toNullable()!! }
