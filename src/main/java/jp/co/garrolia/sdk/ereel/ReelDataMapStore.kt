package jp.co.garrolia.sdk.ereel

import android.content.Context
import jp.co.garrolia.sdk.ereel.reel_nfc_tag.ReelNfcCommon
import jp.co.garrolia.sdk.ereel.reel_nfc_tag.ReelNfcCommon2

/**
 * データマップを取得する
 *
 * The app chooses the memory map for the reel described by commonData. commonData is null, or has
 * no software version, before the common areas have been read.
 */
interface ReelDataMapStore {
    fun fetch(context: Context, commonData: ReelNfcCommon?): ReelDataMap
    fun fetch(context: Context, commonData: ReelNfcCommon2?): ReelDataMap2
}
