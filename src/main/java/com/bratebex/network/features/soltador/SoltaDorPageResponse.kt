/*
 * Models the JSON body of the soltador page for Gson, mapping keys such as "_embedded" and
 * "sectionId" onto nullable Kotlin properties.
 */
package com.bratebex.network.features.soltador

import com.bratebex.network.dto.PageType
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class SoltaDorPageResponse(
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("pageType")
    val pageType: PageType?,
    @SerializedName("_embedded")
    val embedded: Embedded? = null,
    @SerializedName("sectionId")
    val sectionId: String? = null
) {
    /**
     * Wraps the "bratebex:blocks" array; blocks may be null, for instance when that key is absent.
     */
    @Serializable
    data class Embedded(
        @SerializedName("bratebex:blocks")
        val blocks: List<SoltaDorBlock>?
    )
}
