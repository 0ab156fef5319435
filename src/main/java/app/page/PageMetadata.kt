/*
 * Wraps the link map and consumption flag that Gson reads from a page response, and turns them
 * into section lists and per-feature link lookups. Gson fills links and consumptionMode through
 * their SerializedName keys, and the private setters keep other code to reading them.
 * getNavigationSections and getMetadataSections each build a list from the root link, a
 * server-sent section list and the watched and library links, then cache it in a field for later
 * calls. The delegating properties and has* checks all read through links and give null or false
 * while links is null.
 */
package app.page

import app.logging2.AppLog
import com.google.gson.annotations.SerializedName
import com.bratebex.network.features.household.HouseholdLink
import com.bratebex.network.features.login.VPLink
import com.bratebex.networkV2.api.dto.common.VPBaseUrlLink
import com.bratebex.networkV2.api.dto.page.base.VPSection
import com.bratebex.tracking.data.VPTrackingSectionType

open class PageMetadata {

    companion object {
        /**
         * Log tag for the warnings written by getMetadataSections.
         */
        private const val TAG = "f"
    }

    /**
     * Stays null until the response carries "_links"; every accessor below treats null as "link
     * absent".
     */
    @SerializedName("_links")
    var links: VPLinks? = null
        private set

    /**
     * Null when the key is missing, so callers see three states rather than a plain true or false.
     */
    @SerializedName("consumptionMode")
    var consumptionMode: Boolean? = null
        private set

    /**
     * Cache for getMetadataSections, returned by reference, so changes a caller makes to the
     * returned list show up in later calls.
     */
    private val metadataSections = ArrayList<VPSection>()

    /**
     * Cache for getNavigationSections, shared with callers in the same way as metadataSections.
     */
    private val navigationSections = ArrayList<VPSection>()

    fun getNavigationSections(): ArrayList<VPSection> {

        // The list is built only while it is empty, and later calls return the stored entries even
        // if links no longer match them; when links is null or has none of the four sources, the
        // list stays empty and the build runs again on each call.
        if (navigationSections.isEmpty()) {

            val rootLink = links?.rootLink
            if (rootLink != null) {
                // The root entry is built here from the root link with fixed id and type strings,
                // so when present it is always first.
                navigationSections.add(VPSection("root", rootLink.title, rootLink.href, "app_internal_root", "root"))
            }
            // Entries from "bratebex:primaryNavigation" are appended in the order the server sent
            // them.
            val linkSections: List<VPSection>? = links?.primarySections
            if (linkSections != null) {
                navigationSections.addAll(linkSections)
            }

            val library = links?.libraryLink
            if (library != null) {
                // Library comes before watched here: a root link, two primary sections and both
                // links give five entries, ending with library then watched.
                navigationSections.add(VPSection("library", library.title, library.href, "library", VPTrackingSectionType.MY_LIBRARY.valueName))
            }

            val watched = links?.watchedLink
            if (watched != null) {
                navigationSections.add(VPSection("com.bratebex.section.watched", watched.title, watched.href, "app_internal", VPTrackingSectionType.WATCHED.valueName))
            }
        }
        return navigationSections
    }

    fun getMetadataSections(): ArrayList<VPSection> {

        // A filled cache is returned as is, so the lines below run only until the first build that
        // yields entries.
        if (!metadataSections.isEmpty()) return metadataSections

        // Without links the method logs and returns the empty list, caching nothing, so a call
        // made after links is set will still build it.
        if (links == null) {
            AppLog.warnTagged(TAG, "Metadata sections: $metadataSections")
            return metadataSections
        }

        metadataSections.clear()

        var rootLink: VPLink? = links?.rootLink
        if (rootLink != null) {
            metadataSections.add(VPSection("root", rootLink.title, rootLink.href, "app_internal_root", "root"))
        }

        // Draws on "bratebex:sections" rather than the primary navigation list, and appends
        // watched before library, the reverse of getNavigationSections.
        val linkSections: List<VPSection>? = links?.sections
        if (linkSections != null) {
            metadataSections.addAll(linkSections)
        }

        val watched = links?.watchedLink
        if (watched != null) {
            metadataSections.add(VPSection("com.bratebex.section.watched", watched.title, watched.href, "app_internal", VPTrackingSectionType.ACCOUNT.valueName))
        }

        val library = links?.libraryLink
        if (library != null) {
            metadataSections.add(VPSection("library", library.title, library.href, "library", VPTrackingSectionType.MY_LIBRARY.valueName))
        }

        // Logged at warn level with the full list each time the list is built.
        AppLog.warnTagged(TAG, "Metadata sections: $metadataSections")

        return metadataSections
    }

