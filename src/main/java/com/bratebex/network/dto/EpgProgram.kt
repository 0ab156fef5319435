/*
 * Mutable holder for one guide entry; both stream times default to the moment of construction.
 */
package com.bratebex.network.dto

import org.joda.time.DateTime

data class EpgProgram(
    var title: String = "",
    var synopsis: String = "",
    var streamStart: DateTime = DateTime(),
    var streamEnd: DateTime = DateTime(),
    var parentalRating: String? = null,
    var productionYear: String? = null,
    var imageUrl: String = ""
)
