/*
 * Holds a page's navigation links and the lists that come with them, as Gson reads them from the
 * JSON keys named in @SerializedName, and moves them between Android components as a Parcelable.
 * Gson starts from the no-argument constructor and sets the properties by reflection; postProcess
 * then prunes sections in place. writeToParcel emits the 48 properties in one fixed order, each as
 * an int presence flag followed by its value, with lists adding a size before their elements.
 * CREATOR rebuilds an instance by reading the same sequence through the private parcel
 * constructor. equals, hashCode and toString cover all 48 properties, so running postProcess or a
 * public setter changes an instance's equality and hash.
 */
package com.bratebex.network.dto

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import com.bratebex.network.Category
import com.bratebex.network.core.utils.PostProcessable
import com.bratebex.network.dto.block.BrinoFenDate
import com.bratebex.network.Link
import com.bratebex.network.features.play.data.PlayResponse
import com.bratebex.network.features.evbevia.data.TechNotice
import app.content2.SectionFilter
import com.bratebex.network.getUrl
import com.google.gson.annotations.SerializedName
/**
 * One nullable property per entry, plus lists of sections, sortings, notices, category filters and
 * days. Any of them may be null. hasLogin is true only when loginLink is present and getUrl
 * gives a non-empty string for it. When loginLink is null, hasLogin returns false.
 */
class VPPageLinks : Parcelable, PostProcessable {
    /**
     * Passes null for all 48 parameters of the full constructor, so the count here must grow or
     * shrink with that parameter list. When a class has a no-argument constructor, Gson calls it
     * and then writes the JSON values into the fields by reflection. These nulls therefore remain
     * only for keys the response lacks.
     */
    constructor() : this(
        null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null
    )

    /**
     * Every other constructor ends here, and inside this class it is the only place where the
     * properties are assigned, since none has an initializer and most are val. Its parameter order
     * is also the order the parcel constructor reads values in. Adding, removing or moving a
     * parameter must therefore be mirrored in the no-argument constructor, the parcel constructor
     * and writeToParcel.
     */
    constructor(
        selfLink: Link?,
        nextLink: Link?,
        editorialLink: Link?,
        searchLink: Link?,
        evbeviaLink: Link?,
        geolocationLink: Link?,
        loginLink: Link?,
        productLink: Link?,
        logoutLink: Link?,
        parentalGuidancePinChallengeLink: Link?,
        confirmPurchaseLink: Link?,
        allaBexLink: Link?,
        deviceAuthorizationLink: Link?,
        tokenLoginLink: Link?,
        sections: ArrayList<VPSection>?,
        primaryNavigation: ArrayList<VPSection>?,
        rootSection: VPSection?,
        sortings: ArrayList<VPSorting>?,
        notices: ArrayList<TechNotice>?,
        userNotificationsInboxLink: Link?,
        multiPartialLink: Link?,
        topShelfLink: Link?,
        contentFailoverLink: Link?,
        widevineLicenseLink: Link?,
        encryptedPlaylistLink: Link?,
        epgChannel: PlayResponse.BratebexEpgChannel?,
        userExperimentsLink: Link?,
        nextEntryLink: Link?,
        nextEntryProductLink: Link?,
        profileLink: Link?,
        profilesLink: Link?,
        profileAvatarsLink: Link?,
        starredLink: Link?,
        purchasedLink: Link?,
        watchedLink: Link?,
        userJourneyLink: Link?,
        accountSharingGetHouseholdLink: Link?,
        accountSharingRegisterHouseholdLink: Link?,
        deviceManagementActiveDevicesLink: Link?,
        logoutAllLink: Link?,
        logoutDeviceLink: Link?,
        localizationCountryLink: Link?,
        userSettingsLink: Link?,
        libraryLink: Link?,
        contextualNavigationLink: Link?,
        contextualNavigationV2Link: Link?,
        categoryFilters: ArrayList<Category>?,
        days: ArrayList<BrinoFenDate>?
    ) {
        // Lists arrive typed as ArrayList but are stored in List properties, so callers see the
        // List type while the object underneath stays an ArrayList that postProcess casts back to
        // MutableList.
        this.selfLink = selfLink
        this.nextLink = nextLink
        this.editorialLink = editorialLink
        this.searchLink = searchLink
        this.evbeviaLink = evbeviaLink
        this.geolocationLink = geolocationLink
        this.loginLink = loginLink
        this.productLink = productLink
        this.logoutLink = logoutLink
        this.parentalGuidancePinChallengeLink = parentalGuidancePinChallengeLink
        this.confirmPurchaseLink = confirmPurchaseLink
        this.allaBexLink = allaBexLink
        this.deviceAuthorizationLink = deviceAuthorizationLink
        this.tokenLoginLink = tokenLoginLink
        // The list reference is stored as given, so the caller and this object share one list, and
        // postProcess later removes elements from that same instance.
        this.sections = sections
        // Unlike sections, this list is never filtered by postProcess, so entries SectionFilter
        // would drop from sections stay here.
        this.primaryNavigation = primaryNavigation
        // rootSection is a var with a public setter, unlike most properties assigned in this
        // block.
        this.rootSection = rootSection
        this.sortings = sortings
        this.notices = notices
        this.userNotificationsInboxLink = userNotificationsInboxLink
        this.multiPartialLink = multiPartialLink
        this.topShelfLink = topShelfLink
        this.contentFailoverLink = contentFailoverLink
        this.widevineLicenseLink = widevineLicenseLink
        this.encryptedPlaylistLink = encryptedPlaylistLink
        // epgChannel is the only property of type PlayResponse.BratebexEpgChannel, and it is
        // parcelled through that class's own CREATOR rather than through parcelableCreator.
        this.epgChannel = epgChannel
        this.userExperimentsLink = userExperimentsLink
        this.nextEntryLink = nextEntryLink
        this.nextEntryProductLink = nextEntryProductLink
        this.profileLink = profileLink
        this.profilesLink = profilesLink
        this.profileAvatarsLink = profileAvatarsLink
        this.starredLink = starredLink
        this.purchasedLink = purchasedLink
        this.watchedLink = watchedLink
        this.userJourneyLink = userJourneyLink
        this.accountSharingGetHouseholdLink = accountSharingGetHouseholdLink
        this.accountSharingRegisterHouseholdLink = accountSharingRegisterHouseholdLink
        this.deviceManagementActiveDevicesLink = deviceManagementActiveDevicesLink
        this.logoutAllLink = logoutAllLink
        this.logoutDeviceLink = logoutDeviceLink
        this.localizationCountryLink = localizationCountryLink
        this.userSettingsLink = userSettingsLink
        this.libraryLink = libraryLink
        this.contextualNavigationLink = contextualNavigationLink
        this.contextualNavigationV2Link = contextualNavigationV2Link
        this.categoryFilters = categoryFilters
        // days is the last assignment, and the class has no init block, so construction runs no
        // other logic.
        this.days = days
    }

