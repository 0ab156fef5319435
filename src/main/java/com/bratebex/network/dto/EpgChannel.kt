/*
 * Mutable holder for one channel's guide data: identity and artwork fields, links to today's,
 * earlier and later listings, and an optional program list.
 */
package com.bratebex.network.dto

data class EpgChannel(
    var guid: String? = "",
    var title: String = "",
    var channelNumber: Long = 0L,
    var logo: String? = "",
    var fallbackImage: String? = "",
    var channelUrl: String = "",
    var todaysPrograms: ProgramLink = ProgramLink(),
    var previousPrograms: List<ProgramLink> = emptyList(),
    var futurePrograms: List<ProgramLink> = emptyList(),
    var programsList: List<EpgProgram>? = null,
)
