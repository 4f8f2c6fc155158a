package com.lanvalin.official.utils

import com.trello.rxlifecycle3.android.FragmentEvent
import com.trello.rxlifecycle3.components.support.RxDialogFragment
import com.trello.rxlifecycle3.components.support.RxFragment
import io.reactivex.Observable

/**
 * RxFragment が onResume か onPause どちらのライフサイクルに遷移してきたかを返す.
 *
 * @return RxFragment が onResume か onPause どちらのライフサイクルに遷移してきたか.
 * @return true => onResumeに遷移してきたことを意味します.
 * @return false => onPauseに遷移してきたことを意味します.
 */
fun RxFragment.isResuming(): Observable<Boolean> {
    // Emits on every resume and pause and drops all other events. Because lifecycle() replays the
    // latest event, subscribing while resumed yields true at once.
    return this.lifecycle().filter { it == FragmentEvent.RESUME || it == FragmentEvent.PAUSE }
        .map { it == FragmentEvent.RESUME }
}

/**
 * RxDialogFragment が onResume か onPause どちらのライフサイクルに遷移してきたかを返す.
 *
 * @return RxDialogFragment が onResume か onPause どちらのライフサイクルに遷移してきたか.
 * @return true => onResumeに遷移してきたことを意味します.
 * @return false => onPauseに遷移してきたことを意味します.
 */
fun RxDialogFragment.isResuming(): Observable<Boolean> {
    // Uses the same filter and mapping as the RxFragment version.
    return this.lifecycle().filter { it == FragmentEvent.RESUME || it == FragmentEvent.PAUSE }
        .map { it == FragmentEvent.RESUME }
}
