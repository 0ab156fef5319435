/*
 * Holds a frame's optional page, my-list and universal links, which Gson reads from the prefixed
 * bratebex keys.
 */
package com.bratebex.network.features.soltador

import com.google.gson.annotations.SerializedName
import com.bratebex.network.features.login.VPLink
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * The null defaults let kotlinx.serialization accept a missing link key, and VPLink needs a
 * registered contextual serializer.
 */
@Serializable
data class SoltaDorLinks(
    @SerializedName("bratebex:page")
    @Contextual
    val pageLink: VPLink? = null,

    @SerializedName("bratebex:myList")
    @Contextual
    val myListLink: VPLink? = null,

    @SerializedName("bratebex:universalLink")
    @Contextual
    val universalLink: VPLink? = null,
)
