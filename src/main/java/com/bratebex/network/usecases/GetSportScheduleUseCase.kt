/*
 * Forwards the schedule URL and date to the repository and returns its blocks without any change.
 */
package com.bratebex.network.usecases

import com.bratebex.network.dto.block.Blocks
import com.bratebex.network.repository.ContentRepository

class GetSportScheduleUseCase(private val contentRepository: ContentRepository) {
    suspend operator fun invoke(url: String, date: String): Blocks {
        return contentRepository.getSportSchedule(url, date)
    }
}
