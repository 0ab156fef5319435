/*
 * Holds a user's starred flag, which is nullable so a missing "starred" key can map to null.
 */
package com.bratebex.network.features.soltador

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class SoltaDorUser (@SerializedName("starred") val starred: Boolean?)
