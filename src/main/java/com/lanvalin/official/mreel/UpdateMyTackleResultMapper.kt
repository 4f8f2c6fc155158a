package com.lanvalin.official.mreel

import com.amazonaws.amplify.generated.graphql.RegisterMyTackleSettingMutation
import com.amazonaws.amplify.generated.graphql.UpdateMyTackleMutation

import io.reactivex.Observable
import io.reactivex.ObservableSource

/**
 * Holds three earlier results and returns a function that fits the mapper slot of a flatMap. When
 * called with a fourth value, it returns an Observable that emits result1, result2, result3 and
 * then that value, typed as Any, and then completes.
 */
internal class UpdateMyTackleResultMapper(private val result1: UpdateMyTackleMutation.Data,
                                          private val result2: RegisterMyTackleSettingMutation.Data,
                                          private val result3 : Any) : (Any) -> ObservableSource<out Any> {
    override fun invoke(result4 : Any): ObservableSource<out Any> {
        return Observable.just(result1, result2, result3, result4)
    }
}
