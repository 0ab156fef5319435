/*
 * Turns app-side tracking DTOs into the engine's network data models through TrackingDtoMapper,
 * and sends each one as a single event with trackingEngine.trackEvent. All track and update
 * methods read trackingEngine, so it must be assigned before any of them runs. Page views first
 * write section and page data to the engine. Search-related events read the last search DTO from
 * GlobalCache. The update methods write user, profile and page state into the engine's base data,
 * and the profile is also written to ProfileStorage.
 */
package app.executor

import android.app.Application
import android.net.Uri

import app.tracking.VPTrackingEngine
import app.tracking.mapper.TrackingDtoMapper

import cache.GlobalCache

import com.bratebex.tracking.data.VPTrackingEvent
import com.bratebex.tracking.dto.VPTrackingBlockDto
import com.bratebex.tracking.dto.VPTrackingContentDto
import com.bratebex.tracking.dto.VPTrackingElementDataDto
import com.bratebex.tracking.dto.VPTrackingErrorDto
import com.bratebex.tracking.dto.VPTrackingLoginDto
import com.bratebex.tracking.dto.VPTrackingMessageDto
import com.bratebex.tracking.dto.VPTrackingPageDto
import com.bratebex.tracking.dto.VPTrackingProfileDto
import com.bratebex.tracking.dto.VPTrackingSearchDto
import com.bratebex.tracking.dto.VPTrackingStreamDto
import com.bratebex.tracking.dto.VPTrackingUiDto
import com.bratebex.tracking.network.model.ContentData
import com.bratebex.tracking.network.model.ErrorData
import com.bratebex.tracking.network.model.EventData
import com.bratebex.tracking.network.model.LoginData
import com.bratebex.tracking.network.model.MessageData
import com.bratebex.tracking.network.model.ProfileData
import com.bratebex.tracking.network.model.SearchData

import constants.PageType
import constants.SectionId

import profile.ProfileStorage

import java.util.Locale

object TrackingFacade {
    /**
     * Must be assigned before any track or update call; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var trackingEngine: VPTrackingEngine

    /** The engine, under the name the player reads it by. */
    val engine: VPTrackingEngine get() = trackingEngine

    // Taken from the engine only if it is already set when this object is created
    @JvmField
    var trackingKey: String? = if (::trackingEngine.isInitialized) VPTrackingEngine.trackingKey else null

    /**
     * Sent as a BLOCK_CLICK select-content event whose UI data carries the ADD_STAR action.
     */
    fun trackAddStarClick(block: VPTrackingBlockDto, content: VPTrackingContentDto) {
        val ui = VPTrackingUiDto(location = VPTrackingUiDto.Location.BLOCK, type = VPTrackingUiDto.Type.BLOCK, action = VPTrackingUiDto.Action.ADD_STAR)
        trackSelectContent(VPTrackingEvent.BLOCK_CLICK, block, content, ui)
    }

    @Deprecated("")
    fun trackBlockClick(block: VPTrackingBlockDto, content: VPTrackingContentDto) {
        // Series content is tracked with the ARTICLE action, and any other content type with
        // PRODUCT.
        val ui = VPTrackingUiDto(location = VPTrackingUiDto.Location.BLOCK, type = VPTrackingUiDto.Type.BLOCK).also {
            it.action =
                if (content.type == "series") VPTrackingUiDto.Action.ARTICLE else VPTrackingUiDto.Action.PRODUCT
        }
        trackSelectContent(VPTrackingEvent.BLOCK_CLICK, block, content, ui)
    }

