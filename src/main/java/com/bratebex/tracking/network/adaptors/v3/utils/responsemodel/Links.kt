/*
 * Reads the tracking and tracking-session links by their "bratebex:"-prefixed JSON keys; either
 * one is null when absent.
 */
package com.bratebex.tracking.network.adaptors.v3.utils.responsemodel

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Links(
	@SerializedName("bratebex:tracking") val trackingLink: Link?,
	@SerializedName("bratebex:trackingSession") val trackingSessionLink: Link?
)
