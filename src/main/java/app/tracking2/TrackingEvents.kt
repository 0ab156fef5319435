/*
 * Turns app interactions (page views, clicks, swipes, consent changes, incoming links, stream
 * events and block impressions) into tracking DTOs and hands them to TrackingFacade or its
 * trackingEngine. Most methods build a UI, block or content DTO through TrackingMapper and send it
 * in one call. Impression tracking spans several calls: updateBlockContents merges a block's
 * contents into its ProfileItemUpdater store entry and numbers them, and
 * trackImpressionsInPositions later reads that entry by block id, sends untracked items in batches
 * and marks them tracked; neither does anything while the store has no entry for the block. Scroll
 * listeners are kept per block id in the GlobalCache map under "impression-cache", which the
 * section and sports-rights page methods clear. updateConsent writes consent lists into the
 * engine's base data and decides whether to flush the engine's queue.
 */
package app.tracking2

import app.executor.TrackingFacade
import app.executor.TrackingSupplier
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cache.GlobalCache
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.VPProductUtils
import com.bratebex.android.vc2.model.block.VPBlock
import com.bratebex.android.vc2.model.block.VPFeatureboxBlock
import com.bratebex.android.vc2.model.block.VPListBlock
import com.bratebex.networkV2.api.dto.authorize.VPPlaybackAuthorizationResponse
import com.bratebex.networkV2.api.dto.login.userprofile.VPProfileData
import com.bratebex.networkV2.api.dto.page.base.VPSection
import com.bratebex.networkV2.api.dto.page.sport.product.VPSportProduct
import com.bratebex.tracking.data.VPTrackingEvent
import com.bratebex.tracking.dto.VPTrackingBlockDto
import com.bratebex.tracking.dto.VPTrackingConsentDataDto
import com.bratebex.tracking.dto.VPTrackingContentDto
import com.bratebex.tracking.dto.VPTrackingLoginDto
import com.bratebex.tracking.dto.VPTrackingMessageDto
import com.bratebex.tracking.dto.VPTrackingPageDto
import com.bratebex.tracking.dto.VPTrackingStreamDto
import com.bratebex.tracking.dto.VPTrackingTrafficDataDto
import com.bratebex.tracking.dto.VPTrackingUiDto
import com.bratebex.tracking.network.model.ConsentData
import com.bratebex.tracking.network.model.ContentData
import app.callback.Consent
import app.callback.ConsentFramework
import app.callback.ConsentManager
import app.callback.FunctionalConsent
import app.callback.PerformanceConsent
import app.callback.TargetingConsent
import app.content.Page
import app.tracking.TimeConstants
import app.tracking.VPTrackingEngine
import app.frame.VPFrame
import impressions.ProfileItemUpdater
import impressions.SportsBlockInfoHolder
import impressions.TrackableItem
import app.logging2.AppLog
import app.tracking.mapper.TrackingDtoMapper
import app.player3.PlayerModel
import app.profile5.UserSession
import consent.ConsentCategory
import constants.PageType
import constants.SectionId
import constants.SectionName
import constants.ViewTitle

object TrackingEvents {

    @JvmField
    val state = TrackingEventsState()

    /**
     * Returns the offer type of the first check that matches, so the order of checks decides the
     * result: the raw "trailer" and "tvEvent" types win over everything, SVOD comes next, then the
     * user's entitlement or rental, and only then the TVOD and PPV product types. Example: a
     * TVOD_RENTAL product the user is entitled to yields EST, not TVOD. When nothing matches, the
     * result is an empty string.
     */
    @JvmStatic
    fun getOfferType(product: VPProduct): String {
        // Computed once and reused by the later product-type checks.
        val productType = VPProductUtils.getProductType(product)
        if (product.type == "trailer") {
            return VPTrackingContentDto.OfferType.TRAILER.value
        } else if (product.type == "tvEvent") {
            return VPTrackingContentDto.OfferType.TVE.value
        } else if (productType == VPProductUtils.ProductType.SVOD) {
            return VPTrackingContentDto.OfferType.SVOD.value
        } else if (product.productUserData.isEntitled) {
            return VPTrackingContentDto.OfferType.EST.value
        } else if (product.productUserData.isRented) {
            return VPTrackingContentDto.OfferType.TVOD.value
        } else if (productType == VPProductUtils.ProductType.TVOD_EST) {
            return VPTrackingContentDto.OfferType.EST.value
        } else if (productType == VPProductUtils.ProductType.TVOD_RENTAL) {
            return VPTrackingContentDto.OfferType.TVOD.value
        } else if (productType == VPProductUtils.ProductType.PPV) {
            return VPTrackingContentDto.OfferType.PPV.value
        } else return ""
    }

    /**
     * Maps the list block's style to a creative size and presentation for the content DTO:
     * promotional-list gives X_LARGE landscape, both mosaic grids give MEDIUM square, landscape
     * gives LARGE landscape, and any other style gives MEDIUM portrait.
     */
    @JvmStatic
    fun createListBlockContent(product: VPProduct, block: VPListBlock): VPTrackingContentDto {
        when (block.style) {
            "promotional-list"
            -> return TrackingMapper.buildContentDto(
                product,
                productCreativeContent(
                    product,
                    VPTrackingContentDto.Creative.CreativeSize.X_LARGE,
                    VPTrackingContentDto.Creative.CreativePresentation.LANDSCAPE
                )
            )

            "mosaic-grid-v1",
            "mosaic-grid-lite"
            -> return TrackingMapper.buildContentDto(
                product,
                productCreativeContent(
                    product,
                    VPTrackingContentDto.Creative.CreativeSize.MEDIUM,
                    VPTrackingContentDto.Creative.CreativePresentation.SQUARE
                )
            )

            "landscape" -> return TrackingMapper.buildContentDto(
                product,
                productCreativeContent(
                    product,
                    VPTrackingContentDto.Creative.CreativeSize.LARGE,
                    VPTrackingContentDto.Creative.CreativePresentation.LANDSCAPE
                )
            )

            else -> return TrackingMapper.buildContentDto(
                product,
                productCreativeContent(
                    product,
                    VPTrackingContentDto.Creative.CreativeSize.MEDIUM,
                    VPTrackingContentDto.Creative.CreativePresentation.PORTRAIT
                )
            )
        }
    }

