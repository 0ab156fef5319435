/*
 * Forwards a rating of the given type for the item at userRatingUrl to the product repository and
 * returns the repository's result as is.
 */
package com.bratebex.network.usecases

import com.bratebex.network.Link
import com.bratebex.network.Result
import com.bratebex.network.repository.ProductRepository
import rating.RatingType

class UpdateUserRatingUseCase(
    private val productRepository: ProductRepository
) {
    suspend operator fun invoke(userRatingUrl: Link, ratingType: RatingType): Result<Unit> {
        val result = productRepository.updateUserRating(userRatingUrl, ratingType)
        return result
    }
}
