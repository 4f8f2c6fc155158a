package jp.co.garrolia.sdk.ereel.reel_data_map

/**
 * ER-400A系列用データマップ
 */
class ReelDataMapER400A : ReelDataMapER300A() {
}
