/*
 * Collects validation failures: msg keeps only the first non-empty message set, while invalidItems
 * gathers every added name.
 */
package jp.co.garrolia.sdk.ereel

class ReelDataManagerError(msg: String): RuntimeException(msg) {
    var msg = msg

    var invalidItems: List<String> = listOf()

    fun setErrMsg(msg: String) {
        if (this.msg == "") this.msg = msg
    }

    fun addItems(item: String) {
        this.invalidItems += item
    }
}
