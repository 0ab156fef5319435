/*
 * Passes product and category calls to ProductRemoteDataSource and hands back its wrapped results.
 * The repository keeps no state of its own besides that data source, so its methods can be called
 * in any order. Most methods return Result, but product blocks come back as Resource.
 */
package com.bratebex.network.repository

import com.bratebex.network.Link
import rating.RatingType
import com.bratebex.network.Resource
import com.bratebex.network.Result
import com.bratebex.network.datasource.ProductRemoteDataSource
import com.bratebex.network.dto.VPProduct
import com.bratebex.network.dto.VPProductPageResponse
import com.bratebex.network.features.category.CategoryProduct

/**
 * Every method forwards its arguments unchanged, so handling of links and headers lies with the
 * data source.
 */
class ProductRepository(private val remoteDataSource: ProductRemoteDataSource) {

    suspend fun getCategoryProducts(categoryUrl: String): Result<CategoryProduct> {
        return remoteDataSource.getCategoryProducts(categoryUrl)
    }

    /**
     * This goes to a different data source method than getCategoryProducts for the same category
     * URL, so the two differ only in what that data source does.
     */
    suspend fun getCategoryProductsWithoutPagination(categoryUrl: String): Result<CategoryProduct> {
        return remoteDataSource.getCategoryProductsWithoutPagination(categoryUrl)
    }

    suspend fun getProduct(
        productLink: String,
        headers: Map<String, String>
    ): Result<VPProduct> {
        return remoteDataSource.getProduct(productLink, headers)
    }

    /**
     * Reads from getProductPage, and callers must handle its Resource wrapper differently from the
     * Result returned by the other methods.
     */
    suspend fun getProductBlocks(productLink: String, headers: Map<String, String>): Resource<VPProductPageResponse> {
        return remoteDataSource.getProductPage(productLink, headers)
    }

    suspend fun removeCwProgress(removeCwProgressLink: Link): Result<Unit> {
        return remoteDataSource.removeCwProgress(removeCwProgressLink)
    }

    suspend fun updateMyListStatus(
        myListLink: Link,
        isAddToMyList: Boolean,
        programGuid: String
    ): Result<Unit> {
        return remoteDataSource.updateMyListStatus(myListLink, isAddToMyList, programGuid)
    }

    suspend fun updateUserRating(
        userRatingLink: Link,
        ratingType: RatingType
    ): Result<Unit> {
        return remoteDataSource.updateUserRating(userRatingLink, ratingType)
    }
}
