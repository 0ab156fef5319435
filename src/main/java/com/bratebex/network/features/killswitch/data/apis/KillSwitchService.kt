package com.bratebex.network.features.killswitch.data.apis

import com.bratebex.network.features.killswitch.data.responses.KillSwitchData
import retrofit2.http.GET

interface KillSwitchService {
    /**
     * Read relative to the base url of the Retrofit instance the module is given.
     */
    @GET("killswitch")
    suspend fun getKillSwitchData(): KillSwitchData
}
