/*
 * Holds two promo video links for serialization; both properties are var, so either link can be
 * replaced after construction.
 */
package com.bratebex.network.features.onboarding.model

import androidx.annotation.Keep
import com.bratebex.network.features.links.Link
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class PromoVideos(
    var promoVideo169: Link,
    var promoVideo34: Link
)
