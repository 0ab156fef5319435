/*
 * Maps a response's "_links" JSON object; links is null when that key is missing.
 */
package com.bratebex.tracking.network.adaptors.v3.utils.responsemodel

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ContentResponse(
	@SerializedName("_links") val links: Links?
)
