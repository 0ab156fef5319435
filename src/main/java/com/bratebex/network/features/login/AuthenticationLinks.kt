package com.bratebex.network.features.login

import androidx.annotation.Keep
import w5.b_2

/**
 * Every link defaults to null, so an absent entry leaves its property null.
 */
@Keep
data class AuthenticationLinks(
    @field:b_2("bratebex:regulation") private val mRegulationLink: VPLink? = null,
    @field:b_2("bratebex:newsletter") private val mNewsletterLink: VPLink? = null,
    @field:b_2("bratebex:profiles2") val profilesLink: VPLink? = null,
    @field:b_2("bratebex:profile2") val profileLink: VPLink? = null,
    @field:b_2("bratebex:profileAvatars") val avatarsLink: VPLink? = null,
    @field:b_2("bratebex:userSettings") val userSettingsLink: VPLink? = null,
    @field:b_2("bratebex:localizationCountry") val localizationCountry: VPLink? = null
) {
    /**
     * The newsletter and regulation links stay private, so callers see only whether each is
     * present and its href. The href getters also return null when the link exists but its href is
     * null.
     */
    fun hasNewsletterLink(): Boolean = mNewsletterLink != null
    fun hasRegulationLink(): Boolean = mRegulationLink != null
    val newletterLink: String? get() = mNewsletterLink?.href
    val regulationLink: String? get() = mRegulationLink?.href

}
