package com.bratebex.network.features.onboarding.data

import com.bratebex.network.features.onboarding.model.Method
import com.bratebex.network.features.onboarding.model.UserJourney
import com.bratebex.network.features.onboarding.model.UserJourneyLink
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

    /** The links of the services the journeys run on (the post-signup titles), from the last journeys reply. */
    private val journeyServiceLinks: MutableList<UserJourneyLink> = mutableListOf()

    /** Keeps each journey's progress-report link and the journey service links of the reply. */
    @JvmStatic
    fun setJourneyLinks(journeys: List<UserJourney>) {
        journeys.forEach { journey -> journey.links.reportJourneyProgress?.let { userJourneyUpdateLink[journey.journeyId] = it.href } }
        journeyServiceLinks.clear()
        journeyServiceLinks.addAll(journeys.flatMap { it.links.journeyServiceLinks.orEmpty() })
    }

    /** The first journey service link of that method, or null when the journeys gave none. */
    fun getJourneyServiceLink(method: Method): String? = journeyServiceLinks.firstOrNull { it.method == method }?.href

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
