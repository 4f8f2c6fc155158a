/*
 * A serializable holder pairing a count with a user entity.
 */
package com.lanvalin.official.entity

import java.io.Serializable

data class UserDataEntity (
    var count: Int,
    var data: UserEntity
) : Serializable