    @Deprecated("")
    fun trackSelectContent(event: VPTrackingEvent, block: VPTrackingBlockDto, content: VPTrackingContentDto, ui: VPTrackingUiDto) {
        // Only BLOCK_CLICK and FEATURE_BOX_CLICK are accepted, and the event name sent is the
        // given event's.
        require(event in setOf(VPTrackingEvent.BLOCK_CLICK, VPTrackingEvent.FEATURE_BOX_CLICK)) { "event must be member of {BLOCK_CLICK} set" }

        // Block, content (mapped with no tracking event type), UI and event-name data go out in
        // this order under SELECT_CONTENT.
        trackingEngine.trackEvent(
            VPTrackingEvent.SELECT_CONTENT,
            listOf(
                TrackingDtoMapper.toBlockData(block),
                TrackingDtoMapper.toContentData(content, null),
                TrackingDtoMapper.toUiData(ui),
                EventData(event.eventName)
            )
        )
    }

    /**
     * Same as the add-star click, but with the DELETE_STAR action.
     */
    fun trackDeleteStarClick(block: VPTrackingBlockDto, content: VPTrackingContentDto) {
        val ui = VPTrackingUiDto(location = VPTrackingUiDto.Location.BLOCK, type = VPTrackingUiDto.Type.BLOCK, action = VPTrackingUiDto.Action.DELETE_STAR)
        trackSelectContent(VPTrackingEvent.BLOCK_CLICK, block, content, ui)
    }

    fun trackErrorDisplayed(errorDto: VPTrackingErrorDto, content: VPTrackingContentDto) {
        // The content is mapped as a VIEW and wrapped in a one-element list next to the error
        // data.
        trackingEngine.trackEvent(
            VPTrackingEvent.ERROR_DISPLAYED_CONTENT,
            listOf(
                TrackingDtoMapper.toErrorData(errorDto),
                listOf(TrackingDtoMapper.toContentData(content, ContentData.TrackingEventType.VIEW))
            )
        )
    }

    fun trackImpressionElements(elements: ArrayList<VPTrackingElementDataDto>) {
        // All elements are mapped into one list, which is the event's single data entry; an empty
        // input sends an empty list.
        trackingEngine.trackEvent(
            VPTrackingEvent.IMPRESSION_ELEMENT,
            listOf(elements.map { TrackingDtoMapper.toElementData(it) })
        )
    }

    fun trackImpressions(event: VPTrackingEvent, block: VPTrackingBlockDto, contents: List<VPTrackingContentDto>) {
        // Every content is mapped as an IMPRESSION into one list, placed after the block data.
        val list = mutableListOf<Any>(
            TrackingDtoMapper.toBlockData(block),
            contents.map { TrackingDtoMapper.toContentData(it, ContentData.TrackingEventType.IMPRESSION) }
        )

        // Search data is added only for IMPRESSION_SEARCH and only when a search DTO is cached;
        // otherwise the event goes out without it.
        if (event == VPTrackingEvent.IMPRESSION_SEARCH) {
            getSearchDto()?.let {
                list.add(TrackingDtoMapper.toSearchData(it))
            }
        }
        trackingEngine.trackEvent(event, list)
    }

    fun trackLogin(event: VPTrackingEvent, loginType: VPTrackingLoginDto.LoginType, trackingErrorDto: VPTrackingErrorDto?) {
        val login = loginType.value
        // The first LoginData value comes from the engine's loginData and is null when that is
        // unset; the second is the given login type's value.
        val loginMethod = trackingEngine.loginData?.value
        val data = LoginData(loginMethod, login)
        // Only LOGIN_START, LOGIN_SUCCESS and LOGIN_ERROR send anything; other events are ignored.
        when (event) {
            VPTrackingEvent.LOGIN_START,
            VPTrackingEvent.LOGIN_SUCCESS -> {
                trackingEngine.trackEvent(event, listOf(data))
            }

            VPTrackingEvent.LOGIN_ERROR -> {
                // A LOGIN_ERROR without an error DTO sends nothing and leaves the user data as is.
                trackingErrorDto?.let {
                    // A null or empty title becomes the NO_TITLE type, so "" gives NO_TITLE's
                    // type, which is then cut to 32 characters; the body is cut to 128.
                    val title = it.title?.takeIf { spec -> spec.isNotEmpty() } ?: VPTrackingErrorDto.ErrorTitle.NO_TITLE.type
                    val body = it.body?.take(128)
                    val errorData = ErrorData(
                        title.take(32),
                        it.creatives,
                        it.id,
                        body,
                        it.types
                    )
                    // The user is marked logged out with no id before the error event is sent.
                    trackingEngine.baseData.userData.loggedIn = false
                    trackingEngine.baseData.userData.userId = null
                    trackingEngine.trackEvent(event, listOf(data, errorData))
                }
            }

            else -> {
                // no-op
            }
        }
    }

