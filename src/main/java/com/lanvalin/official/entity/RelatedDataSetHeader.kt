/*
 * Serializable header fields identifying the device, owner, time and type of a related-data set.
 */
package com.lanvalin.official.entity

import java.io.Serializable

data class RelatedDataSetHeader(
    var version: Int,
    var time: String,
    var deviceId: String,
    var serialNumber: String,
    var ownerId: String,
    var dataType: Int,
    var tackleId: Int
) : Serializable
