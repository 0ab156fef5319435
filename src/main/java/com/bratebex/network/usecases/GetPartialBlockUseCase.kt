package com.bratebex.network.usecases

import com.bratebex.network.Result
import com.bratebex.network.dto.block.VPPartialBlockResponse
import com.bratebex.network.repository.BlockRepository

/**
 * Gets a partial block with the given number of products per page
 */
class GetPartialBlockUseCase(
    private val repository: BlockRepository
) {
    /**
     * Five products per page unless the caller passes another count; the value is sent as the
     * productsPerPage query parameter.
     */
    suspend operator fun invoke(url: String, productsPerPage: Int = 5)
            : Result<VPPartialBlockResponse>
        = repository.getPartialBlock(url, productsPerPage)
}
