/*
 * Source of the kill-switch data, bound by KillSwitchModule to KillSwitchRepositoryImpl.
 */
package com.bratebex.network.features.killswitch.data.repositories

import com.bratebex.network.features.killswitch.data.responses.KillSwitchData

interface KillSwitchRepository {
    suspend fun getKillSwitchData(): KillSwitchData
}
