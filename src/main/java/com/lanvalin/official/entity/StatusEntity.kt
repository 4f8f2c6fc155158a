/*
 * Serializable pairing of a Status value with an integer count.
 */
package com.lanvalin.official.entity

import java.io.Serializable

data class StatusEntity(
    var count: Int,
    var data: Status
):Serializable
