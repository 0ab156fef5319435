/*
 * Forwards the URL to TvLaunchRepository.getLocalizationLink and returns its Result, which holds a
 * section response, unchanged.
 */
package com.bratebex.network.usecases

import com.bratebex.network.Result
import com.bratebex.network.dto.VPSectionResponse
import com.bratebex.network.repository.TvLaunchRepository

/*
    Gets the localization link for the given url
 */
class GetLocalizationLinkUseCase(private val tvLaunchRepository: TvLaunchRepository) {
    suspend operator fun invoke(url: String): Result<VPSectionResponse> =
        tvLaunchRepository.getLocalizationLink(url)
}
