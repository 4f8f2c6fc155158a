package com.lanvalin.official.entity

import java.io.Serializable

/**
 * 部屋自体のエンティティ
 */
data class ChannelDataEntity(
        var count: Int = 0,
        var data: List<Channel> = listOf()
): Serializable
