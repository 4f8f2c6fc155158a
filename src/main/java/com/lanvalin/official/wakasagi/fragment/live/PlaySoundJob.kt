/*
 * Plays a sound resource for 1.5 seconds and stores the player in the caller's ref so the caller
 * can reach it.
 */
package com.lanvalin.official.wakasagi.fragment.live

import android.media.MediaPlayer

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.delay

suspend fun WakasagiLiveFragment.playSoundJob(res:Int, mediaPlayer: Ref.ObjectRef<MediaPlayer?>){
    // MediaPlayer.create returns null on failure, and the safe calls then skip start and stop.
    mediaPlayer.element = MediaPlayer.create(context, res)
    mediaPlayer.element?.start()
    delay(1500) // 1.5秒待機
    mediaPlayer.element?.stop()
}
