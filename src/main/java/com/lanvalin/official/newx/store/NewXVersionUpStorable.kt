/*
 * Groups the relays used during a version-up send: acknowledgement events, the latest packet
 * progress or an empty Optional, a success-or-failure Result, and a dialog-close signal.
 */
package com.lanvalin.official.newx.store

import com.lanvalin.official.newx.repository.NewXRepository
import com.gojuno.koptional.Optional
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay

interface NewXVersionUpStorable {
    val receiveAck: PublishRelay<Unit>

    val updatingProgress: BehaviorRelay<Optional<NewXRepository.SendPacketProgress>>

    val updatingCompletion: PublishRelay<Result<Unit>>

    val updatingDialogCloseEvent: PublishRelay<Unit>
}
