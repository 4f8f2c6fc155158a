package jp.co.garrolia.sdk.ereel

import android.util.Log
import kotlin.math.min

/**
 * プログラム変更処理
 *
 * Sends new firmware to the reel's host through the tag's tunnel mode, one frame per write, and
 * reads the host's answer after each frame. The frames are numbered by sequence: 0 is the start
 * frame (firmware size and ByteSum), 1..n carry the firmware in BLOCK_SIZE pieces and n + 1 is the
 * end frame. Each frame is type, sequence (2 bytes), payload length, payload and a 2-byte ByteSum
 * of everything before it, little-endian like the memory map. The answer is type, sequence and a
 * status byte.
 *
 * The next sequence and the progress are kept in the shared unfinished state after every answered
 * frame, so a session cut off by a lost tag goes on from there at the next touch. A finished
 * update, or ReelNfc.destroySuspendingReprogramming, starts the next one from the start frame.
 */
class ReelReprogramming(private val data: ByteArray) {

    // stop()で立てる中断フラグ
    @Volatile
    private var stopped = false

    /**
     * callback gets 1 (or the saved progress when resuming), 5 once the reel has accepted the
     * start frame, 6..94 while blocks are sent, 95 before the end frame and 100 when the reel has
     * accepted it.
     */
    fun reprogramming(callback: (percentComplete: Int) -> Unit, reelTagMgr: ReelNfcSessionManager) {
        val blockCount = (data.size + BLOCK_SIZE - 1) / BLOCK_SIZE
        val endSequence = blockCount + 1
        var sequence = unfinishedState.sequence
        callback(if (sequence == 0) 1 else unfinishedState.progress)

        while (sequence <= endSequence) {
            if (stopped) {
                throw ReelError(ReelErrorType.Error_NFC, "NFC error(reprogramming stopped)", null)
            }
            val frame = when (sequence) {
                0 -> frame(FRAME_START, sequence, number2data(data.size, 4) + number2data(byteSum(data), 2))
                endSequence -> {
                    callback(95)
                    frame(FRAME_END, sequence, byteArrayOf())
                }
                else -> frame(
                    FRAME_DATA,
                    sequence,
                    data.copyOfRange((sequence - 1) * BLOCK_SIZE, min(sequence * BLOCK_SIZE, data.size))
                )
            }
            reelTagMgr.writeAPDU(ReelNfcSessionManager.ReelNfcAccessMode.TUNNEL_MODE, TUNNEL_ADDRESS, frame)
            waitForAnswer(reelTagMgr, frame[0], sequence)

            val progress = when (sequence) {
                0 -> 5
                endSequence -> 100
                else -> 6 + 88 * sequence / blockCount
            }
            sequence += 1
            unfinishedState = if (sequence > endSequence) {
                ReelReprogrammingUnfinishedState()
            } else {
                ReelReprogrammingUnfinishedState(progress, sequence)
            }
            callback(progress)
        }
    }

    // リプログラミングを中断する
    fun stop() {
        // Takes effect before the next frame; the frame being sent is finished first.
        stopped = true
    }

    // 送信フレームを作成する
    private fun frame(type: Byte, sequence: Int, payload: ByteArray): ByteArray {
        val body = byteArrayOf(type) + number2data(sequence, 2) + number2data(payload.size, 1) + payload
        return body + number2data(byteSum(body), 2)
    }

    // 応答を待つ
    private fun waitForAnswer(reelTagMgr: ReelNfcSessionManager, type: Byte, sequence: Int) {
        // An answer for another frame, or BUSY, means the host has not finished this one yet.
        for (i in 0 until ANSWER_RETRY) {
            val answer = reelTagMgr.readAPDU(ReelNfcSessionManager.ReelNfcAccessMode.TUNNEL_MODE, TUNNEL_ADDRESS, ANSWER_SIZE)
            val answered = answer[0] == type && bin2data_integer(answer.sliceArray(1..2)).toInt() == (sequence and 0xFFFF)
            if (answered && answer[3] == STATUS_OK) {
                return
            }
            if (answered && answer[3] != STATUS_BUSY) {
                Log.d("REEL SDK", "reprogramming rejected sequence=$sequence status=${answer[3]}")
                throw ReelError(ReelErrorType.Error_NFC, "NFC error(reprogramming rejected)", null)
            }
            Thread.sleep(ANSWER_INTERVAL_MS)
        }
        throw ReelError(ReelErrorType.Error_NFC, "NFC error(reprogramming no answer)", null)
    }

    // The sum of all bytes cut to 16 bits, as for the ByteSum elements of the memory map.
    private fun byteSum(bytes: ByteArray): Int {
        var sum = 0
        for (b in bytes) {
            sum += b.toInt() and 0xFF
        }
        return sum and 0xFFFF
    }

    companion object {
        // ファームウェアを分割するサイズ
        private const val BLOCK_SIZE = 128
        // トンネルモードで読み書きする先頭アドレス
        private const val TUNNEL_ADDRESS: Short = 0x0000
        private const val FRAME_START: Byte = 0x01
        private const val FRAME_DATA: Byte = 0x02
        private const val FRAME_END: Byte = 0x03
        private const val ANSWER_SIZE = 4
        private const val STATUS_OK: Byte = 0x00
        private const val STATUS_BUSY: Byte = 0x01
        private const val ANSWER_RETRY = 50
        private const val ANSWER_INTERVAL_MS = 20L

        // 中断中のリプログラミングの状態
        @Volatile
        private var unfinishedState = ReelReprogrammingUnfinishedState()

        fun setUnfinishedState(state: ReelReprogrammingUnfinishedState) {
            unfinishedState = state
        }
    }
}
