package com.bratebex.network.features.soltador

import json.JsonName
import kotlinx.serialization.Serializable

/**
 * starred has no default, so construction must always pass it, even null.
 */
@Serializable
data class SoltaDorUser (@JsonName("starred") val starred: Boolean?)
