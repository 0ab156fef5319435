/*
 * Gson model of the authentication links map, where each known relation name is read into an
 * optional link.
 */
package com.bratebex.network.features.login

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AuthenticationLinks(
    @field:SerializedName("bratebex:regulation") private val mRegulationLink: VPLink? = null,
    @field:SerializedName("bratebex:newsletter") private val mNewsletterLink: VPLink? = null,
    @field:SerializedName("bratebex:profiles2") val profilesLink: VPLink? = null,
    @field:SerializedName("bratebex:profile2") val profileLink: VPLink? = null,
    @field:SerializedName("bratebex:profileAvatars") val avatarsLink: VPLink? = null,
    @field:SerializedName("bratebex:userSettings") val userSettingsLink: VPLink? = null,
    @field:SerializedName("bratebex:localizationCountry") val localizationCountry: VPLink? = null
) {
    /**
     * These presence checks and href accessors wrap the two private links, so callers get a
     * Boolean or an href string without handling the link type; they give false or null when the
     * JSON lacked that relation.
     */
    fun hasNewsletterLink(): Boolean = mNewsletterLink != null
    fun hasRegulationLink(): Boolean = mRegulationLink != null
    val newletterLink: String? get() = mNewsletterLink?.href
    val regulationLink: String? get() = mRegulationLink?.href

}