    fun trackMessageDisplayed(messageDto: VPTrackingMessageDto) {
        // Title and body are cut to 32 and 128 characters, as for login error data; null stays
        // null.
        val title = messageDto.title?.take(32)
        val body = messageDto.body?.take(128)
        trackingEngine.trackEvent(
            VPTrackingEvent.MESSAGE_DISPLAYED,
            listOf(
                MessageData(
                    title,
                    messageDto.creatives,
                    messageDto.id,
                    body,
                    messageDto.types
                )
            )
        )
    }

    fun trackBlockNavigation(event: VPTrackingEvent, block: VPTrackingBlockDto, ui: VPTrackingUiDto) {
        // Besides the two navigation clicks, UI_INTERACTION_BLOCK is accepted; any other event
        // throws IllegalArgumentException before anything is sent.
        require(event in setOf(VPTrackingEvent.BLOCK_NAVIGATION_CLICK, VPTrackingEvent.FEATURE_BOX_NAVIGATION_CLICK, VPTrackingEvent.UI_INTERACTION_BLOCK)) {
            "event must be member of {BLOCK_NAVIGATION_CLICK, FEATURE_BOX_NAVIGATION_CLICK} set"
        }
        trackingEngine.trackEvent(
            event,
            listOf(
                TrackingDtoMapper.toBlockData(block),
                TrackingDtoMapper.toUiData(ui)
            )
        )
    }

    fun trackContentInteraction(event: VPTrackingEvent, content: VPTrackingContentDto, ui: VPTrackingUiDto) {
        // The content is mapped as an INTERACTION and wrapped in a one-element list before the UI
        // data.
        trackingEngine.trackEvent(
            event,
            listOf(
                listOf(TrackingDtoMapper.toContentData(content, ContentData.TrackingEventType.INTERACTION)),
                TrackingDtoMapper.toUiData(ui)
            )
        )
    }

    fun trackSwipeBlock(action: VPTrackingUiDto.Action, block: VPTrackingBlockDto) {
        // A swipe on the sport tableau block with the given action, sent through
        // trackUiInteractionBlock.
        val ui = VPTrackingUiDto(
            VPTrackingUiDto.Element.BLOCK.value,
            VPTrackingUiDto.Location.SPORT_TABLEAU,
            action = action,
            asset = VPTrackingUiDto.Asset.BLOCK,
            interaction = VPTrackingUiDto.Interaction.SWIPE,
            element = VPTrackingUiDto.Element.BLOCK
        )
        trackUiInteractionBlock(ui, block)
    }

    fun trackFilterContent(value: String?, block: VPTrackingBlockDto) {
        val action = VPTrackingUiDto.Action.FILTER_CONTENT
        val asset = VPTrackingUiDto.Asset.BLOCK
        val interaction = VPTrackingUiDto.Interaction.CLICK
        val element = VPTrackingUiDto.Element.DROPDOWN
        val location = VPTrackingUiDto.Location.SPORT_TABLEAU

        // A null dropdown value is sent as an empty string.
        val ui = VPTrackingUiDto(value ?: "", location, action = action, asset = asset, interaction = interaction, element = element)
        trackUiInteractionBlock(ui, block)
    }

