/*
 * Holds one frame record: an id, text fields, promo videos, links, a user, and system and
 * tracking-product objects. Gson maps these through the SerializedName keys, and the class is also
 * marked for kotlinx.serialization.
 */
package com.bratebex.network.features.soltador

import com.google.gson.annotations.SerializedName
import com.bratebex.network.dto.VPProduct
import com.bratebex.network.dto.VPPromoVideos
import com.bratebex.network.dto.VPSystem
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * kotlinx can only handle the Contextual system and trackingProduct fields if its
 * SerializersModule registers serializers for VPSystem and VPProduct.
 */
@Serializable
data class SoltaDorFrame(
    @SerializedName("id")
    val id: String,

    @SerializedName("title")
    val title: String?,

    @SerializedName("type")
    val contentType: String?,

    @SerializedName("description")
    val description: String?,

    @SerializedName("promoVideos")
    val promoVideos: VPPromoVideos?,

    @SerializedName("links")
    val links: SoltaDorLinks?,

    @SerializedName("user")
    val user: SoltaDorUser?,

    @SerializedName("system")
    @Contextual
    val system: VPSystem?,

    @SerializedName("trackingProduct")
    @Contextual
    val trackingProduct: VPProduct?,
)
