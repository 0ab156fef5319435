/*
 * Thin repository that forwards EPG channel and TV section requests to TvRemoteDataSource and
 * returns each Result as it is, with no caching or mapping.
 */
package com.bratebex.network.repository

import com.bratebex.network.Result
import com.bratebex.network.datasource.TvRemoteDataSource
import com.bratebex.network.dto.VPChannel
import com.bratebex.network.dto.VPChannelSectionResponse

class TvRepository(
    private val remoteDataSource: TvRemoteDataSource
) {
    suspend fun getEpgChannel(channelUrl: String): Result<VPChannel> =
        remoteDataSource.getEpgChannel(channelUrl)

    suspend fun getTvSection(sectionUrl: String): Result<VPChannelSectionResponse> =
        remoteDataSource.getTvSection(sectionUrl)
}
