package com.bratebex.network.features.onboarding.data

import com.damnhandy.uri.template.UriTemplate

/**
 * The user-journey links that the page metadata hands out, kept in memory for the journey calls.
 */
object OnboardingLinkStore {
    private var getLink: String = ""
    private var resetLink: String? = null

    /** The journeys link template; empty until the page metadata has given one. */
    val userJourneyGetLink: String
        get() = getLink

    /** The progress-report link of each journey, by journey id. */
    val userJourneyUpdateLink: MutableMap<String, String> = mutableMapOf()

    @JvmStatic
    fun setUserJourneyGetLink(link: String?) {
        getLink = link.orEmpty()
    }

    @JvmStatic
    fun setResetJourneyLink(link: String?) {
        resetLink = link
    }

    /** The reset link expanded for one journey of one user profile, or null when none was given. */
    fun getResetJourneyLink(journeyId: String, userId: String, profileId: String): String? =
        resetLink?.let {
            UriTemplate.fromTemplate(it)
                .set("journeyId", journeyId)
                .set("userId", userId)
                .set("profileId", profileId)
                .expand()
        }
}
