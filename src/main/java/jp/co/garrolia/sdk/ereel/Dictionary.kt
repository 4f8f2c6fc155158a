package jp.co.garrolia.sdk.ereel

/**
 * Result of a read: either one area as "params", "keys" and "types", or, for the aggregate types,
 * one such map per area under its label (see getLabel).
 */
typealias Dictionary = MutableMap<String, Any>
