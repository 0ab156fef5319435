/*
 * Loads a TV section page by forwarding the URL to the repository and returning its result
 * unchanged.
 */
package com.bratebex.network.usecases

import com.bratebex.network.Result
import com.bratebex.network.dto.VPChannelSectionResponse
import com.bratebex.network.repository.TvRepository

class GetTvSectionPageUseCase(private val repository: TvRepository){
    suspend operator fun invoke(url: String): Result<VPChannelSectionResponse> {
        return repository.getTvSection(url)
    }
}
