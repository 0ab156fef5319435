/*
 * Fetches one product through the repository, adding the HTTP "Cache-Control: no-cache" header
 * when shouldSkipCache is true and passing an empty header map otherwise.
 */
package com.bratebex.network.usecases

import com.bratebex.network.Result
import com.bratebex.network.dto.VPProduct
import com.bratebex.network.repository.ProductRepository

class GetProductUseCase(private val productRepository: ProductRepository) {

    suspend operator fun invoke(
        productLink: String,
        shouldSkipCache: Boolean = false
    ): Result<VPProduct> {
        val headers = if (shouldSkipCache) {
            hashMapOf("Cache-Control" to "no-cache")
        } else {
            hashMapOf()
        }
        return productRepository.getProduct(productLink, headers)
    }

}
