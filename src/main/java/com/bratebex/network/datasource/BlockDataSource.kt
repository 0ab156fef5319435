/*
 * Fetches a partial block through BlockService and turns the response into a Result with
 * successOrError. Callers reach it only through safeApiCall, which is given a message that
 * includes the url.
 */
package com.bratebex.network.datasource

import com.bratebex.network.Result
import com.bratebex.network.dto.block.VPPartialBlockResponse
import com.bratebex.network.safeApiCall
import com.bratebex.network.service.BlockService
import com.bratebex.network.utils.successOrError

class BlockDataSource(private val service: BlockService) {

    /**
     * productsPerPage is passed to the service unchanged.
     */
    private suspend fun requestPartialBlock(url: String, productsPerPage: Int): Result<VPPartialBlockResponse>
            = service.getPartialBlock(url, productsPerPage).successOrError()

    suspend fun getPartialBlock(url: String, productsPerPage: Int): Result<VPPartialBlockResponse> {
        return safeApiCall(
            { requestPartialBlock(url, productsPerPage) },
            "Error getPartialBlock - url: $url"
        )
    }

}
