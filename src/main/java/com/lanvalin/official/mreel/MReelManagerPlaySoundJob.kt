/*
 * Plays a sound resource for about 1.5 seconds through a caller-owned player reference.
 */
package com.lanvalin.official.mreel

import android.media.MediaPlayer

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.delay

private suspend fun MReelManager.playSoundJob(mediaPlayer: Ref.ObjectRef<MediaPlayer?>, resid: Int) {
    mediaPlayer.element = MediaPlayer.create(this.context, resid)
    mediaPlayer.element?.start()
    // If the coroutine is cancelled during this delay, it throws and stop is not reached.
    delay(1500)
    mediaPlayer.element?.stop()
}
