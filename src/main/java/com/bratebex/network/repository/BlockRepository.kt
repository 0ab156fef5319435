/*
 * Wraps the block data source so that a partial block is fetched on the io dispatcher, and hands
 * the data source's Result back unchanged.
 */
package com.bratebex.network.repository

import coroutines.DispatcherProvider
import com.bratebex.network.Result
import com.bratebex.network.datasource.BlockDataSource
import com.bratebex.network.dto.block.VPPartialBlockResponse
import kotlinx.coroutines.withContext

class BlockRepository(
    private val dataSource: BlockDataSource,
    private val dispatcherProvider: DispatcherProvider
) {
    suspend fun getPartialBlock(url: String, productsPerPage: Int): Result<VPPartialBlockResponse> =
        withContext(dispatcherProvider.io) {
            dataSource.getPartialBlock(url, productsPerPage)
        }
}
