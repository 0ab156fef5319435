/*
 * Holds one set of traffic attribution data in four optional parts: referrer, partner, campaign
 * and a list of free key/value parameters. Each part defaults to null, so any subset can be built.
 * The companion defines query-string key names in groups that line up with the nested types'
 * fields. It also defines a group of ad click identifier keys that no nested type has a dedicated
 * field for.
 */
package com.bratebex.tracking.dto

import androidx.annotation.Keep

@Keep
@Suppress("ConstructorParameterNaming")
data class VPTrackingTrafficDataDto(
    val campaignDto: CampaignDto? = null,
    val partnerDto: PartnerDto? = null,
    val parametersDto: List<ParameterDto>? = null,
    val referrerDto: ReferrerDto? = null,
) {
    companion object {
        // Referrer
        const val QUERY_STRING_REFERRER_HOSTNAME = "hostname"
        const val QUERY_STRING_REFERRER_PATH = "path"

        // Partner
        const val QUERY_STRING_PARTNER_ID = "partner_id"
        const val QUERY_STRING_PARTNER_NAME = "partner_name"

        // Campaign
        const val QUERY_STRING_CAMPAIGN_UTM_SOURCE = "utm_source"
        const val QUERY_STRING_CAMPAIGN_UTM_MEDIUM = "utm_medium"
        const val QUERY_STRING_CAMPAIGN_UTM_CAMPAIGN = "utm_campaign"
        const val QUERY_STRING_CAMPAIGN_UTM_TERM = "utm_term"
        const val QUERY_STRING_CAMPAIGN_UTM_CONTENT = "utm_content"
        const val QUERY_STRING_CAMPAIGN_UTM_EIDR = "utm_eidr"
        const val QUERY_STRING_CAMPAIGN_UTM_PROMOTION = "utm_promotion"

        // Query parameters for ad click identifiers
        const val QUERY_STRING_PARAMETER_GCLID = "gclid"
        const val QUERY_STRING_PARAMETER_GCLSRC = "gclsrc"
        const val QUERY_STRING_PARAMETER_DCLID = "dclid"
        const val QUERY_STRING_PARAMETER_WBRAID = "wbraid"
        const val QUERY_STRING_PARAMETER_GBRAID = "gbraid"
        const val QUERY_STRING_PARAMETER_TWCLID = "twclid"
        const val QUERY_STRING_PARAMETER_TTCLID = "ttclid"
        const val QUERY_STRING_PARAMETER_MSCLKID = "msclkid"
        const val QUERY_STRING_PARAMETER_COID = "coid"
        const val QUERY_STRING_PARAMETER_FBCLID = "fbclid"
        const val QUERY_STRING_PARAMETER_SCCID = "sccid"
    }

    /**
     * A referrer needs a hostname, but its path may be null.
     */
    data class ReferrerDto(
        val hostname: String,
        val path: String?,
    )

    /**
     * Both name and id are required, so a partner can't be built from only one of the two keys.
     */
    data class PartnerDto(
        val name: String,
        val id: String,
    )

    /**
     * Only source and medium are non-null; the other five UTM values may be absent.
     */
    data class CampaignDto(
        val source: String,
        val medium: String,
        val campaign: String?,
        val term: String?,
        val content: String?,
        val eidr: String?,
        val promotion: String?,
    )

    /**
     * Both key and value are nullable with null defaults, so an entry may carry a key with no
     * value.
     */
    data class ParameterDto(
        val key: String? = null,
        val value: String? = null,
    )
}
