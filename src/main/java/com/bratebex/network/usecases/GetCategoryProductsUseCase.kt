/*
 * Delegates to ProductRepository.getCategoryProducts for the category URL and returns its Result,
 * success or failure, unchanged.
 */
package com.bratebex.network.usecases

import com.bratebex.network.Result
import com.bratebex.network.features.category.CategoryProduct
import com.bratebex.network.repository.ProductRepository

/**
 * Gets the category products
 */
class GetCategoryProductsUseCase(private val productRepository: ProductRepository) {
    suspend operator fun invoke(categoryUrl: String): Result<CategoryProduct> =
        productRepository.getCategoryProducts(categoryUrl)
}
