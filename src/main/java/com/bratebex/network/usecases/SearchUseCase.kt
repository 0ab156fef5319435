/*
 * Sends the search query to the repository and returns its product page response as is, with no
 * mapping.
 */
package com.bratebex.network.usecases

import com.bratebex.network.dto.VPProductPageResponse
import com.bratebex.network.repository.ContentRepository

class SearchUseCase(private val contentRepository: ContentRepository) {

    suspend operator fun invoke(searchQuery: String): VPProductPageResponse {
        return contentRepository.getSearchResult(searchQuery)
    }
}