    /**
     * Gson matches these keys exactly and case-sensitively. self and next carry no prefix while
     * every other key carries bratebex:, so a JSON key that differs in case or prefix leaves its
     * property null.
     */
    @SerializedName("self")
    val selfLink: Link?

    @SerializedName("next")
    val nextLink: Link?

    @SerializedName("bratebex:editorial")
    val editorialLink: Link?

    @SerializedName("bratebex:search")
    val searchLink: Link?

    @SerializedName("bratebex:evbevia")
    val evbeviaLink: Link?

    @SerializedName("bratebex:geolocation")
    val geolocationLink: Link?

    @SerializedName("bratebex:login")
    val loginLink: Link?

    @SerializedName("bratebex:product")
    val productLink: Link?

    @SerializedName("bratebex:logout")
    val logoutLink: Link?

    @SerializedName("bratebex:parentalGuidancePinChallenge")
    val parentalGuidancePinChallengeLink: Link?

    @SerializedName("bratebex:confirmPurchase")
    val confirmPurchaseLink: Link?

    @SerializedName("bratebex:allaBex")
    val allaBexLink: Link?

    @SerializedName("bratebex:deviceAuthorization")
    val deviceAuthorizationLink: Link?

    @SerializedName("bratebex:tokenLogin")
    val tokenLoginLink: Link?

    @SerializedName("bratebex:sections")
    var sections: List<VPSection>?
        private set

    /**
     * primaryNavigation has a public setter, unlike sections, so any holder can replace the list;
     * writeToParcel, equals and hashCode all use whatever list is set at that moment.
     */
    @SerializedName("bratebex:primaryNavigation")
    var primaryNavigation: List<VPSection>?

    @SerializedName("bratebex:root")
    var rootSection: VPSection?

    @SerializedName("bratebex:sortings")
    var sortings: List<VPSorting>?
        private set

    /**
     * notices, like sections and sortings, can only be assigned inside this class, and nothing
     * here assigns it after construction, so it keeps the list Gson or a constructor gave it.
     */
    @SerializedName("bratebex:notices")
    var notices: List<TechNotice>?
        private set

    /**
     * The JSON key spells usernotificationsInbox with a lower-case n, and the response must use
     * that exact spelling for Gson to fill this property.
     */
    @SerializedName("bratebex:usernotificationsInbox")
    var userNotificationsInboxLink: Link?

    @SerializedName("bratebex:multiPartial")
    var multiPartialLink: Link?
        private set

    /**
     * topShelfLink and contentFailoverLink have public setters, so code outside the class can swap
     * these links after deserialization; the class itself never does.
     */
    @SerializedName("bratebex:topShelf")
    var topShelfLink: Link?

    @SerializedName("bratebex:contentFailover")
    var contentFailoverLink: Link?

    @SerializedName("bratebex:widevineLicense")
    val widevineLicenseLink: Link?

    @SerializedName("bratebex:encryptedPlaylist")
    val encryptedPlaylistLink: Link?

    @SerializedName("bratebex:epgChannel")
    val epgChannel: PlayResponse.BratebexEpgChannel?

    @SerializedName("bratebex:userExperiments")
    val userExperimentsLink: Link?

    @SerializedName("bratebex:nextentry")
    val nextEntryLink: Link?

    @SerializedName("bratebex:nextentryProduct")
    val nextEntryProductLink: Link?

    @SerializedName("bratebex:profile2")
    val profileLink: Link?

    @SerializedName("bratebex:profiles2")
    val profilesLink: Link?

    @SerializedName("bratebex:profileAvatars")
    val profileAvatarsLink: Link?

    @SerializedName("bratebex:starred")
    val starredLink: Link?

    @SerializedName("bratebex:purchased")
    val purchasedLink: Link?

    @SerializedName("bratebex:watched")
    val watchedLink: Link?

    @SerializedName("bratebex:userJourneyGetJourneys")
    val userJourneyLink: Link?

    @SerializedName("bratebex:accountSharingGetHousehold")
    val accountSharingGetHouseholdLink: Link?

    @SerializedName("bratebex:accountSharingRegisterHousehold")
    val accountSharingRegisterHouseholdLink: Link?

    @SerializedName("bratebex:deviceManagementActiveDevices")
    val deviceManagementActiveDevicesLink: Link?

    @SerializedName("bratebex:logoutAll")
    val logoutAllLink: Link?

    @SerializedName("bratebex:logoutDevice")
    val logoutDeviceLink: Link?

    @SerializedName("bratebex:localizationCountry")
    val localizationCountryLink: Link?

    @SerializedName("bratebex:userSettings")
    val userSettingsLink: Link?

    @SerializedName("bratebex:library")
    val libraryLink: Link?

    @SerializedName("bratebex:contextualNavigation")
    val contextualNavigationLink: Link?