    /**
     * Each delegating property below returns null when links is null or when its key was absent
     * from the response.
     */
    val avatarsLink: VPLink?
        get() = links?.avatarsLink

    val contentFailoverLink: VPLink?
        get() = links?.contentFailoverLink

    val deviceManagementActiveDevices: HouseholdLink?
        get() = links?.deviceManagementActiveDevices

    val geoLocation: VPLink?
        get() = links?.geoLocation

    val inboxNotificationLink: VPBaseUrlLink?
        get() = links?.inboxNotificationLink

    val localizationCountry: VPLink?
        get() = links?.localizationCountry

    val logoutAll: VPLink?
        get() = links?.logoutAll

    val logoutDevice: VPLink?
        get() = links?.logoutDevice

    val notifierLink: VPLink?
        get() = links?.notifierLink

    val persistentLogin: VPLink?
        get() = links?.persistentLogin

    val profileLink: VPLink?
        get() = links?.profileLink

    val profilesLink: VPLink?
        get() = links?.profilesLink

    val pushNotificationsRegistrationLink: VPBaseUrlLink?
        get() = links?.pushNotificationsRegistrationLink

    val rewardsLink: VPLink?
        get() = links?.rewardsLink

    val searchLink: VPLink?
        get() = links?.searchLink

    val traditionalLogin: VPLink?
        get() = links?.traditionalLogin

    val encryptionUserId: VPLink?
        get() = links?.encryptionUserId

    val userJourneyResetJourney: VPLink?
        get() = links?.userJourneyResetJourney

    val userJourneyGetJourneys: VPLink?
        get() = links?.userJourneyGetJourneys

    val userNotificationsLink: VPBaseUrlLink?
        get() = links?.userNotificationsLink

    val userSettingsLink: VPLink?
        get() = links?.userSettingsLink

    /**
     * True when either the traditional or the persistent login link is present.
     */
    fun hasLogin(): Boolean = links?.traditionalLogin != null || links?.persistentLogin != null

    fun hasDeviceManagement(): Boolean = links?.deviceManagementActiveDevices != null

    fun hasGeoLocation(): Boolean = links?.geoLocation != null

    fun hasInboxNotification(): Boolean = links?.inboxNotificationLink != null

    fun hasLocalizationCountry(): Boolean = links?.localizationCountry != null

    fun hasLogoutAll(): Boolean = links?.logoutAll != null

    fun hasNotifier(): Boolean = links?.notifierLink != null

    /**
     * Needs all three of the profiles, profile and avatars links; any one missing gives false.
     */
    fun hasProfile(): Boolean = links?.profilesLink != null && links?.profileLink != null && links?.avatarsLink != null

    fun hasPushNotificationsRegistration(): Boolean = links?.pushNotificationsRegistrationLink != null

    fun hasSearch(): Boolean = links?.searchLink != null

    fun hasEncryptionUserId(): Boolean = links?.encryptionUserId != null

    fun hasUserJourneyGetJourneys(): Boolean = links?.userJourneyGetJourneys != null

    fun hasUserJourneyResetJourney(): Boolean = links?.userJourneyResetJourney != null

    fun hasUserNotifications(): Boolean = links?.userNotificationsLink != null

    fun hasUserSettings(): Boolean = links?.userSettingsLink != null
}
