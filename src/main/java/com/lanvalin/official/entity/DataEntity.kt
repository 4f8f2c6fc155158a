/*
 * Bundles register, channel, genre, video type and area data into one Serializable holder, and
 * each part defaults to a fresh empty instance.
 */
package com.lanvalin.official.entity

import java.io.Serializable

data class DataEntity(
    var registerEntity: RegisterEntity = RegisterEntity(),
    var channelDataEntity: ChannelDataEntity = ChannelDataEntity(),
    var genreDataEntity: GenreDataEntity = GenreDataEntity(),
    var videoTypeDataEntity: VideoTypeDataEntity = VideoTypeDataEntity(),
    var areaDataEntity: AreaDataEntity = AreaDataEntity()
) : Serializable
