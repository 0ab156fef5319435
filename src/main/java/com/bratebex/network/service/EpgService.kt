package com.bratebex.network.service

import com.bratebex.network.core.utils.EnvelopePayload
import com.bratebex.network.dto.Channels
import com.bratebex.network.dto.Programs
import no.f
import no.s_2
import no.y_2

interface EpgService {
    /**
     * Both methods suspend, so call them only from a coroutine.
     */
    @EnvelopePayload("embedded")
    @f("{accountCountry}/{boxType}/index.json")
    suspend fun getAllChannelsAsync(
        @s_2("accountCountry") accountCountry: String,
        @s_2("boxType") boxType: String
    ): Channels

    /**
     * Takes a caller-supplied URL rather than country and box type.
     */
    @EnvelopePayload("embedded")
    @f
    suspend fun getProgramsAsync(
        @y_2 programsUrl: String
    ): Programs
}
