/*
 * Fetches an EPG channel and a TV section page from BratebexService and returns each as a Result.
 * Public getters pass private request functions to safeApiCall with a fixed failure message. Any
 * path that doesn't return Success falls through to one IOException built from the HTTP message
 * and code.
 */
package com.bratebex.network.datasource

import retrofit2.Response
import com.bratebex.network.Result
import com.bratebex.network.dto.VPChannel
import com.bratebex.network.dto.VPChannelSectionResponse
import com.bratebex.network.safeApiCall
import com.bratebex.network.service.BratebexService
import java.io.IOException

/**
 * Wraps BratebexService TV calls into Result values. A failed status and a missing body end in the
 * same Error.
 */
class TvRemoteDataSource(private val service: BratebexService) {
    suspend fun getEpgChannel(channelUrl: String?): Result<VPChannel> {
        return safeApiCall(
            { requestEpgChannel(channelUrl) }, "Unable to get EPG channel")
    }

    suspend fun getTvSection(sectionUrl: String?): Result<VPChannelSectionResponse> {
        return safeApiCall(
            { requestTvSection(sectionUrl) }, "Unable to get product")
    }

    private suspend fun requestEpgChannel(channelUrl: String?): Result<VPChannel> {
        val response: Response<VPChannel> = service.getEpgChannel(channelUrl)

        if (response.isSuccessful) {
            val data = response.body()
            if (data != null) {
                return Result.Success(data)
            }
        }
        // Reached for a failed status and for a success with a null body. A 500 with message
        // "Server Error" gives "Error getting epg channel Server Error 500".
        return Result.Error(IOException("Error getting epg channel " + response.message() + " " + response.code()))
    }

    private suspend fun requestTvSection(sectionUrl: String?): Result<VPChannelSectionResponse> {
        val response: Response<VPChannelSectionResponse> = service.getTvSection(sectionUrl)

        if (response.isSuccessful) {
            // If embedded or blocks is null, the safe-call chain yields null, which fails the ==
            // true test just as an empty list does.
            val data = response.body()
            // Only a section with at least one block counts as a valid response
            if (data != null && data.embedded?.blocks?.isNotEmpty() == true) {
                return Result.Success(data)
            }
        }

        // A success status with no blocks still reports its own code here, for example "Error
        // getting section page OK 200".
        return Result.Error(IOException("Error getting section page " + response.message() + " " + response.code()))
    }
}
