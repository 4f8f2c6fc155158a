/*
 * Hands out the model name list as a fresh copy each call, so callers cannot alter the shared
 * array.
 */
package jp.co.garrolia.sdk.ereel

class EReelModelName {
    companion object {
        fun getModelNamesAfter26y(): Array<String> {
            return ModelNamesAfter26y.modelNamesAfter26y.copyOf()
        }
        /**
         * Without JvmName, this getter's JVM signature would clash with getModelNamesAfter26y.
         */
        @get:JvmName("modelNamesAfter26yValue")
        val modelNamesAfter26y: Array<String> get() = getModelNamesAfter26y()
    }
}
