package jp.co.garrolia.sdk.ereel.reel_nfc_tag

/**
 * shipping_data
 */
data class ShippingData (
    var params: ShippingDataParams = ShippingDataParams(),
)
