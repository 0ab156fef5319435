/*
 * Gson-mapped promo video links read from promoVideo169 and promoVideo34. Both reuse the
 * authorization link type, and either one may be null.
 */
package com.bratebex.network_v2.api.dto.featurebox

import com.bratebex.network_v2.api.dto.authorize.VPAuthorizationLinks

import com.google.gson.annotations.SerializedName
data class VPPromoVideos(
    @SerializedName("promoVideo169")
    val video169: VPAuthorizationLinks.VPAuthorizationLink?,
    @SerializedName("promoVideo34")
    val video34: VPAuthorizationLinks.VPAuthorizationLink?
)
