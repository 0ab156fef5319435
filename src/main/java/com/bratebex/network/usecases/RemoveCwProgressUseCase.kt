/*
 * Passes the given link to the repository's removeCwProgress and returns its Result unchanged,
 * doing nothing else here.
 */
package com.bratebex.network.usecases

import com.bratebex.network.Link
import com.bratebex.network.Result
import com.bratebex.network.repository.ProductRepository

class RemoveCwProgressUseCase(private val productRepository: ProductRepository) {

    suspend operator fun invoke(removeCwProgressUrl: Link): Result<Unit> {
        return productRepository.removeCwProgress(removeCwProgressUrl)
    }
}
