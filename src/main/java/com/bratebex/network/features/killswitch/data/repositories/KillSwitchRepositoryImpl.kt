/*
 * Passes kill-switch data straight from the service to callers, with no caching or mapping, so any
 * service exception reaches the caller unchanged.
 */
package com.bratebex.network.features.killswitch.data.repositories

import com.bratebex.network.features.killswitch.data.apis.KillSwitchService
import com.bratebex.network.features.killswitch.data.responses.KillSwitchData

class KillSwitchRepositoryImpl(private val killSwitchService: KillSwitchService) : KillSwitchRepository {

    override suspend fun getKillSwitchData(): KillSwitchData = killSwitchService.getKillSwitchData()
}
