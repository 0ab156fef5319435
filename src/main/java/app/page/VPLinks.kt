/*
 * Holds the named links of a page's "_links" object, each property bound by SerializedName to one
 * JSON key, all but "self" carrying the "bratebex:" prefix. Because every constructor parameter
 * has a default, Kotlin generates a no-arg constructor, and keys missing from the JSON leave their
 * defaults in place: null for links and section lists, an empty list for categoryFilters.
 * PageMetadata reads this object through its single links field, delegating most accessors to
 * these properties and building its section lists from rootLink, sections, primarySections,
 * watchedLink and libraryLink.
 */
package app.page

import com.google.gson.annotations.SerializedName
import com.bratebex.network.features.household.HouseholdLink
import com.bratebex.network.features.login.VPLink
import com.bratebex.networkV2.api.dto.common.VPBaseUrlLink
import com.bratebex.networkV2.api.dto.page.base.VPSection
import com.bratebex.networkV2.api.dto.page.sport.product.VPSportDay

/**
 * Most entries are VPLink; the user notification, inbox and push registration links are
 * VPBaseUrlLink; the three account sharing links and deviceManagementActiveDevices are
 * HouseholdLink; sections and primarySections hold ready-made VPSection lists, and days holds
 * VPSportDay entries.
 */
data class VPLinks (

    @SerializedName("self")
    val selfLink: VPLink? = null,

    @SerializedName("bratebex:root")
    val rootLink: VPLink? = null,

    @SerializedName("bratebex:watched")
    val watchedLink: VPLink? = null,

    @SerializedName("bratebex:rewards")
    val rewardsLink: VPLink? = null,

    @SerializedName("bratebex:library")
    val libraryLink: VPLink? = null,

    @SerializedName("bratebex:search")
    val searchLink: VPLink? = null,

    @SerializedName("bratebex:evbevia")
    val notifierLink: VPLink? = null,

    @SerializedName("bratebex:usernotifications")
    val userNotificationsLink: VPBaseUrlLink? = null,

    @SerializedName("bratebex:usernotificationsInbox")
    val inboxNotificationLink: VPBaseUrlLink? = null,

    @SerializedName("bratebex:userPushNotificationsRegistrationWithProfile")
    val pushNotificationsRegistrationLink: VPBaseUrlLink? = null,

    @SerializedName("bratebex:login")
    val traditionalLogin: VPLink? = null,

    @SerializedName("bratebex:persistentLogin")
    val persistentLogin: VPLink? = null,

    @SerializedName("bratebex:sections")
    val sections: List<VPSection>? = null,

    @SerializedName("bratebex:geolocation")
    val geoLocation: VPLink? = null,

    @SerializedName("bratebex:localizationCountry")
    val localizationCountry: VPLink? = null,

    @SerializedName("bratebex:days")
    val days: List<VPSportDay>? = null,

    @SerializedName("bratebex:categoryFilters")
    val categoryFilters: List<CategoryFilter> = ArrayList(),

    @SerializedName("bratebex:profiles2")
    val profilesLink: VPLink? = null,

    @SerializedName("bratebex:profile2")
    val profileLink: VPLink? = null,

    @SerializedName("bratebex:profileAvatars")
    val avatarsLink: VPLink? = null,

    @SerializedName("bratebex:userSettings")
    val userSettingsLink: VPLink? = null,

    @SerializedName("bratebex:userJourneyGetJourneys")
    val userJourneyGetJourneys: VPLink? = null,

    @SerializedName("bratebex:userJourneyResetJourney")
    val userJourneyResetJourney: VPLink? = null,

    @SerializedName("bratebex:contentFailover")
    val contentFailoverLink: VPLink? = null,

    @SerializedName("bratebex:encryptionUserId")
    val encryptionUserId: VPLink? = null,

    @SerializedName("bratebex:primaryNavigation")
    val primarySections: List<VPSection>? = null,

    @SerializedName("bratebex:accountSharingGetHousehold")
    val accountSharingGetHousehold: HouseholdLink? = null,

    @SerializedName("bratebex:accountSharingSendHouseholdDeviceVerificationCode")
    val accountSharingSendHouseholdDeviceVerificationCode: HouseholdLink? = null,

    @SerializedName("bratebex:accountSharingVerifyHouseholdDeviceByCode")
    val accountSharingVerifyHouseholdDeviceByCode: HouseholdLink? = null,

    @SerializedName("bratebex:deviceManagementActiveDevices")
    val deviceManagementActiveDevices: HouseholdLink? = null,

    @SerializedName("bratebex:logoutAll")
    val logoutAll: VPLink? = null,

    @SerializedName("bratebex:logoutDevice")
    val logoutDevice: VPLink? = null,
) {
    // This override names every constructor property by hand, replacing the data class's generated
    // toString, so a property added to the constructor stays out of log output until it is added
    // here too.
    override fun toString(): String {
        return "VPLinks(self=$selfLink, root=$rootLink, watched=$watchedLink, rewards=$rewardsLink, library=$libraryLink" +
                ", searchLink=$searchLink, notifierLink=$notifierLink, userNotificationsLink=$userNotificationsLink" +
                ", inboxNotificationLink=$inboxNotificationLink, pushNotificationsRegistrationLink=$pushNotificationsRegistrationLink, traditionalLogin=" +
                "$traditionalLogin, persistentLogin=$persistentLogin, sections=$sections, geoLocation=$geoLocation, localizationCountry=$localizationCountry" +
                ", days=$days, categoryFilters=$categoryFilters, profilesLink=$profilesLink, profileLink=$profileLink" +
                ", avatarsLink=$avatarsLink, userSettingsLink=$userSettingsLink, userJourneyGetJourneys=$userJourneyGetJourneys" +
                ", userJourneyResetJourney=$userJourneyResetJourney, contentFailoverLink=$contentFailoverLink, encryptionUserId=$encryptionUserId" +
                ", primarySections=$primarySections, accountSharingGetHousehold=$accountSharingGetHousehold" +
                ", accountSharingSendHouseholdDeviceVerificationCode=$accountSharingSendHouseholdDeviceVerificationCode" +
                ", accountSharingVerifyHouseholdDeviceByCode=$accountSharingVerifyHouseholdDeviceByCode, deviceManagementActiveDevices=$deviceManagementActiveDevices" +
                ", logoutAll=$logoutAll, logoutDevice=$logoutDevice)"
    }
}
