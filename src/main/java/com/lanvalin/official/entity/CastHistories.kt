/*
 * Serializable wrapper around an ordered list of CastHistoryAndNote entries.
 */
package com.lanvalin.official.entity

import java.io.Serializable

data class CastHistories(
        val castHistory: List<CastHistoryAndNote>
) : Serializable
