/*
 * Passes the device type straight to the repository to load the root page, with no mapping or
 * checks here.
 */
package com.bratebex.network.usecases

import com.bratebex.network.Result
import com.bratebex.network.dto.VPSectionResponse
import com.bratebex.network.repository.TvLaunchRepository

class GetRootPageUseCase(private val tvLaunchRepository: TvLaunchRepository) {

    suspend operator fun invoke(deviceType: String): Result<VPSectionResponse>{
        return tvLaunchRepository.getRootPage(deviceType)
    }
}
