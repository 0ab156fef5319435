/*
 * Serializable list of strings whose serialized field name is content_urls rather than
 * contentUrls.
 */
package com.bratebex.utility

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ContentUrls(@SerialName("content_urls") val contentUrls: List<String>)
