/*
 * Models serializable session links, a self link and a reporting link, each nullable; @Keep
 * retains the class when code is shrunk.
 */
package com.bratebex.tracking.network.adaptors.v3.utils.responsemodel

import androidx.annotation.Keep
import com.bratebex.network.features.links.Link
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class SessionTrackingLinks(
    val self: Link?,
    val reportingUrl: Link?
) {
    override fun toString(): String {
        return "SessionTrackingLinks(self=$self, reportingUrl=$reportingUrl)"
    }
}
