/*
 * Moves the data source call onto the io dispatcher, so callers on the main thread don't block,
 * and returns its result unchanged.
 */
package com.bratebex.network.features.sport.beacon

import dispatchers.AppDispatchers
import kotlinx.coroutines.withContext
import network.NetworkResult

class BeaconRepository(
    private val beaconDataSource: BeaconDataSource,
    private val dispatcherProvider: AppDispatchers
) {

    suspend fun getBeaconData(url: String): NetworkResult<Any> {
        return withContext(dispatcherProvider.io) {
            beaconDataSource.getBeaconData(url)
        }
    }

}
