/*
 * Delegates to ProductRepository.getCategoryProductsWithoutPagination for the category URL and
 * passes its Result back unchanged, whether success or failure.
 */
package com.bratebex.network.usecases

import com.bratebex.network.Result
import com.bratebex.network.features.category.CategoryProduct
import com.bratebex.network.repository.ProductRepository

/**
 * Gets the category products without pagination
 */
class GetCategoryProductsWithoutPaginationUseCase(private val productRepository: ProductRepository) {
    suspend operator fun invoke(categoryUrl: String): Result<CategoryProduct> =
        productRepository.getCategoryProductsWithoutPagination(categoryUrl)
}