    /**
     * Chooses the block creative type from the style: both mosaic styles give MOSAIC,
     * promotional-list gives PROMO_BLOCK and anything else gives STANDARD. Each result carries
     * exactly one type.
     */
    @JvmStatic
    fun createListBlockDto(listBlock: VPListBlock): VPTrackingBlockDto {
        return when {
            listBlock.style == "mosaic-grid-v1" -> TrackingMapper.buildBlockDtoByType(listBlock, listOf(VPTrackingBlockDto.BlockCreativeType.MOSAIC))
            listBlock.style == "promotional-list" -> TrackingMapper.buildBlockDtoByType(listBlock, listOf(VPTrackingBlockDto.BlockCreativeType.PROMO_BLOCK))
            listBlock.style == "mosaic-grid-lite" -> TrackingMapper.buildBlockDtoByType(listBlock, listOf(VPTrackingBlockDto.BlockCreativeType.MOSAIC))
            else -> TrackingMapper.buildBlockDtoByType(listBlock, listOf(VPTrackingBlockDto.BlockCreativeType.STANDARD))
        }
    }

    /**
     * Builds a content DTO with a SMALL landscape creative, whatever the style of the block that
     * shows the product.
     */
    @JvmStatic
    fun createSmallLandscapeContent(product: VPProduct): VPTrackingContentDto {
        return TrackingMapper.buildContentDto(
            product,
            productCreativeContent(
                product,
                VPTrackingContentDto.Creative.CreativeSize.SMALL,
                VPTrackingContentDto.Creative.CreativePresentation.LANDSCAPE
            )
        )
    }

    @JvmStatic
    fun trackProfileUpdate() {
        // Builds profile data for the current user and sends it to tracking
        val profileData = VPProfileData()
        // Without a signed-in user id nothing is sent, and the empty VPProfileData is dropped.
        val currentUserId: String? = UserSession.instance?.userId
        if (currentUserId != null) {
            profileData.id = currentUserId
            profileData.resetType()
            // Send User Profile Data to TrackingFacade
            TrackingFacade.updateProfileData(TrackingMapper.buildProfileDto(profileData))
        }
    }

    /**
     * Ties a block's impression scroll listener to the RecyclerView, keyed by block id in the
     * GlobalCache map under "impression-cache". On an attached view, the first listener stored for
     * an id is reused by later calls, so a later call for the same block gets the cached listener
     * rather than the one passed in. A block without an id is ignored.
     */
    @JvmStatic
    fun registerImpressionListener(view: RecyclerView, block: VPBlock, listener: ImpressionScrollListener?) {
        // Shadows the parameter as Any? so that it can take the cached value, which the map holds
        // untyped.
        var listener: Any? = listener
        block.id ?: return
        if (view.isAttachedToWindow) {
            val id = block.id
            // A stored null counts as absent here, so a later call stores its own listener in its
            // place.
            val cached = GlobalCache.get("impression-cache")?.let { (it as MutableMap<String?, Any?>)[id] }
            if (cached == null) {
                if (GlobalCache.get("impression-cache") == null) {
                    // The map is created on first use; as a LinkedHashMap it keeps block ids in
                    // insertion order.
                    GlobalCache.put(LinkedHashMap<String, Any>(), "impression-cache")
                }
                val cache: Any? = GlobalCache.get("impression-cache")
                (cache as MutableMap<String?, Any?>)[id] = listener
            } else {
                listener = cached
            }
            // Only a RecyclerView.OnScrollListener is attached; a null or other cached value
            // leaves the view without a scroll listener.
            if (listener != null && listener is RecyclerView.OnScrollListener) {
                view.addOnScrollListener(listener)
            }
        } else {
            // When the view is not attached yet, ImpressionCacheAttachListener receives the
            // listener that was passed in, not any cached one.
            view.addOnAttachStateChangeListener(
                ImpressionCacheAttachListener(
                    view,
                    block,
                    listener as ImpressionScrollListener?,
                    view
                )
            )
        }
        // This second step is independent of the first: a detached view loses the cached scroll
        // listener and the method returns, while an attached view gets an
        // ImpressionCacheDetachListener for its later detach.
        if (!view.isAttachedToWindow) {
            val id = block.id
            val cached = GlobalCache.get("impression-cache")?.let { (it as MutableMap<String?, Any?>)[id] }
            if (cached != null && cached is RecyclerView.OnScrollListener) {
                view.removeOnScrollListener(cached)
                return
            }
        } else {
            view.addOnAttachStateChangeListener(
                ImpressionCacheDetachListener(
                    view,
                    block,
                    view
                )
            )
        }
    }

