/*
 * Declares ReelDataMapER200A as a ReelDataMapER200 with an empty body, so it inherits every layout
 * unchanged.
 */
package jp.co.garrolia.sdk.ereel.reel_data_map

internal class ReelDataMapER200A : ReelDataMapER200() {

}
