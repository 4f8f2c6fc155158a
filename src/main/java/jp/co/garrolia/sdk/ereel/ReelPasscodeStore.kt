/*
 * Declares how a passcode is obtained as bytes, with one fetch overload for each shipping data
 * parameter type.
 */
package jp.co.garrolia.sdk.ereel

import android.content.Context
import jp.co.garrolia.sdk.ereel.reel_nfc_tag.ShippingDataParams
import jp.co.garrolia.sdk.ereel.reel_nfc_tag.ShippingDataParams2

/**
 * パスコードを取得する
 */
interface ReelPasscodeStore {
    fun fetch(context: Context,shippingData: ShippingDataParams): ByteArray
    fun fetch(context: Context,shippingData: ShippingDataParams2): ByteArray
}
