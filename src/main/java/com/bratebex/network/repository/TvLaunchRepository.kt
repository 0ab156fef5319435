/*
 * Loads launch section responses from TvLaunchDataSource. Only getRootPage also stores the content
 * failover URL in FailOverPersistenceDataSource, and only after a successful load.
 */
package com.bratebex.network.repository

import com.bratebex.network.Result
import com.bratebex.network.datasource.FailOverPersistenceDataSource
import com.bratebex.network.datasource.TvLaunchDataSource
import com.bratebex.network.dto.VPSectionResponse
import com.bratebex.network.getUrl

class TvLaunchRepository(
    private val tvLaunchDataSource: TvLaunchDataSource,
    private val failOverPersistenceDataSource: FailOverPersistenceDataSource
) {

    suspend fun getLocalizationLink(url: String?): Result<VPSectionResponse> {
        return tvLaunchDataSource.getLocalizationLink(url)
    }

    suspend fun getRootPage(deviceType: String?): Result<VPSectionResponse> {
        // also returns the result unchanged. The URL is saved only on Success and only when
        // pageLinks, the failover link and its URL are all non-null.
        return tvLaunchDataSource.getRootPage(deviceType).also { result ->
            if (result is Result.Success) {
                result.data.pageLinks?.contentFailoverLink?.let {
                    val failOverUrl = it.getUrl()
                    failOverUrl?.let(failOverPersistenceDataSource::saveUrl)
                }
            }
        }
    }

    /**
     * Unlike getRootPage, nothing is saved here, so this call leaves the stored failover URL as it
     * was.
     */
    suspend fun getRootPageForDefaultChannel(deviceType: String?): Result<VPSectionResponse> {
        return tvLaunchDataSource.getRootPageForDefaultChannel(deviceType)
    }
}
