/*
 * Declares Retrofit suspend calls for the program guide: one loads every channel for an account
 * country and box type, the other loads programs from a caller-supplied URL.
 */
package com.bratebex.network.service

import com.bratebex.network.core.utils.EnvelopePayload
import com.bratebex.network.dto.Channels
import com.bratebex.network.dto.Programs
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Url
interface EpgService {
    /**
     * The path values fill the template; for example, "de" and "stb" request de/stb/index.json.
     */
    @EnvelopePayload("embedded")
    @GET("{accountCountry}/{boxType}/index.json")
    suspend fun getAllChannelsAsync(
        @Path("accountCountry") accountCountry: String,
        @Path("boxType") boxType: String
    ): Channels

    @EnvelopePayload("embedded")
    @GET
    suspend fun getProgramsAsync(
        @Url programsUrl: String
    ): Programs
}
