/*
 * Forwards a post-play Link to ContentRepository and returns the product page response it gets
 * back, unchanged.
 */
package com.bratebex.network.usecases

import com.bratebex.network.Link
import com.bratebex.network.dto.VPProductPageResponse
import com.bratebex.network.repository.ContentRepository

/**
 * Gets the post-play content for the given link
 */
class GetAllaBexUseCase(
    private val contentRepository: ContentRepository
) {
    suspend operator fun invoke(allaBexLink: Link): VPProductPageResponse
    = contentRepository.getAllaBex(allaBexLink)
}