    @JvmStatic
    fun trackUiInteraction(ui: VPTrackingUiDto) {
        // The UI data is the event's only entry.
        trackingEngine.trackEvent(VPTrackingEvent.UI_INTERACTION, listOf(TrackingDtoMapper.toUiData(ui)))
    }

    fun trackUiInteractionBlock(ui: VPTrackingUiDto, block: VPTrackingBlockDto) {
        // UI data comes before block data here, unlike the navigation and frame events.
        trackingEngine.trackEvent(
            VPTrackingEvent.UI_INTERACTION_BLOCK,
            listOf(
                TrackingDtoMapper.toUiData(ui),
                TrackingDtoMapper.toBlockData(block)
            )
        )
    }

    @JvmStatic
    fun trackUiInteractionContent(content: VPTrackingContentDto, ui: VPTrackingUiDto) {
        trackingEngine.trackEvent(
            VPTrackingEvent.UI_INTERACTION_CONTENT,
            listOf(
                TrackingDtoMapper.toUiData(ui),
                listOf(TrackingDtoMapper.toContentData(content, ContentData.TrackingEventType.INTERACTION))
            )
        )
    }

    fun trackUiInteractionFrameContent(block: VPTrackingBlockDto, content: VPTrackingContentDto, ui: VPTrackingUiDto) {
        trackingEngine.trackEvent(
            VPTrackingEvent.UI_INTERACTION_FRAME_CONTENT,
            listOf(
                TrackingDtoMapper.toBlockData(block),
                TrackingDtoMapper.toUiData(ui),
                listOf(TrackingDtoMapper.toContentData(content, ContentData.TrackingEventType.INTERACTION))
            )
        )
    }

    fun trackUiInteractionSearchContentFrame(block: VPTrackingBlockDto, content: VPTrackingContentDto, ui: VPTrackingUiDto) {
        val search = getSearchDto()
        // Without a cached search an empty SearchData is sent, so the search entry is always
        // present.
        val searchDto: SearchData = if (search != null) TrackingDtoMapper.toSearchData(search) else SearchData()
        val contentData = TrackingDtoMapper.toContentData(content, ContentData.TrackingEventType.INTERACTION)
        trackingEngine.trackEvent(
            VPTrackingEvent.UI_INTERACTION_SEARCH_CONTENT_FRAME,
            listOf(
                searchDto,
                listOf(contentData),
                TrackingDtoMapper.toBlockData(block),
                TrackingDtoMapper.toUiData(ui)
            )
        )
    }

    fun trackContentEvent(event: VPTrackingEvent, content: VPTrackingContentDto, stream: VPTrackingStreamDto, ui: VPTrackingUiDto) {
        // Writes position 1 into the caller's DTO before mapping, so the change stays on that
        // object after the call.
        content.pos = 1
        trackingEngine.trackEvent(
            event,
            listOf(
                listOf(TrackingDtoMapper.toContentData(content, ContentData.TrackingEventType.VIEW)),
                TrackingDtoMapper.toStreamData(stream),
                TrackingDtoMapper.toUiData(ui)
            )
        )
    }

    /** A page view of a page that shows no single content. */
    fun trackPage(pageDto: VPTrackingPageDto) = trackPageView(pageDto, null)

    fun trackPageView(pageDto: VPTrackingPageDto, content: VPTrackingContentDto?) {
        // Page and section data are set on the engine before the view event, and the collection
        // cached under impression-cache is emptied if present.
        updatePage(pageDto)
        (GlobalCache["impression-cache"] as MutableCollection<*>?)?.clear()

        if (content != null) {
            // Content on the player section or the player page type is given position 1, as in
            // trackContentEvent.
            if (pageDto.sectionId == SectionId.PLAYER.value ||
                pageDto.type == PageType.PLAYER.value
            )
                content.pos = 1
            trackingEngine.trackEvent(
                VPTrackingEvent.VIEW_DISPLAYED_CONTENT,
                listOf(
                    listOf(TrackingDtoMapper.toContentData(content, ContentData.TrackingEventType.VIEW))
                )
            )
        } else {
            // A page view without content sends VIEW_DISPLAYED with no data entries.
            trackingEngine.trackEvent(VPTrackingEvent.VIEW_DISPLAYED, emptyList())
        }
    }

