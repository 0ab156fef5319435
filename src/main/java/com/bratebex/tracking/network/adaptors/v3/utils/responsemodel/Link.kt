/*
 * Holds one link's "href" string, which is null when the JSON lacks that key.
 */
package com.bratebex.tracking.network.adaptors.v3.utils.responsemodel

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Link(
	@SerializedName("href") val href: String?
)