    @SerializedName("bratebex:contextualNavigationV2")
    val contextualNavigationV2Link: Link?

    @SerializedName("bratebex:categoryFilters")
    val categoryFilters: List<Category>?

    @SerializedName("bratebex:days")
    val days: List<BrinoFenDate>?

    fun hasLogin(): Boolean = loginLink?.run { getUrl().length > 0 } ?: false

    /**
     * Only sections is filtered: SectionFilter removes the sections that have no type.
     * primaryNavigation, rootSection and the other lists are left as received. A null sections skips
     * the call. The parcel constructor never calls this, so an unparcelled instance keeps the
     * sections it was written with.
     */
    override fun postProcess() {
        // For each element where SectionFilter returns true, removeAll deletes it, and the rest
        // keep their order. For example, a list of 5 sections with 2 matches leaves 3.
        this.sections?.let {
            // Gson fills the list as an ArrayList, so it can be changed in place.
            (it as MutableList<VPSection>).removeAll(SectionFilter())
        }
    }

    /**
     * Reads values strictly in the order writeToParcel wrote them, one per constructor parameter:
     * the 14 leading links; then sections, primaryNavigation, rootSection, sortings and notices; 6
     * more links; epgChannel; 20 more links; and finally categoryFilters and days. Kotlin
     * evaluates arguments left to right, which keeps each read matched to its parameter.
     */
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) {
            // A flag of 0 means writeToParcel saw null and wrote nothing more for this property,
            // so no payload is read and the next readInt already belongs to the following
            // property.
            null
        } else {
            // Any non-zero flag counts as present. Link's creator must then consume what
            // Link.writeToParcel wrote, or every later property is read from the wrong position.
            parcelableCreator<Link>().createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            parcelableCreator<Link>().createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            parcelableCreator<Link>().createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            parcelableCreator<Link>().createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            parcelableCreator<Link>().createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            parcelableCreator<Link>().createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            // The seventh value read lands in loginLink, the property hasLogin checks.
            parcelableCreator<Link>().createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            parcelableCreator<Link>().createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            parcelableCreator<Link>().createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            parcelableCreator<Link>().createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            parcelableCreator<Link>().createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            parcelableCreator<Link>().createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            parcelableCreator<Link>().createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            // This is the 14th link, tokenLoginLink, after which the stream switches to the list
            // group.
            parcelableCreator<Link>().createFromParcel(parcel)
        },
        when (parcel.readInt() == 0) {
            // A list costs one flag int and, when present, a size int before its elements.
            true -> null
            else -> ArrayList<VPSection>().apply {
                // The size is read once, when the range is built, not on each pass. For the stream
                // 1, 2 followed by two VPSection payloads, the flag passes, the range becomes 0
                // until 2, and two sections are added. The stream 1, 0 yields an empty list, which
                // stays distinct from null.
                for (i in 0 until parcel.readInt()) {
                    // Each element is rebuilt with VPSection.CREATOR directly. writeToParcel wrote
                    // the elements without a class name, so the creator is chosen by position
                    // alone.
                    add(VPSection.CREATOR.createFromParcel(parcel))
                }
            }
        },
        when (parcel.readInt() == 0) {
            true -> null
            else -> ArrayList<VPSection>().apply {
                // primaryNavigation uses the same flag, size and elements layout as sections and
                // is read into its own ArrayList.
                for (i in 0 until parcel.readInt()) {
                    add(VPSection.CREATOR.createFromParcel(parcel))
                }
            }
        },
        if (parcel.readInt() == 0) {
            // rootSection is a single VPSection, so only a flag precedes it, with no size.
            null
        } else {
            VPSection.CREATOR.createFromParcel(parcel)
        },
        when (parcel.readInt() == 0) {
            // sortings is read next, after rootSection; toString shows it under the label
            // categorySortings.
            true -> null
            else -> ArrayList<VPSorting>().apply {
                for (i in 0 until parcel.readInt()) {
                    add(VPSorting.CREATOR.createFromParcel(parcel))
                }
            }
        },
        when (parcel.readInt() == 0) {
            true -> null
            else -> ArrayList<TechNotice>().apply {
                for (i in 0 until parcel.readInt()) {
                    // notices is rebuilt with TechNotice.CREATOR, after which the stream returns
                    // to single links, starting with userNotificationsInboxLink.
                    add(TechNotice.CREATOR.createFromParcel(parcel))
                }
            }
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            // userNotificationsInboxLink is the first of the 6 links between notices and
            // epgChannel.
            parcelableCreator<Link>().createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            parcelableCreator<Link>().createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            parcelableCreator<Link>().createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            parcelableCreator<Link>().createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            parcelableCreator<Link>().createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            parcelableCreator<Link>().createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            // epgChannel sits between encryptedPlaylistLink and userExperimentsLink in the stream
            // and is read with its class's CREATOR.
            PlayResponse.BratebexEpgChannel.CREATOR.createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            // userExperimentsLink opens the run of 20 links that ends with
            // contextualNavigationV2Link.
            parcelableCreator<Link>().createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            parcelableCreator<Link>().createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            parcelableCreator<Link>().createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            parcelableCreator<Link>().createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            parcelableCreator<Link>().createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            parcelableCreator<Link>().createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            parcelableCreator<Link>().createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            parcelableCreator<Link>().createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            parcelableCreator<Link>().createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            parcelableCreator<Link>().createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            parcelableCreator<Link>().createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            parcelableCreator<Link>().createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            parcelableCreator<Link>().createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            parcelableCreator<Link>().createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            parcelableCreator<Link>().createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            parcelableCreator<Link>().createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            parcelableCreator<Link>().createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            parcelableCreator<Link>().createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            parcelableCreator<Link>().createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            // contextualNavigationV2Link is the last single link; only the two lists follow.
            parcelableCreator<Link>().createFromParcel(parcel)
        },
        when (parcel.readInt() == 0) {
            true -> null
            else -> ArrayList<Category>().apply {
                // Each counted entry is rebuilt with Category.CREATOR, in the order writeToParcel
                // wrote them.
                for (i in 0 until parcel.readInt()) {
                    add(Category.CREATOR.createFromParcel(parcel))
                }
            }
        },
        when (parcel.readInt() == 0) {
            true -> null
            else -> ArrayList<BrinoFenDate>().apply {
                for (i in 0 until parcel.readInt()) {
                    // BrinoFenDate elements are read through parcelableCreator, which looks up
                    // that class's CREATOR. days is the final value, so nothing in the parcel
                    // after it belongs to this object.
                    add(parcelableCreator<BrinoFenDate>().createFromParcel(parcel))
                }
            }
        }
    )

    /**
     * Returning 0 reports that the parcel this class writes holds no file descriptors or other
     * special objects.
     */
    override fun describeContents(): Int = 0

    /**
     * Two instances are equal only when all 48 properties are equal. Lists compare element by
     * element through List.equals, so two lists with the same elements in the same order match
     * whatever their concrete class.
     */
    override fun equals(other: Any?): Boolean {
        // The same reference returns early, skipping all 48 comparisons.
        if (this === other) return true
        // Rejects null and any other type; for the rest, other is smart-cast so the other.x reads
        // below compile.
        if (other !is VPPageLinks) return false
        if (selfLink != other.selfLink) return false
        if (nextLink != other.nextLink) return false
        if (editorialLink != other.editorialLink) return false
        if (searchLink != other.searchLink) return false
        if (evbeviaLink != other.evbeviaLink) return false
        if (geolocationLink != other.geolocationLink) return false
        if (loginLink != other.loginLink) return false
        if (productLink != other.productLink) return false
        if (logoutLink != other.logoutLink) return false
        if (parentalGuidancePinChallengeLink != other.parentalGuidancePinChallengeLink) return false
        if (confirmPurchaseLink != other.confirmPurchaseLink) return false
        if (allaBexLink != other.allaBexLink) return false
        if (deviceAuthorizationLink != other.deviceAuthorizationLink) return false
        if (tokenLoginLink != other.tokenLoginLink) return false
        // A postProcess run changes sections, so an instance that ran it and one that did not can
        // differ here even when both came from the same JSON.
        if (sections != other.sections) return false
        if (primaryNavigation != other.primaryNavigation) return false
        if (rootSection != other.rootSection) return false
        if (sortings != other.sortings) return false
        if (notices != other.notices) return false
        if (userNotificationsInboxLink != other.userNotificationsInboxLink) return false
        if (multiPartialLink != other.multiPartialLink) return false
        if (topShelfLink != other.topShelfLink) return false
        if (contentFailoverLink != other.contentFailoverLink) return false
        if (widevineLicenseLink != other.widevineLicenseLink) return false
        if (encryptedPlaylistLink != other.encryptedPlaylistLink) return false
        if (epgChannel != other.epgChannel) return false
        if (userExperimentsLink != other.userExperimentsLink) return false
        if (nextEntryLink != other.nextEntryLink) return false
        if (nextEntryProductLink != other.nextEntryProductLink) return false
        if (profileLink != other.profileLink) return false
        if (profilesLink != other.profilesLink) return false
        if (profileAvatarsLink != other.profileAvatarsLink) return false
        if (starredLink != other.starredLink) return false
        if (purchasedLink != other.purchasedLink) return false
        if (watchedLink != other.watchedLink) return false
        if (userJourneyLink != other.userJourneyLink) return false
        if (accountSharingGetHouseholdLink != other.accountSharingGetHouseholdLink) return false
        if (accountSharingRegisterHouseholdLink !=
            other.accountSharingRegisterHouseholdLink
        ) {
            return false
        }
        if (deviceManagementActiveDevicesLink != other.deviceManagementActiveDevicesLink) {
            return false
        }
        if (logoutAllLink != other.logoutAllLink) return false
        if (logoutDeviceLink != other.logoutDeviceLink) return false
        if (localizationCountryLink != other.localizationCountryLink) {
            return false
        }
        if (userSettingsLink != other.userSettingsLink) return false
        if (libraryLink != other.libraryLink) return false
        if (contextualNavigationLink != other.contextualNavigationLink) {
            return false
        }
        if (contextualNavigationV2Link != other.contextualNavigationV2Link) {
            return false
        }
        if (categoryFilters != other.categoryFilters) return false
        // days is compared last; an empty list and null count as different here, just as the
        // parcel keeps them apart.
        if (days != other.days) return false
        return true
    }

    /**
     * Folds each property's hash into result as 31 * result + hash, with 0 for null and in the
     * same order as equals; Int arithmetic wraps on overflow. If only selfLink were set, with hash
     * h, the result would be h times 31 to the 47th power, wrapped to 32 bits, because each of the
     * 47 later steps multiplies by 31.
     */
    override fun hashCode(): Int {
        // Starting at 0 means an instance with every property null hashes to 0.
        var result = 0
        result = 31 * result + (selfLink?.hashCode() ?: 0)
        result = 31 * result + (nextLink?.hashCode() ?: 0)
        result = 31 * result + (editorialLink?.hashCode() ?: 0)
        result = 31 * result + (searchLink?.hashCode() ?: 0)
        result = 31 * result + (evbeviaLink?.hashCode() ?: 0)
        result = 31 * result + (geolocationLink?.hashCode() ?: 0)
        result = 31 * result + (loginLink?.hashCode() ?: 0)
        result = 31 * result + (productLink?.hashCode() ?: 0)
        result = 31 * result + (logoutLink?.hashCode() ?: 0)
        result = 31 * result + (parentalGuidancePinChallengeLink?.hashCode() ?: 0)
        result = 31 * result + (confirmPurchaseLink?.hashCode() ?: 0)
        result = 31 * result + (allaBexLink?.hashCode() ?: 0)
        result = 31 * result + (deviceAuthorizationLink?.hashCode() ?: 0)
        result = 31 * result + (tokenLoginLink?.hashCode() ?: 0)
        // The settable properties feed the hash too. After postProcess or a setter changes one of
        // them, an instance already placed in a HashSet or used as a HashMap key stays filed under
        // its old hash.
        result = 31 * result + (sections?.hashCode() ?: 0)
        result = 31 * result + (primaryNavigation?.hashCode() ?: 0)
        result = 31 * result + (rootSection?.hashCode() ?: 0)
        result = 31 * result + (sortings?.hashCode() ?: 0)
        result = 31 * result + (notices?.hashCode() ?: 0)
        result = 31 * result + (userNotificationsInboxLink?.hashCode() ?: 0)
        result = 31 * result + (multiPartialLink?.hashCode() ?: 0)
        result = 31 * result + (topShelfLink?.hashCode() ?: 0)
        result = 31 * result + (contentFailoverLink?.hashCode() ?: 0)
        result = 31 * result + (widevineLicenseLink?.hashCode() ?: 0)
        result = 31 * result + (encryptedPlaylistLink?.hashCode() ?: 0)
        result = 31 * result + (epgChannel?.hashCode() ?: 0)
        result = 31 * result + (userExperimentsLink?.hashCode() ?: 0)
        result = 31 * result + (nextEntryLink?.hashCode() ?: 0)
        result = 31 * result + (nextEntryProductLink?.hashCode() ?: 0)
        result = 31 * result + (profileLink?.hashCode() ?: 0)
        result = 31 * result + (profilesLink?.hashCode() ?: 0)
        result = 31 * result + (profileAvatarsLink?.hashCode() ?: 0)
        result = 31 * result + (starredLink?.hashCode() ?: 0)
        result = 31 * result + (purchasedLink?.hashCode() ?: 0)
        result = 31 * result + (watchedLink?.hashCode() ?: 0)
        result = 31 * result + (userJourneyLink?.hashCode() ?: 0)
        result = 31 * result + (accountSharingGetHouseholdLink?.hashCode() ?: 0)
        result = 31 * result + (accountSharingRegisterHouseholdLink?.hashCode() ?: 0)
        result = 31 * result + (deviceManagementActiveDevicesLink?.hashCode() ?: 0)
        result = 31 * result + (logoutAllLink?.hashCode() ?: 0)
        result = 31 * result + (logoutDeviceLink?.hashCode() ?: 0)
        result = 31 * result + (localizationCountryLink?.hashCode() ?: 0)
        result = 31 * result + (userSettingsLink?.hashCode() ?: 0)
        result = 31 * result + (libraryLink?.hashCode() ?: 0)
        result = 31 * result + (contextualNavigationLink?.hashCode() ?: 0)
        result = 31 * result + (contextualNavigationV2Link?.hashCode() ?: 0)
        result = 31 * result + (categoryFilters?.hashCode() ?: 0)
        // Under the List contract an empty list hashes to 1, while null contributes 0, so an empty
        // days and a null days usually give different results.
        result = 31 * result + (days?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every property, but several labels differ from the property names, which matters when
     * searching logs. evbeviaLink prints as evbeVia, geolocationLink as geoLocation,
     * parentalGuidancePinChallengeLink as pinChallenge, sortings as categorySortings,
     * nextEntryLink as nextEpisode and categoryFilters as genres.
     */
    override fun toString(): String {
        // Each value goes through a string template, so a null property prints as null and a list
        // prints through its own toString.
        return "VPPageLinks(" +
            "self=$selfLink, " +
            "next=$nextLink, " +
            "editorial=$editorialLink, " +
            "search=$searchLink, " +
            "evbeVia=$evbeviaLink, " +
            "geoLocation=$geolocationLink, " +
            "login=$loginLink, " +
            "product=$productLink, " +
            "logout=$logoutLink, " +
            "pinChallenge=$parentalGuidancePinChallengeLink, " +
            "confirmPurchase=$confirmPurchaseLink, " +
            "allaBex=$allaBexLink, " +
            "deviceAuthorization=$deviceAuthorizationLink, " +
            "tokenLogin=$tokenLoginLink, " +
            "sections=$sections, " +
            "primaryNavigation=$primaryNavigation, " +
            "rootSection=$rootSection, " +
            "categorySortings=$sortings, " +
            "notices=$notices, " +
            "userNotificationsInboxLink=$userNotificationsInboxLink, " +
            "multiPartial=$multiPartialLink, " +
            "topShelf=$topShelfLink, " +
            "contentFailover=$contentFailoverLink, " +
            "widevineLicense=$widevineLicenseLink, " +
            "encryptedPlaylist=$encryptedPlaylistLink, " +
            "epgChannel=$epgChannel, " +
            "userExperimentsLink=$userExperimentsLink, " +
            "nextEpisode=$nextEntryLink, " +
            "nextEntryProduct=$nextEntryProductLink, " +
            "profile=$profileLink, " +
            "profiles=$profilesLink, " +
            "profileAvatars=$profileAvatarsLink, " +
            "starred=$starredLink, " +
            "purchased=$purchasedLink, " +
            "watched=$watchedLink, " +
            "userJourney=$userJourneyLink, " +
            "accountSharingGetHousehold=$accountSharingGetHouseholdLink, " +
            "accountSharingRegisterHousehold=$accountSharingRegisterHouseholdLink, " +
            "deviceManagementActiveDevices=$deviceManagementActiveDevicesLink, " +
            "logoutAll=$logoutAllLink, " +
            "logoutDevice=$logoutDeviceLink, " +
            "localizationCountry=$localizationCountryLink, " +
            "userSettings=$userSettingsLink, " +
            "library=$libraryLink, " +
            "contextualNavigationLink=$contextualNavigationLink, " +
            "contextualNavigationV2Link=$contextualNavigationV2Link, " +
            "genres=$categoryFilters, " +
            "days=$days" +
            ")"
    }

    /**
     * Writes the 48 properties in constructor order, each as an int flag (0 for null, 1 for
     * present) followed by the value. Values go through their own writeToParcel rather than
     * Parcel.writeParcelable, so no class name is stored, and the parcel constructor must read
     * back the same types at the same positions.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The let parameter is used only for the null test. The write below reads selfLink again,
        // and since selfLink is a val, both see the same value.
        selfLink.let { theSelfLink ->
            when (theSelfLink == null) {
                true -> {
                    // A null link is a single 0 int with no payload.
                    parcel.writeInt(0)
                }
                else -> {
                    // 1 marks the link present; the parcel constructor treats any non-zero value
                    // the same way.
                    parcel.writeInt(1)
                    // The link's own fields follow directly, with flags passed on unchanged.
                    selfLink?.writeToParcel(parcel, flags)
                }
            }
        }
        nextLink.let { theNextLink ->
            when (theNextLink == null) {
                true -> {
                    parcel.writeInt(0)
                }
                else -> {
                    parcel.writeInt(1)
                    nextLink?.writeToParcel(parcel, flags)
                }
            }
        }
        editorialLink.let { theEditorialLink ->
            when (theEditorialLink == null) {
                true -> {
                    parcel.writeInt(0)
                }
                else -> {
                    parcel.writeInt(1)
                    editorialLink?.writeToParcel(parcel, flags)
                }
            }
        }
        searchLink.let { theSearchLink ->
            when (theSearchLink == null) {
                true -> {
                    parcel.writeInt(0)
                }
                else -> {
                    parcel.writeInt(1)
                    searchLink?.writeToParcel(parcel, flags)
                }
            }
        }
        evbeviaLink.let { theEvbeViaLink ->
            when (theEvbeViaLink == null) {
                true -> {
                    parcel.writeInt(0)
                }
                else -> {
                    parcel.writeInt(1)
                    evbeviaLink?.writeToParcel(parcel, flags)
                }
            }
        }
        geolocationLink.let { theGeoLocationLink ->
            when (theGeoLocationLink == null) {
                true -> {
                    parcel.writeInt(0)
                }
                else -> {
                    parcel.writeInt(1)
                    geolocationLink?.writeToParcel(parcel, flags)
                }
            }
        }
        // loginLink is the seventh link written, matching the seventh read in the parcel
        // constructor.
        loginLink.let { theLoginLink ->
            when (theLoginLink == null) {
                true -> {
                    parcel.writeInt(0)
                }
                else -> {
                    parcel.writeInt(1)
                    loginLink?.writeToParcel(parcel, flags)
                }
            }
        }
        productLink.let { theProductLink ->
            when (theProductLink == null) {
                true -> {
                    parcel.writeInt(0)
                }
                else -> {
                    parcel.writeInt(1)
                    productLink?.writeToParcel(parcel, flags)
                }
            }
        }
        logoutLink.let { theLogoutLink ->
            when (theLogoutLink == null) {
                true -> {
                    parcel.writeInt(0)
                }
                else -> {
                    parcel.writeInt(1)
                    logoutLink?.writeToParcel(parcel, flags)
                }
            }
        }
        parentalGuidancePinChallengeLink.let { theParentalGuidancePinChallengeLink ->
            when (theParentalGuidancePinChallengeLink == null) {
                true -> {
                    parcel.writeInt(0)
                }
                else -> {
                    parcel.writeInt(1)
                    parentalGuidancePinChallengeLink?.writeToParcel(parcel, flags)
                }
            }
        }
        confirmPurchaseLink.let { theConfirmPurchaseLink ->
            when (theConfirmPurchaseLink == null) {
                true -> {
                    parcel.writeInt(0)
                }
                else -> {
                    parcel.writeInt(1)
                    confirmPurchaseLink?.writeToParcel(parcel, flags)
                }
            }
        }
        allaBexLink.let { theAllaBexLink ->
            when (theAllaBexLink == null) {
                true -> {
                    parcel.writeInt(0)
                }
                else -> {
                    parcel.writeInt(1)
                    allaBexLink?.writeToParcel(parcel, flags)
                }
            }
        }
        deviceAuthorizationLink.let { theDeviceAuthorizationLink ->
            when (theDeviceAuthorizationLink == null) {
                true -> {
                    parcel.writeInt(0)
                }
                else -> {
                    parcel.writeInt(1)
                    deviceAuthorizationLink?.writeToParcel(parcel, flags)
                }
            }
        }
        tokenLoginLink.let { theTokenLoginLink ->
            when (theTokenLoginLink == null) {
                true -> {
                    parcel.writeInt(0)
                }
                else -> {
                    parcel.writeInt(1)
                    tokenLoginLink?.writeToParcel(parcel, flags)
                }
            }
        }
        // A list is written as a flag, then its size, then each element in list order, so a null
        // list and an empty one stay distinct: null writes 0, and empty writes 1 then 0.
        sections.let { theSections ->
            when (theSections == null) {
                true -> {
                    parcel.writeInt(0)
                }
                else -> {
                    parcel.writeInt(1)
                    // This size must equal the number of elements the loop below writes, because
                    // the reader loops exactly that many times.
                    parcel.writeInt(sections!!.size)
                    for (element in sections!!) {
                        // The element type is non-null, so no per-element flag is written, and
                        // each VPSection payload follows the previous one directly.
                        element.writeToParcel(parcel, flags)
                    }
                }
            }
        }
        // primaryNavigation follows the last element of sections, with its own flag and size.
        primaryNavigation.let { thePrimaryNavigation ->
            when (thePrimaryNavigation == null) {
                true -> {
                    parcel.writeInt(0)
                }
                else -> {
                    parcel.writeInt(1)
                    parcel.writeInt(primaryNavigation!!.size)
                    for (element in primaryNavigation!!) {
                        element.writeToParcel(parcel, flags)
                    }
                }
            }
        }
        // rootSection is a single value, so only a flag precedes it.
        rootSection.let { theRootSection ->
            when (theRootSection == null) {
                true -> {
                    parcel.writeInt(0)
                }
                else -> {
                    parcel.writeInt(1)
                    rootSection?.writeToParcel(parcel, flags)
                }
            }
        }
        // sortings comes fourth in the list group, after rootSection.
        sortings.let { theCategorySortings ->
            when (theCategorySortings == null) {
                true -> {
                    parcel.writeInt(0)
                }
                else -> {
                    parcel.writeInt(1)
                    parcel.writeInt(sortings!!.size)
                    for (element in sortings!!) {
                        element.writeToParcel(parcel, flags)
                    }
                }
            }
        }
        notices.let { theNotices ->
            when (theNotices == null) {
                true -> {
                    parcel.writeInt(0)
                }
                else -> {
                    parcel.writeInt(1)
                    // notices ends the group; the links from userNotificationsInboxLink onward
                    // come after it.
                    parcel.writeInt(theNotices!!.size)
                    for (element in theNotices!!) {
                        element.writeToParcel(parcel, flags)
                    }
                }
            }
        }
        userNotificationsInboxLink.let { theUserNotificationsInboxLink ->
            when (theUserNotificationsInboxLink == null) {
                true -> {
                    parcel.writeInt(0)
                }
                else -> {
                    parcel.writeInt(1)
                    userNotificationsInboxLink?.writeToParcel(parcel, flags)
                }
            }
        }
        multiPartialLink.let { theMultiPartialLink ->
            when (theMultiPartialLink == null) {
                true -> {
                    parcel.writeInt(0)
                }
                else -> {
                    parcel.writeInt(1)
                    multiPartialLink?.writeToParcel(parcel, flags)
                }
            }
        }
        topShelfLink.let { theTopShelfLink ->
            when (theTopShelfLink == null) {
                true -> {
                    parcel.writeInt(0)
                }
                else -> {
                    parcel.writeInt(1)
                    topShelfLink?.writeToParcel(parcel, flags)
                }
            }
        }
        contentFailoverLink.let { theContentFailoverLink ->
            when (theContentFailoverLink == null) {
                true -> {
                    parcel.writeInt(0)
                }
                else -> {
                    parcel.writeInt(1)
                    contentFailoverLink?.writeToParcel(parcel, flags)
                }
            }
        }
        widevineLicenseLink.let { theWidevineLicenseLink ->
            when (theWidevineLicenseLink == null) {
                true -> {
                    parcel.writeInt(0)
                }
                else -> {
                    parcel.writeInt(1)
                    widevineLicenseLink?.writeToParcel(parcel, flags)
                }
            }
        }
        encryptedPlaylistLink.let { theEncryptedPlaylistLink ->
            when (theEncryptedPlaylistLink == null) {
                true -> {
                    parcel.writeInt(0)
                }
                else -> {
                    parcel.writeInt(1)
                    encryptedPlaylistLink?.writeToParcel(parcel, flags)
                }
            }
        }
        // epgChannel uses the same flag pattern as a link but its own class's writeToParcel, and
        // it sits between encryptedPlaylistLink and userExperimentsLink.
        epgChannel.let { _epgChannel ->
            when (_epgChannel == null) {
                true -> {
                    parcel.writeInt(0)
                }
                else -> {
                    parcel.writeInt(1)
                    epgChannel?.writeToParcel(parcel, flags)
                }
            }
        }
        // From here on, the 20 links up to contextualNavigationV2Link go out in constructor order.
        userExperimentsLink.let { _userExperimentsLink ->
            when (_userExperimentsLink == null) {
                true -> {
                    parcel.writeInt(0)
                }
                else -> {
                    parcel.writeInt(1)
                    userExperimentsLink?.writeToParcel(parcel, flags)
                }
            }
        }
        nextEntryLink.let { theNextEntryLink ->
            when (theNextEntryLink == null) {
                true -> {
                    parcel.writeInt(0)
                }
                else -> {
                    parcel.writeInt(1)
                    nextEntryLink?.writeToParcel(parcel, flags)
                }
            }
        }
        nextEntryProductLink.let { theNextEntryProductLink ->
            when (theNextEntryProductLink == null) {
                true -> {
                    parcel.writeInt(0)
                }
                else -> {
                    parcel.writeInt(1)
                    nextEntryProductLink?.writeToParcel(parcel, flags)
                }
            }
        }
        profileLink.let { _profileLink ->
            when (_profileLink == null) {
                true -> {
                    parcel.writeInt(0)
                }
                else -> {
                    parcel.writeInt(1)
                    profileLink?.writeToParcel(parcel, flags)
                }
            }
        }
        profilesLink.let { _profilesLink ->
            when (_profilesLink == null) {
                true -> {
                    parcel.writeInt(0)
                }
                else -> {
                    parcel.writeInt(1)
                    profilesLink?.writeToParcel(parcel, flags)
                }
            }
        }
        profileAvatarsLink.let { _profileAvatarsLink ->
            when (_profileAvatarsLink == null) {
                true -> {
                    parcel.writeInt(0)
                }
                else -> {
                    parcel.writeInt(1)
                    profileAvatarsLink?.writeToParcel(parcel, flags)
                }
            }
        }
        starredLink.let { _starredLink ->
            when (_starredLink == null) {
                true -> {
                    parcel.writeInt(0)
                }
                else -> {
                    parcel.writeInt(1)
                    starredLink?.writeToParcel(parcel, flags)
                }
            }
        }
        purchasedLink.let { _purchasedLink ->
            when (_purchasedLink == null) {
                true -> {
                    parcel.writeInt(0)
                }
                else -> {
                    parcel.writeInt(1)
                    purchasedLink?.writeToParcel(parcel, flags)
                }
            }
        }
        watchedLink.let { _watchedLink ->
            when (_watchedLink == null) {
                true -> {
                    parcel.writeInt(0)
                }
                else -> {
                    parcel.writeInt(1)
                    watchedLink?.writeToParcel(parcel, flags)
                }
            }
        }
        userJourneyLink.let { _userJourneyLink ->
            when (_userJourneyLink == null) {
                true -> {
                    parcel.writeInt(0)
                }
                else -> {
                    parcel.writeInt(1)
                    userJourneyLink?.writeToParcel(parcel, flags)
                }
            }
        }
        // The account sharing, device management and logout links keep the same relative order
        // here as in the parcel constructor. Swapping two of them would hand each one the other's
        // value after a round trip.
        accountSharingGetHouseholdLink.let { _accountSharingGetHouseholdLink ->
            when (_accountSharingGetHouseholdLink == null) {
                true -> {
                    parcel.writeInt(0)
                }
                else -> {
                    parcel.writeInt(1)
                    accountSharingGetHouseholdLink?.writeToParcel(parcel, flags)
                }
            }
        }
        accountSharingRegisterHouseholdLink.let { _accountSharingRegisterHouseholdLink ->
            when (_accountSharingRegisterHouseholdLink == null) {
                true -> {
                    parcel.writeInt(0)
                }
                else -> {
                    parcel.writeInt(1)
                    accountSharingRegisterHouseholdLink?.writeToParcel(parcel, flags)
                }
            }
        }
        deviceManagementActiveDevicesLink.let { _deviceManagementActiveDevicesLink ->
            when (_deviceManagementActiveDevicesLink == null) {
                true -> {
                    parcel.writeInt(0)
                }
                else -> {
                    parcel.writeInt(1)
                    deviceManagementActiveDevicesLink?.writeToParcel(parcel, flags)
                }
            }
        }
        logoutAllLink.let { _logoutAllLink ->
            when (_logoutAllLink == null) {
                true -> {
                    parcel.writeInt(0)
                }
                else -> {
                    parcel.writeInt(1)
                    logoutAllLink?.writeToParcel(parcel, flags)
                }
            }
        }
        logoutDeviceLink.let { _logoutDeviceLink ->
            when (_logoutDeviceLink == null) {
                true -> {
                    parcel.writeInt(0)
                }
                else -> {
                    parcel.writeInt(1)
                    logoutDeviceLink?.writeToParcel(parcel, flags)
                }
            }
        }
        localizationCountryLink.let { _localizationCountryLink ->
            when (_localizationCountryLink == null) {
                true -> {
                    parcel.writeInt(0)
                }
                else -> {
                    parcel.writeInt(1)
                    localizationCountryLink?.writeToParcel(parcel, flags)
                }
            }
        }
        userSettingsLink.let { _userSettingsLink ->
            when (_userSettingsLink == null) {
                true -> {
                    parcel.writeInt(0)
                }
                else -> {
                    parcel.writeInt(1)
                    userSettingsLink?.writeToParcel(parcel, flags)
                }
            }
        }
        libraryLink.let { _libraryLink ->
            when (_libraryLink == null) {
                true -> {
                    parcel.writeInt(0)
                }
                else -> {
                    parcel.writeInt(1)
                    libraryLink?.writeToParcel(parcel, flags)
                }
            }
        }
        contextualNavigationLink.let { _contextualNavigationLink ->
            when (_contextualNavigationLink == null) {
                true -> {
                    parcel.writeInt(0)
                }
                else -> {
                    parcel.writeInt(1)
                    contextualNavigationLink?.writeToParcel(parcel, flags)
                }
            }
        }
        // contextualNavigationV2Link is the last single link; only categoryFilters and days
        // follow.
        contextualNavigationV2Link.let { _contextualNavigationV2Link ->
            when (_contextualNavigationV2Link == null) {
                true -> {
                    parcel.writeInt(0)
                }
                else -> {
                    parcel.writeInt(1)
                    contextualNavigationV2Link?.writeToParcel(parcel, flags)
                }
            }
        }
        // categoryFilters uses the list layout: a flag, the size, then each Category.
        categoryFilters.let { _categoryFilters ->
            when (_categoryFilters == null) {
                true -> {
                    parcel.writeInt(0)
                }
                else -> {
                    parcel.writeInt(1)
                    parcel.writeInt(_categoryFilters!!.size)
                    for (element in _categoryFilters!!) {
                        element.writeToParcel(parcel, flags)
                    }
                }
            }
        }
        // days is written last, matching the last argument of the parcel constructor.
        days.let { _days ->
            when (_days == null) {
                true -> {
                    parcel.writeInt(0)
                }
                else -> {
                    parcel.writeInt(1)
                    // For example, three days write 1, then 3, then three BrinoFenDate payloads,
                    // and the reader's loop runs 0 until 3.
                    parcel.writeInt(_days!!.size)
                    for (element in _days!!) {
                        element.writeToParcel(parcel, flags)
                    }
                }
            }
        }
    }

    /**
     * Because this companion object is named CREATOR, Kotlin exposes it as a static CREATOR field
     * on VPPageLinks, which is where Android's Parcel looks for a Parcelable's creator.
     */
    companion object CREATOR : Parcelable.Creator<VPPageLinks> {
        /**
         * Delegates to the private parcel constructor, which does all the reading and must start
         * at the first flag this class wrote.
         */
        override fun createFromParcel(parcel: Parcel): VPPageLinks = VPPageLinks(parcel)

        /**
         * Returns an array of the requested size with every slot null, for Parcel code that reads
         * arrays of this type.
         */
        override fun newArray(size: Int): Array<VPPageLinks?> = arrayOfNulls(size)
    }
}