    /**
     * Attaches a ScrollDirectionListener that drives BlockPositionsCallback and
     * BlockVisibilityCallback for the block, and ties its registration to the view's window
     * attachment. A new listener is built on every call, so two calls for the same view add two
     * listeners.
     */
    @JvmStatic
    fun registerScrollTracking(recyclerView: RecyclerView, block: VPBlock) {
        val scrollStateCallback = BlockPositionsCallback(block)
        val scrollDirectionCallback = BlockVisibilityCallback(block)
        val listener = ScrollDirectionListener(
            scrollStateCallback,
            scrollDirectionCallback
        )
        // An attached view gets the listener at once; otherwise a one-shot attach callback removes
        // itself and adds the listener on the first attach.
        if (recyclerView.isAttachedToWindow) {
            recyclerView.addOnScrollListener(listener)
        } else {
            recyclerView.addOnAttachStateChangeListener(object :
                View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    recyclerView.removeOnAttachStateChangeListener(this)
                    recyclerView.addOnScrollListener(listener)
                }

                override fun onViewDetachedFromWindow(v: View) {}
            })
        }

        // For an attached view, a one-shot detach callback removes both itself and the scroll
        // listener, so the view stops reporting once it leaves the window.
        if (recyclerView.isAttachedToWindow) {
            recyclerView.addOnAttachStateChangeListener(object :
                View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {}

                override fun onViewDetachedFromWindow(v: View) {
                    recyclerView.removeOnAttachStateChangeListener(this)
                    recyclerView.removeOnScrollListener(listener)
                }
            })
            return
        }
        // This line is reached only when the view was not attached. The listener is not registered
        // yet, so the removal changes nothing, and the attach callback still adds the listener
        // later.
        recyclerView.removeOnScrollListener(listener)
    }

    /**
     * Sends a tap or long press on a frame in any block: a MEDIUM creative in the block's own
     * presentation, a STANDARD block type, and CLICK unless longPress is true.
     */
    @JvmStatic
    fun trackFrameInteraction(product: VPProduct, block: VPBlock, longPress: Boolean) {
        val creative = productCreativeContent(
            product,
            VPTrackingContentDto.Creative.CreativeSize.MEDIUM,
            blockPresentation(block)
        )
        val types: MutableList<VPTrackingBlockDto.BlockCreativeType> = ArrayList()
        types.add(VPTrackingBlockDto.BlockCreativeType.STANDARD)
        var interaction = VPTrackingUiDto.Interaction.CLICK
        if (longPress) interaction = VPTrackingUiDto.Interaction.LONG_PRESS
        val blockDto = TrackingMapper.buildBlockDtoByType(block, types)
        val contentDto = TrackingMapper.buildContentDto(product, creative)
        val uiDto = VPTrackingUiDto(
            copy = VPTrackingUiDto.Icon.BLOCK_CONTENT_FRAME.value,
            location = VPTrackingUiDto.Location.BLOCK_FRAME,
            type = VPTrackingUiDto.Type.BLOCK,
            action = VPTrackingUiDto.Action.OPEN,
            asset = VPTrackingUiDto.Asset.ACTION_SHEET,
            interaction = interaction,
            element = VPTrackingUiDto.Element.FRAME
        )
        TrackingFacade.trackUiInteractionFrameContent(blockDto, contentDto, uiDto)
    }

    /**
     * Maps each consent to a category value, splits the values into approved and rejected, stores
     * them on the engine and flushes its queue as the flags allow. The flags work as inverted bit
     * switches: a set 2 disables the flush on given consent and a set 4 disables the forced flush.
     * So flags = 0 enables both, flags = 6 enables neither, and flags = 2 enables only the forced
     * one.
     */
    @JvmStatic
    fun updateConsent(flags: Int, consentList: List<Consent>) {
        val updateOnConsentGiven = (flags and 2) == 0
        val forceUpdate = (flags and 4) == 0
        val approved = ArrayList<String>()
        val rejected = ArrayList<String>()
        for (consent in consentList) {
            // Consents of any other type map to null and appear in neither list.
            val value: String? = when (consent) {
                is PerformanceConsent -> ConsentCategory.PERFORMANCE.value
                is FunctionalConsent -> ConsentCategory.FUNCTIONAL.value
                is TargetingConsent -> {
                    // The consent app in use decides which targeting category applies
                    val framework = when (ConsentManager.tcString) {
                        "CONSENT_APP_ID_1-test" -> ConsentFramework.IAB
                        "CONSENT_APP_ID_2-test" -> ConsentFramework.GDPR
                        "CONSENT_APP_ID_3-test" -> ConsentFramework.GDPR
                        "CONSENT_APP_ID_3" -> ConsentFramework.GDPR
                        "CONSENT_APP_ID_2" -> ConsentFramework.GDPR
                        "CONSENT_APP_ID_1" -> ConsentFramework.IAB
                        "CONSENT_APP_ID_4-test" -> ConsentFramework.IAB
                        "CONSENT_APP_ID_4" -> ConsentFramework.IAB
                        else -> ConsentFramework.GDPR
                    }
                    // IAB maps to TARGETED_ADVERTISING and GDPR maps to TARGETED. Unknown tcString
                    // values fall back to GDPR and so report TARGETED. Example: "CONSENT_APP_ID_4"
                    // gives IAB and therefore TARGETED_ADVERTISING.
                    val category = when (framework) {
                        ConsentFramework.GDPR -> ConsentCategory.TARGETED
                        ConsentFramework.IAB -> ConsentCategory.TARGETED_ADVERTISING
                    }
                    category.value
                }
                else -> null
            }
            // Each mapped consent adds exactly one value to one of the two lists; two consents of
            // the same kind add the value twice.
            if (value != null) {
                if (consent.isConsentGiven()) {
                    approved.add(value)
                } else {
                    rejected.add(value)
                }
            }
        }
        val consentDataDto = VPTrackingConsentDataDto(
            approvedConsents = approved,
            rejectedConsents = rejected
        )
        // The consent lists are written to the engine and applied before consentReady and the
        // flush below. Any flush here therefore runs under the new consent.
        val engine = TrackingFacade.trackingEngine
        // ConsentData receives fresh mutable copies of both lists, and updateLoginConsent runs
        // only after they are stored.
        engine.baseData.consentData =
            ConsentData(consentDataDto.approvedConsents.toMutableList(), consentDataDto.rejectedConsents.toMutableList())
        engine.updateLoginConsent()
        // Only given Functional, Performance or Targeting consents count; an empty list, or one
        // holding only other consent types, leaves consentReady false.
        val anyConsentGiven = consentList.any {
            (it is FunctionalConsent || it is PerformanceConsent || it is TargetingConsent) && it.isConsentGiven()
        }
        VPTrackingEngine.consentReady = anyConsentGiven
        // While tracking is disabled there is no flush, but the consent data above is still stored
        // and applied. When both flags are on and a consent was given, the queue is flushed twice.
        if (!VPTrackingEngine.trackingDisabled) {
            if (forceUpdate) {
                TrackingFacade.trackingEngine.flushQueue()
            }
            if (updateOnConsentGiven && anyConsentGiven) {
                TrackingFacade.trackingEngine.flushQueue()
            }
        }
    }

    /**
     * Merges the block's current contents into its ProfileItemUpdater entry so that impressions
     * can later be tracked by position. List blocks contribute their products, featurebox blocks
     * contribute their frames, and other block types contribute nothing. Nothing happens when no
     * contents are built or the store has no entry for the block id; entries are never created
     * here.
     */
    @JvmStatic
    fun updateBlockContents(block: VPBlock) {
        val products: MutableList<VPTrackingContentDto> = ArrayList()
        if (block is VPListBlock) {
            for (product in block.products) {
                products.add(TrackingMapper.buildContentDto(product))
            }
        } else if (block is VPFeatureboxBlock) {
            for (frame in block.frames) {
                products.add(TrackingMapper.buildContentDtoFromFrame(frame))
            }
        }
        val blockUuid = block.id
        if (products.isNotEmpty()) {
            val current = ProfileItemUpdater.store().get(blockUuid)
            if (current != null) {
                // An empty entry takes all contents in block order.
                if (current.items.isEmpty()) {
                    current.items =
                        products.map { content ->
                            TrackableItem.TrackingContent(content)
                        }
                } else {
                    val existingContents = current.items
                        .filterIsInstance<TrackableItem.TrackingContent>()
                        .map { it.content }
                        .toMutableList()
                    // Only contents not yet known for this block are appended
                    val newContents = products.toMutableList()
                    // Matching uses the DTOs' equals, so a content equal to one already stored is
                    // not added again; the remaining new contents are appended after the existing
                    // items in their original order.
                    newContents.removeAll { existingContents.contains(it) }
                    if (newContents.isNotEmpty()) {
                        val mutableList = current.items.toMutableList()
                        mutableList.addAll(newContents.map {
                            TrackableItem.TrackingContent(it)
                        })
                        current.items = mutableList
                    }
                }

                // Positions are renumbered from 1 over all items, contents and elements alike:
                // items [A, e, B] get 1, 2 and 3. Because indexOf uses equality, two equal items
                // both take the position of the first one.
                for (info in current.items) {
                    if (info is TrackableItem.TrackingContent) {
                        info.content?.pos = current.items.indexOf(info) + 1
                    } else if (info is TrackableItem.TrackingElement) {
                        info.element.position = current.items.indexOf(info) + 1
                    }
                }
                // Stores a new holder with the same blockDto and the merged items.
                ProfileItemUpdater.store().put(
                    blockUuid,
                    SportsBlockInfoHolder(
                        current.blockDto,
                        current.items
                    )
                )
            }
        }
    }

    /**
     * Matching ignores case through lowercase(), so "Sport" and "SPORT" both give MENU_SPORT.
     * "channels" and "tve" share MENU_CHANNELS, "rental" maps to MENU_STORE, and any unknown name
     * falls back to MENU_START.
     */
    @JvmStatic
    fun getMenuAsset(menuName: String): VPTrackingUiDto.Asset {
        return when (menuName.lowercase()) {
            "start" -> VPTrackingUiDto.Asset.MENU_START
            "sport" -> VPTrackingUiDto.Asset.MENU_SPORT
            "movies" -> VPTrackingUiDto.Asset.MENU_MOVIES
            "series" -> VPTrackingUiDto.Asset.MENU_SERIES
            "kids" -> VPTrackingUiDto.Asset.MENU_KIDS
            "channels", "tve" -> VPTrackingUiDto.Asset.MENU_CHANNELS
            "news" -> VPTrackingUiDto.Asset.MENU_NEWS
            "categories" -> VPTrackingUiDto.Asset.MENU_CATEGORIES
            "profile" -> VPTrackingUiDto.Asset.PROFILE
            "library" -> VPTrackingUiDto.Asset.MENU_LIBRARY
            "search" -> VPTrackingUiDto.Asset.MENU_SEARCH
            "settings" -> VPTrackingUiDto.Asset.MENU_SETTINGS
            "rental" -> VPTrackingUiDto.Asset.MENU_STORE
            else -> VPTrackingUiDto.Asset.MENU_START
        }
    }

    /**
     * Sends a fixed click event for cancelling profile creation, with no content or block data
     * attached.
     */
    @JvmStatic
    fun trackCancelCreateProfile() {
        val eventObject = VPTrackingUiDto(
            copy = VPTrackingUiDto.Icon.NONE.value,
            location = VPTrackingUiDto.Location.CREATE_PROFILE_MENU,
            action = VPTrackingUiDto.Action.PROFILE_CANCEL_CREATE,
            asset = VPTrackingUiDto.Asset.PROFILES,
            interaction = VPTrackingUiDto.Interaction.CLICK,
            element = VPTrackingUiDto.Element.CANCEL_CREATE_PROFILE_BUTTON
        )
        TrackingFacade.trackUiInteraction(ui = eventObject)
    }

    /**
     * The caller supplies the location, so the same download event serves any screen. The creative
     * may be null and is passed to buildContentDto unchanged.
     */
    @JvmStatic
    fun trackDownloadClick(
        product: VPProduct,
        creative: VPTrackingContentDto.Creative?,
        location: VPTrackingUiDto.Location
    ) {
        val contentDto = TrackingMapper.buildContentDto(product, creative)
        val eventObject = VPTrackingUiDto(
            copy = VPTrackingUiDto.Icon.NONE.value,
            location = location,
            action = VPTrackingUiDto.Action.DOWNLOAD,
            asset = VPTrackingUiDto.Asset.CONTENT,
            interaction = VPTrackingUiDto.Interaction.CLICK,
            element = VPTrackingUiDto.Element.DOWNLOAD_BUTTON
        )
        TrackingFacade.trackUiInteractionContent(content = contentDto, ui = eventObject)

    }

    /**
     * The section's title becomes the copy and its name picks the menu asset, so a section named
     * "Kids" reports MENU_KIDS whatever its title.
     */
    @JvmStatic
    fun trackSectionClick(vpSection: VPSection) {
        val title = vpSection.getTitle()
        val name = vpSection.getName()

        val eventObject = VPTrackingUiDto(
            copy = title,
            location = VPTrackingUiDto.Location.SECTION_NAVIGATION_MENU,
            action = VPTrackingUiDto.Action.OPEN,
            asset = getMenuAsset(name),
            interaction = VPTrackingUiDto.Interaction.CLICK,
            element = VPTrackingUiDto.Element.MENU_ITEM

        )
        TrackingFacade.trackUiInteraction(ui = eventObject)
    }

    /**
     * Sends impressions for items at the given positions of a block's stored entry, once per item:
     * items already marked tracked are skipped, and the rest are marked after sending. Any
     * exception is caught and logged as a warning together with the block id and the indices, so a
     * failure never propagates to the caller.
     */
    @JvmStatic
    fun trackImpressionsInPositions(
        blockId: String,
        rangeOfIndices: List<Int>
    ) {
        try {
            // No stored entry for the block id means there is nothing to track.
            val items = ProfileItemUpdater.store().get(blockId) ?: return
            val pageDto = items.blockDto
            if (items.items.isNotEmpty()) {
                val validRange =
                    rangeOfIndices.filter { it >= 0 && it < items.items.size }
                if (validRange.isEmpty()) return
                var dataList =
                    items.items
                        .filter {
                            // Selection goes through indexOf, so an item equal to an earlier item
                            // is judged by the earlier item's index.
                            validRange.contains(items.items.indexOf(it))
                        }
                dataList = dataList.filter { it != null && !it.isTracked() }
                if (dataList.isNotEmpty()) {
                    // Impressions go out in groups of at most 10, contents and elements batched
                    // separately: 23 contents give batches of 10, 10 and 3.
                    val batches = dataList.filterIsInstance<TrackableItem.TrackingContent>().chunked(size = 10) +
                        dataList.filterIsInstance<TrackableItem.TrackingElement>().chunked(size = 10)
                    for (batch in batches) {
                        // Each batch is handled by the type of its first item, and every item in
                        // it is cast to that type. Every batch holds items of one type only.
                        when (val first = batch.first()) {
                            is TrackableItem.TrackingContent -> {
                                // The match is case-sensitive: only a block type of exactly
                                // "search" gives IMPRESSION_SEARCH, while "Search" or any other
                                // value gives IMPRESSION_BLOCK.
                                val impressionType =
                                    if (pageDto.type.equals("search", ignoreCase = false))
                                        VPTrackingEvent.IMPRESSION_SEARCH
                                    else
                                        VPTrackingEvent.IMPRESSION_BLOCK
                                // Items whose content is null are left out of the batch but are
                                // still marked tracked below.
                                val batchDataList = batch.mapNotNull { (it as TrackableItem.TrackingContent).content }
                                TrackingFacade.trackImpressions(
                                    event = impressionType,
                                    block = pageDto,
                                    contents = batchDataList
                                )
                            }

                            is TrackableItem.TrackingElement -> {
                                val batchDataList =
                                    batch.map {
                                        (it as TrackableItem.TrackingElement).element
                                    }
                                TrackingFacade.trackImpressionElements(
                                    elements = ArrayList(batchDataList)
                                )
                            }

                            null -> {}
                        }
                    }
                    // Marking runs only after every batch has been sent. An exception in any send
                    // skips the marking, so all selected items stay untracked and can be sent
                    // again.
                    for (item in dataList) {
                        item?.markTracked()
                    }
                }
            }
        } catch (ex: Exception) {
            AppLog.log(
                AppLog.Severity.WARN, "trackBlockContentInPositions",
                "ImpressionManager - Error calling trackBlockContentInPositions() to track block",
                ex, mapOf(
                    "blockId" to blockId,
                    "rangeOfIndices" to rangeOfIndices.toString()
                )
            )
        }
    }

    /**
     * Reads campaign, partner, click-id and referrer query parameters from the link into a
     * VPTrackingTrafficDataDto and hands it to TrackingSupplier. View and section data are set to
     * "incoming-link" only where no type or id is present yet, and this happens even when the link
     * carries none of the parameters.
     */
    @JvmStatic
    fun trackIncomingLink(link: String) {
        // The view and section checks are independent: an existing view type is kept even when the
        // section data gets filled in.
        if (TrackingFacade.trackingEngine.baseData.viewData.type == null) {
            TrackingFacade.trackingEngine.baseData.viewData.type = "incoming-link"
            TrackingFacade.trackingEngine.baseData.viewData.title = "incoming-link"
        }
        if (TrackingFacade.trackingEngine.baseData.sectionData.id == null) {
            TrackingFacade.trackingEngine.baseData.sectionData.id = "incoming-link"
            TrackingFacade.trackingEngine.baseData.sectionData.name = "incoming-link"
        }

        val campaignParameterNames =
            listOf(
                "utm_source",
                "utm_medium",
                "utm_campaign",
                "utm_term",
                "utm_content",
                "utm_eidr",
                "utm_promotion"
            )
        val partnerParameterNames = listOf("partner_name", "partner_id")
        val randomizedParameterNames =
            listOf(
                "coid",
                "dclid",
                "fbclid",
                "gbraid",
                "gclid",
                "gclsrc",
                "msclkid",
                "sccid",
                "ttclid",
                "twclid",
                "wbraid"
            )
        val referrerParameterNames = listOf("hostname", "path")
        // Create our parameters Maps/Dto
        val campaignParameterValues: Map<String, String?> =
            TrackingFacade.parseQueryParameters(link, campaignParameterNames)
        val partnerParameterValues: Map<String, String?> =
            TrackingFacade.parseQueryParameters(link, partnerParameterNames)
        val randomizedParameterValues: Map<String, String?> =
            TrackingFacade.parseQueryParameters(link, randomizedParameterNames)
        val referrerParameterValues: Map<String, String?> =
            TrackingFacade.parseQueryParameters(link, referrerParameterNames)
        // Each group is built only when its parsed map is non-empty. Missing source and medium
        // become empty strings, while the other campaign fields stay null.
        val campaignData: VPTrackingTrafficDataDto.CampaignDto? = if (campaignParameterValues.isNotEmpty()) {
            VPTrackingTrafficDataDto.CampaignDto(
                source = campaignParameterValues.get("utm_source") ?: "",
                medium = campaignParameterValues.get("utm_medium") ?: "",
                campaign = campaignParameterValues.get("utm_campaign"),
                term = campaignParameterValues.get("utm_term"),
                content = campaignParameterValues.get("utm_content"),
                eidr = campaignParameterValues.get("utm_eidr"),
                promotion = campaignParameterValues.get("utm_promotion")
            )
        } else {
            null
        }
        val partnerData: VPTrackingTrafficDataDto.PartnerDto? = if (partnerParameterValues.isNotEmpty()) {
            VPTrackingTrafficDataDto.PartnerDto(
                id = partnerParameterValues.get("partner_id") ?: "",
                name = partnerParameterValues.get("partner_name") ?: ""
            )
        } else {
            null
        }
        // Click-id pairs with a null value are dropped. If every value is null, the list becomes
        // null rather than empty, so the group counts as absent in the check below.
        val parametersData: MutableList<VPTrackingTrafficDataDto.ParameterDto>? = if (randomizedParameterValues.isNotEmpty()) {
            randomizedParameterValues
                .map {
                    VPTrackingTrafficDataDto.ParameterDto(
                        key = it.key,
                        value = it.value ?: return@map null
                    )
                }
                .filterNotNull()
                .toCollection(destination = mutableListOf())
                .takeIf { it.isNotEmpty() }
        } else {
            null
        }
        // hostname defaults to an empty string, while path stays null.
        val referrerData: VPTrackingTrafficDataDto.ReferrerDto? = if (referrerParameterValues.isNotEmpty()) {
            VPTrackingTrafficDataDto.ReferrerDto(
                hostname = referrerParameterValues.get("hostname") ?: "",
                path = referrerParameterValues.get("path")
            )
        } else {
            null
        }
        val trafficData = VPTrackingTrafficDataDto(campaignData, partnerData, parametersData, referrerData)
        // When all four groups are absent, nothing is sent.
        if (trafficData.campaignDto == null && trafficData.partnerDto == null && trafficData.parametersDto == null && trafficData.referrerDto == null) return
        TrackingSupplier(trafficData, 0).invoke()
    }

    /**
     * Sends the event straight to the engine with content data (second argument null) and UI data.
     * The location is KIDS_FEATURE_BOX_BG for kids content and KIDS_FEATURE_BOX otherwise.
     */
    @JvmStatic
    fun trackKidsFeatureBoxClick(
        frame: VPFrame,
        isKidsContent: Boolean
    ) {
        val uiDto = VPTrackingUiDto(
            type = VPTrackingUiDto.Type.BLOCK,
            action = VPTrackingUiDto.Action.LINK
        )
        uiDto.location =
            if (isKidsContent)
                VPTrackingUiDto.Location.KIDS_FEATURE_BOX_BG
            else
                VPTrackingUiDto.Location.KIDS_FEATURE_BOX
        val contentDto = TrackingMapper.buildContentDtoFromFrame(frame)
        TrackingFacade.trackingEngine.
                trackEvent(VPTrackingEvent.KIDS_FEATURE_BOX_CLICK,
                    listOf(TrackingDtoMapper.toContentData(contentDto, null),
                        TrackingDtoMapper.toUiData(uiDto)))
    }

    /**
     * The login method is stored on the engine before LOGIN_START is sent; trackLogin itself
     * receives only the login type and null.
     */
    @JvmStatic
    fun trackLoginStart(loginType: VPTrackingLoginDto.LoginType,
                        loginMethod: VPTrackingLoginDto.LoginMethod) {
        TrackingFacade.trackingEngine.loginData = loginMethod
        TrackingFacade.trackLogin(VPTrackingEvent.LOGIN_START, loginType, null)
    }

    /**
     * Sends a generic button click located in VIEW; clientElement, which may be null, becomes the
     * copy.
     */
    @JvmStatic
    fun trackButtonClick(action: VPTrackingUiDto.Action,
                         clientElement: String?,
                         asset: VPTrackingUiDto.Asset) {
        val uiDto = VPTrackingUiDto(
            copy = clientElement,
            location = VPTrackingUiDto.Location.VIEW,
            action = action,
            asset = asset,
            interaction = VPTrackingUiDto.Interaction.CLICK,
            element = VPTrackingUiDto.Element.BUTTON
        )
        TrackingFacade.trackUiInteraction(ui = uiDto)
    }

    /**
     * Sends a page view with the manage-devices section fixed and the title and type supplied by
     * the caller, with no content.
     */
    @JvmStatic
    fun trackManageDevicesPage(title: ViewTitle,
                               type: PageType) {
        TrackingFacade.trackPageView(
            pageDto = VPTrackingPageDto(
                sectionName = SectionName.MANAGE_DEVICES.value,
                sectionId = SectionId.MANAGE_DEVICES.value,
                title = title.value,
                type = type.value
            ),
            content = null
        )
    }

    /**
     * The fifth field of the message DTO is always null here.
     */
    @JvmStatic
    fun trackMessage(message: String?,
                     ids: List<String>?,
                     displayMode: String?,
                     linkDestination: String?,
                     flags: Int) {
        // Bit 4 of flags drops the display mode, whatever was passed: flags = 4 sends null, while
        // flags = 3 keeps displayMode.
        val displayModeValue = if ((flags and 4) != 0) null else displayMode
        val messageDto = VPTrackingMessageDto(
            message,
            ids,
            displayModeValue,
            linkDestination,
            null
        )
        TrackingFacade.trackMessageDisplayed(messageDto = messageDto)
    }

    /**
     * Sends a fixed click on the downloads edit toggle.
     */
    @JvmStatic
    fun trackToggleDownloadsEdit() {
        val eventObject = VPTrackingUiDto(
            copy = VPTrackingUiDto.Icon.NONE.value,
            location = VPTrackingUiDto.Location.DOWNLOADS,
            action = VPTrackingUiDto.Action.TOGGLE_MYLIBRARY_DOWNLOADS_EDIT,
            asset = VPTrackingUiDto.Asset.DOWNLOADS,
            interaction = VPTrackingUiDto.Interaction.CLICK,
            element = VPTrackingUiDto.Element.TOGGLE_DOWNLOADS_EDIT_BUTTON)
        TrackingFacade.trackUiInteraction(ui = eventObject)
    }

    /**
     * The type string, which may be null, becomes the copy, and the name picks the asset through
     * getMenuAsset.
     */
    @JvmStatic
    fun trackUserMenuItem(type: String?,
                           name: String) {
        val eventAsset = getMenuAsset(name)
        val eventObject = VPTrackingUiDto(
            copy = type,
            location = VPTrackingUiDto.Location.USER_MENU,
            action = VPTrackingUiDto.Action.OPEN,
            asset = eventAsset,
            interaction = VPTrackingUiDto.Interaction.CLICK,
            element = VPTrackingUiDto.Element.MENU_ITEM)
        TrackingFacade.trackUiInteraction(ui = eventObject)
    }

    /**
     * Sends a page view built from the Page alone, with no content.
     */
    @JvmStatic
    fun trackPage(page: Page) {
        val pageDto = TrackingMapper.buildPageDto(page)
        TrackingFacade.trackPageView(pageDto = pageDto, content = null)
    }

    /**
     * Reuses the style-based block and content DTOs, so a long press on a mosaic grid reports
     * MOSAIC with a MEDIUM square creative.
     */
    @JvmStatic
    fun trackLongPressFrame(product: VPProduct,
                            listBlock: VPListBlock) {
        val blockDto = createListBlockDto(listBlock)
        val blockContent = createListBlockContent(product, listBlock)
        val eventObject = VPTrackingUiDto(
            copy = VPTrackingUiDto.Icon.FRAME.value,
            location = VPTrackingUiDto.Location.BLOCK,
            action = VPTrackingUiDto.Action.OPEN,
            asset = VPTrackingUiDto.Asset.OVERLAY,
            interaction = VPTrackingUiDto.Interaction.LONG_PRESS,
            element = VPTrackingUiDto.Element.FRAME
        )
        TrackingFacade.trackUiInteractionFrameContent(blockDto, blockContent, eventObject)
    }

    /**
     * Only isKidsProfile == true uses the WHOSWATCHING_PAGE location; false and null both give
     * PROFILES_MENU.
     */
    @JvmStatic
    fun trackProfileSelect(isKidsProfile: Boolean?) {
        val eventPriorityType = VPTrackingUiDto.Location.WHOSWATCHING_PAGE
        val eventObject = VPTrackingUiDto(
            copy = VPTrackingUiDto.Icon.PROFILE_NAME_LABEL.value,
            location = if(isKidsProfile == true)
                eventPriorityType
            else
                VPTrackingUiDto.Location.PROFILES_MENU,
            action = VPTrackingUiDto.Action.SELECT,
            asset = VPTrackingUiDto.Asset.PROFILE,
            interaction = VPTrackingUiDto.Interaction.CLICK,
            element = VPTrackingUiDto.Element.SELECT_PROFILE_ICON
        )
        TrackingFacade.trackUiInteraction(ui = eventObject)
    }

    /**
     * Updates the current page to a SPORTS_RIGHTS page titled by the product, clears the
     * impression listener cache and sends a view event. With a product, the event is
     * VIEW_DISPLAYED_CONTENT carrying the content, whose type prefix is the offer type; without
     * one, the title is null and VIEW_DISPLAYED goes out with an empty payload.
     */
    @JvmStatic
    fun trackSportsRightsPage(
        page: Page,
        product: VPProduct?,
        creative: VPTrackingContentDto.Creative?
    ) {
        var pageDto = TrackingMapper.buildPageDto(page)
        pageDto = pageDto.copy(
            title = product?.title,
            type = PageType.SPORTS_RIGHTS.value
        )
        val contentDto: VPTrackingContentDto? = product?.let {
            TrackingMapper.buildContentDto(it, creative).copy(typePrefix = getOfferType(it))
        }
        TrackingFacade.updatePage(pageDto)
        // After this clear, the next registerImpressionListener call for any block id stores its
        // own listener instead of reusing one from the earlier page.
        GlobalCache.get("impression-cache")?.let {
            (it as MutableMap<String?, Any?>).clear()
        }
        if (contentDto != null) {
            // houseId is carried over from the DTO. The payload lists the content data once on its
            // own and once wrapped in a one-item list.
            val contentData = TrackingDtoMapper.toContentData(contentDto, ContentData.TrackingEventType.VIEW)
                .copy(houseId = contentDto.houseId)
            TrackingFacade.trackingEngine
                .trackEvent(VPTrackingEvent.VIEW_DISPLAYED_CONTENT,
                    listOf(contentData, listOf(contentData)))
        } else {
            TrackingFacade.trackingEngine
                .trackEvent(
                    VPTrackingEvent.VIEW_DISPLAYED,
                    emptyList())
        }
    }

    /**
     * Works like trackSportsRightsPage, except that the view data is updated through
     * VPTrackingEngine.updateViewData with the given type, instead of through a page DTO. That
     * update happens before the cache is cleared and the view event is sent.
     */
    @JvmStatic
    fun trackSectionPage(
        product: VPProduct?,
        creative: VPTrackingContentDto.Creative?,
        type: String
    ) {
        val contentDto =
            product?.let {
                TrackingMapper.buildContentDto(
                    it,
                    creative
                ).copy(
                    typePrefix = getOfferType(it)
                )
            }
        VPTrackingEngine.updateViewData(TrackingFacade.trackingEngine, true, type)

        GlobalCache.get("impression-cache")?.let {
            (it as MutableMap<String?, Any?>).clear()
        }
        contentDto?.let {
            val contentData = TrackingDtoMapper.toContentData(it, ContentData.TrackingEventType.VIEW)
                .copy(houseId = it.houseId)
            TrackingFacade.trackingEngine.trackEvent(VPTrackingEvent.VIEW_DISPLAYED_CONTENT, listOf(contentData, listOf(contentData)))
        } ?: TrackingFacade.trackingEngine.trackEvent(
            VPTrackingEvent.VIEW_DISPLAYED,
            emptyList()
        )
    }

    /**
     * Sends a stream event with the played product as content plus a stream DTO, and does nothing
     * when the player model or its product is null. The creative is fixed to an X_LARGE page with
     * no background.
     */
    @JvmStatic
    fun trackStream(
        event: VPTrackingEvent,
        playerModel: PlayerModel?,
        startMethod: VPTrackingStreamDto.StartMethod?,
        info: VPTrackingStreamDto.StreamInfo? = null
    ) {
        if (playerModel == null)
            return
        val product: VPProduct = playerModel.product ?: return
        val newCreative: VPTrackingContentDto.Creative =
            VPTrackingContentDto.Creative(
                size = VPTrackingContentDto.Creative.CreativeSize.X_LARGE,
                presentation = VPTrackingContentDto.Creative.CreativePresentation.PAGE,
                backgroundType = VPTrackingContentDto.Creative.CreativeBackgroundType.NO,
                background = VPTrackingContentDto.Creative.CreativeBackground.NO_BACKGROUND,
                decorator = emptyList()
            )
        // Autoplay also writes position 1 onto the product itself before the content DTO is built;
        // other start methods leave the product's position unchanged.
        if (VPTrackingStreamDto.StartMethod.AUTOPLAY == startMethod) {
            product.position = 1
        }
        val contentFeed: VPTrackingContentDto = TrackingMapper.buildContentDto(product, newCreative)
        val authResponse: VPPlaybackAuthorizationResponse? = playerModel.authorizationResponse
        // The session guid is null without an authorization response, and it is used only when the
        // stream DTO is built fresh.
        val sessionGuid: String? = authResponse?.solsaVio?.cseSessionGuid
        // The player's stream DTO (collectMetadata builds it) where it is given, offline as this playback is.
        val streamDto = info?.stream?.copy(offline = playerModel.isDownloaded) ?: TrackingMapper.buildStreamDto(product, startMethod, sessionGuid, playerModel.isDownloaded)
        // The content position is always 1. The event goes to info's sender when info is given and
        // to the facade's engine otherwise; its payload is a one-item content list followed by the
        // stream data.
        contentFeed.pos = 1
        (info?.sender ?: TrackingFacade.trackingEngine).trackEvent(event, listOf(listOf(TrackingDtoMapper.toContentData(contentFeed, ContentData.TrackingEventType.VIEW)),
            TrackingDtoMapper.toStreamData(streamDto)))
    }

    /**
     * Schedules a SessionRegenerationTask on the main looper after sessionTimeout on every call,
     * even when playerModel is null and no event is sent. Earlier scheduled tasks are not removed
     * here, so each start adds one more.
     */
    @JvmStatic
    fun trackStreamStart(playerModel: PlayerModel?,
                         startMode: VPTrackingStreamDto.StartMethod) {
        if(playerModel != null) {
            trackStream(VPTrackingEvent.STREAM_START, playerModel, startMode)
        }
        val engine = TrackingFacade.trackingEngine
        Handler(Looper.getMainLooper()).postDelayed(VPTrackingEngine.Companion.SessionRegenerationTask(engine.application), TimeConstants.sessionTimeout.inWholeMilliseconds)
    }

    /** The stream's start, carrying the playback's stream tracking (collectMetadata builds it). */
    @JvmStatic
    fun trackStreamStart(playerModel: PlayerModel?, info: VPTrackingStreamDto.StreamInfo) {
        // Unlike the overload above, the session task takes its application from info.sender
        // rather than from the facade's engine.
        trackStreamEvent(VPTrackingEvent.STREAM_START, playerModel, info)
        Handler(Looper.getMainLooper()).postDelayed(VPTrackingEngine.Companion.SessionRegenerationTask(info.sender.application), TimeConstants.sessionTimeout.inWholeMilliseconds)
    }

    /** A stream event (its end) with the start method alone, as the player's stop, restart and new product send it. */
    @JvmStatic
    fun trackStreamEvent(event: VPTrackingEvent, playerModel: PlayerModel?, startMethod: VPTrackingStreamDto.StartMethod?) =
        trackStream(event, playerModel, startMethod)

    /** A stream event (its end), carrying the playback's stream tracking. */
    @JvmStatic
    fun trackStreamEvent(event: VPTrackingEvent, playerModel: PlayerModel?, info: VPTrackingStreamDto.StreamInfo) =
        trackStream(event, playerModel, info.stream.startMethod, info)

    /**
     * Works like trackButtonClick, except that the caller also picks the element.
     */
    @JvmStatic
    fun trackViewClick(
        action: VPTrackingUiDto.Action,
        asset: String?,
        eventAsset: VPTrackingUiDto.Asset,
        eventElement: VPTrackingUiDto.Element
    ) {
        val eventObject = VPTrackingUiDto(
            copy = asset,
            location = VPTrackingUiDto.Location.VIEW,
            action = action,
            asset = eventAsset,
            interaction = VPTrackingUiDto.Interaction.CLICK,
            element = eventElement
        )
        TrackingFacade.trackUiInteraction(ui = eventObject)
    }

    /**
     * Sends a page view with the household section fixed and the title and type supplied by the
     * caller, with no content.
     */
    @JvmStatic
    fun trackHouseholdPage(title: ViewTitle,
                           type: PageType) {
        TrackingFacade.trackPageView(
            pageDto = VPTrackingPageDto(
                sectionName = SectionName.HOUSEHOLD.value,
                sectionId = SectionId.HOUSEHOLD.value,
                title = title.value,
                type = type.value
            ),
            content = null
        )
    }

    /**
     * Sport products use buildSportContentDto with a MODAL page creative. The action may be null
     * and goes into the UI DTO unchanged.
     */
    @JvmStatic
    fun trackSportActionSheetClick(product: VPSportProduct,
                                   id: String?,
                                   action: VPTrackingUiDto.Action?) {
        val contentDto = TrackingMapper.buildSportContentDto(product, sportProductCreativeContent(product, VPTrackingContentDto.Creative.CreativeSize.MODAL, VPTrackingContentDto.Creative.CreativePresentation.PAGE))
        val eventObject = VPTrackingUiDto(
            copy = id,
            location = VPTrackingUiDto.Location.ACTION_SHEET,
            action = action,
            asset = VPTrackingUiDto.Asset.CONTENT,
            interaction = VPTrackingUiDto.Interaction.CLICK,
            element = VPTrackingUiDto.Element.ACTION_SHEET_ITEM
        )
        TrackingFacade.trackUiInteractionContent(content = contentDto, ui = eventObject)
    }

    /**
     * The block DTO is STANDARD with its sortings replaced by SINGLE_PRODUCT_PROMO, and the
     * content gets a SMALL creative in the block's presentation.
     */
    @JvmStatic
    fun trackPromoNotificationClick(
        block: VPListBlock,
        product: VPProduct,
        id: String?,
        action: VPTrackingUiDto.Action?
    ) {
        val blockDto = TrackingMapper.buildBlockDtoByType(block, listOf(VPTrackingBlockDto.BlockCreativeType.STANDARD)).copy(sortings = listOf(VPTrackingBlockDto.BlockSorting.SINGLE_PRODUCT_PROMO.value))
        val contentDto = TrackingMapper.buildContentDto(product, productCreativeContent(
            product, VPTrackingContentDto.Creative.CreativeSize.SMALL, blockPresentation(block)))
        val eventObject = VPTrackingUiDto(
            copy = id,
            location = VPTrackingUiDto.Location.PROMO_BLOCK,
            action = action,
            asset = VPTrackingUiDto.Asset.CONTENT,
            interaction = VPTrackingUiDto.Interaction.CLICK,
            element = VPTrackingUiDto.Element.NOTIFICATION_BUTTON
        )
        TrackingFacade.trackUiInteractionFrameContent(blockDto, contentDto, eventObject)
    }

    /**
     * The action is always PLAY from the action sheet; only the element and the copy vary.
     */
    @JvmStatic
    fun trackSportPlayClick(
        product: VPSportProduct,
        id: String?,
        eventElement: VPTrackingUiDto.Element
    ) {
        val contentDto = TrackingMapper.buildSportContentDto(product, sportProductCreativeContent(product, VPTrackingContentDto.Creative.CreativeSize.MODAL, VPTrackingContentDto.Creative.CreativePresentation.PAGE))
        val eventObject = VPTrackingUiDto(copy = id,
            location = VPTrackingUiDto.Location.ACTION_SHEET,
            action = VPTrackingUiDto.Action.PLAY,
            asset = VPTrackingUiDto.Asset.CONTENT,
            interaction = VPTrackingUiDto.Interaction.CLICK,
            element = eventElement
        )
        TrackingFacade.trackUiInteractionContent(content = contentDto, ui = eventObject)
    }

    /**
     * The block DTO is built without creative types (null). isleft = true gives NAVIGATE_LEFT and
     * false gives NAVIGATE_RIGHT, and the copy is the BLOCK element's value.
     */
    @JvmStatic
    fun trackBlockSwipe(block: VPBlock,
                        isleft: Boolean) {
        val blockDto = TrackingMapper.buildBlockDtoByType(block, null)
        val eventAction =
            if(isleft)
                VPTrackingUiDto.Action.NAVIGATE_LEFT
            else
                VPTrackingUiDto.Action.NAVIGATE_RIGHT

        val element = VPTrackingUiDto.Element.BLOCK.value
        val uiDto = VPTrackingUiDto(
            copy = element,
            location = VPTrackingUiDto.Location.BLOCK,
            action = eventAction,
            asset = VPTrackingUiDto.Asset.BLOCK,
            interaction = VPTrackingUiDto.Interaction.SWIPE,
            element = VPTrackingUiDto.Element.BLOCK
        )
        TrackingFacade.trackBlockNavigation(VPTrackingEvent.UI_INTERACTION_BLOCK, ui = uiDto, block = blockDto)
    }
}