    fun getSearchDto(): VPTrackingSearchDto? {
        // Reads the DTO cached under the SEARCH_PERFORMED event name; a missing entry or a value
        // of another type gives null.
        return GlobalCache[VPTrackingEvent.SEARCH_PERFORMED.eventName] as? VPTrackingSearchDto
    }

    /**
     * Builds a map from the listed keys to their query values in the link, keeping the order of
     * queryStrings and skipping keys the link lacks; for a query a=1&b=2 and keys [b, c, a] the
     * result is {b=2, a=1}.
     */
    fun parseQueryParameters(urlLink: String, queryStrings: List<String>) = queryStrings.fold(LinkedHashMap<String, String>()) { map, string ->
        val value = Uri.parse(urlLink).getQueryParameter(string)
        if (value != null) {
            map[string] = value
        }
        map
    }

    fun updateUserData(loginDto: VPTrackingLoginDto) = with(trackingEngine) {
        val userId = loginDto.userId
        val loggedIn = loginDto.loggedIn
        val userCountry = loginDto.countryCode
        val userType = loginDto.type.value
        val deviceKey = loginDto.deviceKey

        // The engine's static logged-in flag is set on every call, unlike the user data below.
        VPTrackingEngine.loggedIn = loggedIn

        // Country codes are upper-cased before matching, so "se" and "SWE" both give SEK, and any
        // other code, such as "FI", gives EUR.
        val currency = when (userCountry?.uppercase(Locale.getDefault())) {
            "NO", "NOR" -> "NOK"
            "DK", "DNK" -> "DKK"
            "SE", "SWE" -> "SEK"
            else -> "EUR"
        }
        baseData.apply {
            // The logged-in state in the user data changes together with a non-null user id, or on
            // logout, which also clears the user id.
            if (userId != null || !loggedIn) {
                userData.userId = userId
                userData.loggedIn = loggedIn
            }

            // A null country leaves currency, market and device country unchanged; otherwise
            // market and device country get the upper-cased code.
            if (userCountry != null) {
                environmentData.currency = currency
                environmentData.market = userCountry.uppercase(Locale.getDefault())
                deviceData.country = userCountry.uppercase(Locale.getDefault())
            }

            // A null type or device key leaves the stored value as it is; the device key is stored
            // lower-cased.
            if (userType != null) {
                userData.type = userType
            }

            if (deviceKey != null) {
                deviceData.key = deviceKey.lowercase(Locale.getDefault())
            }
        }

        // These engine calls run after the base data above has been updated.
        ensureProfileData()
        updateLoginConsent()
    }

    fun updateProfileData(profileDto: VPTrackingProfileDto) = with(trackingEngine) {
        val id = profileDto.id
        val type = profileDto.type
        val creationDate = profileDto.creationDate

        // The profile data is replaced on each call, but it is saved only when ProfileStorage
        // already holds a profile to copy; with none stored, nothing is written.
        baseData.profileData = ProfileData(id, type, creationDate)
        val context: Application = application
        ProfileStorage.load(context)?.copy(profileId = id, profileType = type, profileCreationDate = creationDate)?.let { profileToSave ->
            ProfileStorage.save(profileToSave, context)
        }
    }

    fun updatePage(pageDto: VPTrackingPageDto) = with(trackingEngine) {
        // Sets section and page first, then passes the page's virtual flag to updateViewData with
        // this engine.
        setSectionAndPage(pageDto.sectionId, pageDto.sectionName, pageDto.title, pageDto.type)
        VPTrackingEngine.updateViewData(this, pageDto.virtual)
    }
}
