/*
 * Forwards a request to add or remove a program from the user's list to the product repository,
 * with isAddToMyList choosing which, and returns its result unchanged.
 */
package com.bratebex.network.usecases

import com.bratebex.network.Link
import com.bratebex.network.Result
import com.bratebex.network.repository.ProductRepository

class UpdateMyListStatusUseCase(
    private val productRepository: ProductRepository
) {
    suspend operator fun invoke(
        myListUrl: Link,
        isAddToMyList: Boolean,
        programGuid: String
    ): Result<Unit> {
        val result = productRepository.updateMyListStatus(myListUrl, isAddToMyList, programGuid)

        return result
    }
}
