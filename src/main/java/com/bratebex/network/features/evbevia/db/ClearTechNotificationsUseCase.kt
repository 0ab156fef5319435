package com.bratebex.network.features.evbevia.db

import javax.inject.Inject

/** Forgets the tech notifications the user has already seen (so they show again). */
class ClearTechNotificationsUseCase @Inject constructor(private val localDataSource: EvbeViaLocalDataSource) {
    suspend operator fun invoke() = localDataSource.removeConsumedNotifications()
}
