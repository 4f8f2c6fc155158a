package jp.co.garrolia.sdk.ereel.reel_nfc_tag

/**
 * shipping_data2
 */
data class ShippingData2 (
    var params: ShippingDataParams2 = ShippingDataParams2(),
)
