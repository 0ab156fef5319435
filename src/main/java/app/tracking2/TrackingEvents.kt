package app.tracking2

import app.executor.TrackingFacade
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
import consent.Consent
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
import app.logging2.Log2
import app.tracking.mapper.TrackingDtoMapper
import app.player3.PlayerModel
import app.profile5.UserSession
import trackingvalues.ConsentCategory
import trackingvalues.ManageDevicesTitle
import trackingvalues.PageAnalytics
import trackingvalues.PageSection
import trackingvalues.PageType

object TrackingEvents {

    @JvmField
    val state = TrackingEventsState()

    /**
     * Checks run in order and the first match wins. A raw type of "trailer" or "tvEvent" beats
     * everything, then SVOD, then the user's own state. For example, a TVOD_RENTAL product the
     * user purchased reports EST. Returns "" when nothing matches.
     */
    @JvmStatic
    fun getOfferType(product: VPProduct): String {
        val productType = VPProductUtils.getProductType(product)
        if (product.type == "trailer") {
            return VPTrackingContentDto.OfferType.TRAILER.value
        } else if (product.type == "tvEvent") {
            return VPTrackingContentDto.OfferType.TVE.value
        } else if (productType == VPProductUtils.ProductType.SVOD) {
            return VPTrackingContentDto.OfferType.SVOD.value
        } else if (product.productUserData.isPurchased()) {
            return VPTrackingContentDto.OfferType.EST.value
        } else if (product.productUserData.isRented()) {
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
     * The list block style picks the creative size and presentation. Both mosaic styles share
     * MEDIUM and SQUARE, and any unknown style gets MEDIUM and PORTRAIT.
     */
    @JvmStatic
    fun createListBlockContent(product: VPProduct, block: VPListBlock): VPTrackingContentDto {
        when (block.style) {
            "promotional-list"
            -> return TrackingDtoFactory.buildContentDto(
                product,
                CreativeFactory.productCreativeContent(
                    product,
                    VPTrackingContentDto.Creative.CreativeSize.X_LARGE,
                    VPTrackingContentDto.Creative.CreativePresentation.LANDSCAPE
                ), 4
            )

            "mosaic-grid-v1",
            "mosaic-grid-lite"
            -> return TrackingDtoFactory.buildContentDto(
                product,
                CreativeFactory.productCreativeContent(
                    product,
                    VPTrackingContentDto.Creative.CreativeSize.MEDIUM,
                    VPTrackingContentDto.Creative.CreativePresentation.SQUARE
                ), 4
            )

            "landscape" -> return TrackingDtoFactory.buildContentDto(
                product,
                CreativeFactory.productCreativeContent(
                    product,
                    VPTrackingContentDto.Creative.CreativeSize.LARGE,
                    VPTrackingContentDto.Creative.CreativePresentation.LANDSCAPE
                ), 4
            )

            else -> return TrackingDtoFactory.buildContentDto(
                product,
                CreativeFactory.productCreativeContent(
                    product,
                    VPTrackingContentDto.Creative.CreativeSize.MEDIUM,
                    VPTrackingContentDto.Creative.CreativePresentation.PORTRAIT
                ), 4
            )
        }
    }

    /**
     * Both mosaic styles map to MOSAIC, "promotional-list" maps to PROMO_BLOCK, and any other
     * style maps to STANDARD.
     */
    @JvmStatic
    fun createListBlockDto(listBlock: VPListBlock): VPTrackingBlockDto {
        return when {
            listBlock.style == "mosaic-grid-v1" -> TrackingDtoFactory.createBlockDto(listBlock, listOf(VPTrackingBlockDto.BlockCreativeType.MOSAIC))
            listBlock.style == "promotional-list" -> TrackingDtoFactory.createBlockDto(listBlock, listOf(VPTrackingBlockDto.BlockCreativeType.PROMO_BLOCK))
            listBlock.style == "mosaic-grid-lite" -> TrackingDtoFactory.createBlockDto(listBlock, listOf(VPTrackingBlockDto.BlockCreativeType.MOSAIC))
            else -> TrackingDtoFactory.createBlockDto(listBlock, listOf(VPTrackingBlockDto.BlockCreativeType.STANDARD))
        }
    }

    @JvmStatic
    fun createSmallLandscapeContent(product: VPProduct): VPTrackingContentDto {
        return TrackingDtoFactory.buildContentDto(
            product,
            CreativeFactory.productCreativeContent(
                product,
                VPTrackingContentDto.Creative.CreativeSize.SMALL,
                VPTrackingContentDto.Creative.CreativePresentation.LANDSCAPE
            ), 4
        )
    }

    @JvmStatic
    fun trackProfileUpdate() {
        // Builds profile data for the current user and sends it to tracking
        val profileData = VPProfileData(0)
        // Nothing is sent when there is no session or no user id.
        val currentUserId: String? = UserSession.instance?.userId
        if (currentUserId != null) {
            profileData.id = currentUserId
            profileData.resetType()
            // Send User Profile Data to TrackingFacade
            TrackingFacade.updateProfileData(TrackingDtoFactory.createProfileDto(profileData))
        }
    }

    /**
     * Keeps one scroll listener per block id in the global "impression-cache" map. A block without
     * an id is ignored. The first listener stored for an id is reused by later calls, and the
     * listener passed in is then dropped.
     */
    @JvmStatic
    fun registerImpressionListener(view: RecyclerView, block: VPBlock, listener: ImpressionScrollListener?) {
        var listener: Any? = listener
        block.id ?: return
        if (view.isAttachedToWindow) {
            val id = block.id
            // The cache is kept untyped in GlobalCache, so it is cast back to a mutable map on
            // each read.
            val cached = GlobalCache.get("impression-cache")?.let { (it as MutableMap<String?, Any?>)[id] }
            if (cached == null) {
                val id2 = block.id
                if (GlobalCache.get("impression-cache") == null) {
                    GlobalCache.put(LinkedHashMap<String, Any>(), "impression-cache")
                }
                // A null listener is stored as a null entry. A later call for the same id sees no
                // cached value and stores its own listener.
                val cache: Any? = GlobalCache.get("impression-cache")
                (cache as MutableMap<String?, Any?>)[id2] = listener
            } else {
                listener = cached
            }
            // A cached value is added only when it is an OnScrollListener.
            if (listener != null && listener is RecyclerView.OnScrollListener) {
                view.addOnScrollListener(listener)
            }
        } else {
            // A detached view gets the listener later, through the attach listener.
            view.addOnAttachStateChangeListener(
                ImpressionCacheAttachListener(
                    view,
                    block,
                    listener as ImpressionScrollListener?,
                    view
                )
            )
        }
        // This check runs after the registration above. On a detached view, any listener cached
        // for this block is removed and the method ends. On an attached view, a detach listener is
        // added instead.
        if (!view.isAttachedToWindow) {
            val id3 = block.id
            val cached2 = GlobalCache.get("impression-cache")?.let { (it as MutableMap<String?, Any?>)[id3] }
            if (cached2 != null && cached2 is RecyclerView.OnScrollListener) {
                view.removeOnScrollListener(cached2)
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

    @JvmStatic
    fun registerScrollTracking(recyclerView: RecyclerView, block: VPBlock) {
        // Each call builds a new listener, and nothing is cached here. Two calls for the same
        // RecyclerView register two listeners.
        val scrollStateCallback = BlockPositionsCallback(block)
        val scrollDirectionCallback = BlockVisibilityCallback(block)
        val listener = ScrollDirectionListener(
            scrollStateCallback,
            scrollDirectionCallback
        )
        if (recyclerView.isAttachedToWindow) {
            recyclerView.addOnScrollListener(listener)
        } else {
            recyclerView.addOnAttachStateChangeListener(object :
                View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // The attach listener removes itself first, so the scroll listener is added on
                    // the first attach only.
                    recyclerView.removeOnAttachStateChangeListener(this)
                    recyclerView.addOnScrollListener(listener)
                }

                override fun onViewDetachedFromWindow(v: View) {}
            })
        }

        if (recyclerView.isAttachedToWindow) {
            recyclerView.addOnAttachStateChangeListener(object :
                View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {}

                // On the first detach, both this listener and the scroll listener are removed.
                // This code does not add them again on a later attach.
                override fun onViewDetachedFromWindow(v: View) {
                    recyclerView.removeOnAttachStateChangeListener(this)
                    recyclerView.removeOnScrollListener(listener)
                }
            })
            return
        }
        recyclerView.removeOnScrollListener(listener)
    }

    @JvmStatic
    fun trackFrameInteraction(product: VPProduct, block: VPBlock, longPress: Boolean) {
        val creative = CreativeFactory.productCreativeContent(
            product,
            VPTrackingContentDto.Creative.CreativeSize.MEDIUM,
            CreativeFactory.blockPresentation(block)
        )
        // The block is always reported as STANDARD and the creative as MEDIUM, whatever the block
        // style.
        val types: MutableList<VPTrackingBlockDto.BlockCreativeType> = ArrayList()
        types.add(VPTrackingBlockDto.BlockCreativeType.STANDARD)
        var eventType = VPTrackingUiDto.TrackingEventType.CLICK
        if (longPress) eventType = VPTrackingUiDto.TrackingEventType.LONG_PRESS
        val blockDto = TrackingDtoFactory.createBlockDto(block, types)
        val contentDto = TrackingDtoFactory.createContentDto(product, creative)
        val uiDto = VPTrackingUiDto(
            clientElementType = VPTrackingUiDto.Icon.BLOCK_CONTENT_FRAME.value,
            location = VPTrackingUiDto.ScreenType.BLOCK_FRAME,
            type2 = VPTrackingUiDto.Type2.BLOCK,
            action = VPTrackingUiDto.TrackingAction.OPEN,
            asset = VPTrackingUiDto.Asset.ACTION_SHEET,
            eventType = eventType,
            element = VPTrackingUiDto.ClientElement.FRAME
        )
        TrackingFacade.trackUiInteractionFrameContent(blockDto, contentDto, uiDto)
    }

    @JvmStatic
    fun updateConsent(flags: Int, consentList: List<Consent>) {
        // Bits 2 and 4 work as off switches, and a clear bit turns its step on. With flags 0 both
        // steps run. With flags 6 neither runs, and only the consent data below is stored and
        // applied.
        val updateOnConsentGiven = (flags and 2) == 0
        val forceUpdate = (flags and 4) == 0
        val approved = ArrayList<String>()
        val rejected = ArrayList<String>()
        for (consent in consentList) {
            // Only functional, performance and targeting consents map to a category. Any other
            // Consent gives null and is left out of both lists.
            val value: String? = when (consent) {
                is PerformanceConsent -> ConsentCategory.PERFORMANCE.value
                is FunctionalConsent -> ConsentCategory.FUNCTIONAL.value
                is TargetingConsent -> {
                    // The consent app in use decides which targeting category applies
                    val framework = when (ConsentManager.appId) {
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
                    // Any appId not listed above falls back to GDPR, so it reports TARGETED rather
                    // than TARGETED_ADVERTISING.
                    val category = when (framework) {
                        ConsentFramework.GDPR -> ConsentCategory.TARGETED
                        ConsentFramework.IAB -> ConsentCategory.TARGETED_ADVERTISING
                    }
                    category.value
                }
                else -> null
            }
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
        // The consent lists are written to the engine and applied before consentGiven and the
        // reset and flush below. Any flush here therefore runs under the new consent.
        val engine = TrackingFacade.trackingEngine()
        engine.trackingData.consentData = ConsentData(consentDataDto.approvedConsents, consentDataDto.rejectedConsents)
        engine.applyConsent()
        val anyConsentGiven = consentList.any {
            (it is FunctionalConsent || it is PerformanceConsent || it is TargetingConsent) && it.isConsentGiven()
        }
        VPTrackingEngine.consentGiven = anyConsentGiven
        // While the engine is suppressed there is no reset or flush, but the consent data above is
        // still stored and applied. When both flags are on and a consent was given, reset and
        // flush run twice.
        if (!VPTrackingEngine.suppressed) {
            if (forceUpdate) {
                TrackingFacade.trackingEngine().reset()
                TrackingFacade.trackingEngine().flush()
            }
            if (updateOnConsentGiven && anyConsentGiven) {
                TrackingFacade.trackingEngine().reset()
                TrackingFacade.trackingEngine().flush()
            }
        }
    }

    /**
     * Merges the block's current contents into the stored item list for its id. Only an existing
     * entry is updated. A block with no stored entry, or with no contents, changes nothing.
     */
    @JvmStatic
    fun updateBlockContents(block: VPBlock) {
        val products: MutableList<VPTrackingContentDto> = ArrayList()
        if (block is VPListBlock) {
            for (product in block.products) {
                // List products are all built without a creative.
                products.add(TrackingDtoFactory.buildContentDto(product, null, 6))
            }
        } else if (block is VPFeatureboxBlock) {
            for (frame in block.frames) {
                products.add(TrackingDtoFactory.createFrameContentDto(frame))
            }
        }
        val blockUuid = block.id
        if (products.isNotEmpty()) {
            val current = ProfileItemUpdater.store().get(blockUuid)
            if (current != null) {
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
                    // Matching uses equals on the content DTOs, so a content equal to a stored one
                    // is not added twice. Existing items keep their order, and new ones go to the
                    // end.
                    newContents.removeAll { existingContents.contains(it) }
                    if (newContents.isNotEmpty()) {
                        val mutableList = current.items.toMutableList()
                        mutableList.addAll(newContents.map {
                            TrackableItem.TrackingContent(it)
                        })
                        current.items = mutableList
                    }
                }

                // Positions are rewritten 1-based over the whole list, elements included: three
                // items get 1, 2 and 3. Through indexOf, an item equal to an earlier one gets that
                // earlier item's position.
                for (info in current.items) {
                    if (info is TrackableItem.TrackingContent) {
                        info.content?.pos = current.items.indexOf(info) + 1
                    } else if (info is TrackableItem.TrackingElement) {
                        info.element.position = current.items.indexOf(info) + 1
                    }
                }
                // The entry is replaced with a new holder that keeps the stored blockDto.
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
     * Matching ignores case through lowercase(), which uses the invariant locale. "channels" and
     * "tve" share one asset, "rental" maps to MENU_STORE, and unknown names fall back to
     * MENU_START.
     */
    @JvmStatic
    fun getMenuAsset(s: String): VPTrackingUiDto.Asset {
        return when (s.lowercase()) {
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

    @JvmStatic
    fun trackCancelCreateProfile() {
        val eventObject = VPTrackingUiDto(
            clientElementType = VPTrackingUiDto.Icon.NONE.value,
            location = VPTrackingUiDto.ScreenType.CREATE_PROFILE_MENU,
            action = VPTrackingUiDto.TrackingAction.PROFILE_CANCEL_CREATE,
            asset = VPTrackingUiDto.Asset.PROFILES,
            eventType = VPTrackingUiDto.TrackingEventType.CLICK,
            element = VPTrackingUiDto.ClientElement.CANCEL_CREATE_PROFILE_BUTTON
        )
        TrackingFacade.trackUiInteraction(uiDto = eventObject)
    }

    @JvmStatic
    fun trackDownloadClick(
        product: VPProduct,
        creative: VPTrackingContentDto.Creative?,
        location: VPTrackingUiDto.ScreenType
    ) {
        val contentDto = TrackingDtoFactory.buildContentDto(product, creative, 4)
        val eventObject = VPTrackingUiDto(
            clientElementType = VPTrackingUiDto.Icon.NONE.value,
            location = location,
            action = VPTrackingUiDto.TrackingAction.DOWNLOAD,
            asset = VPTrackingUiDto.Asset.CONTENT,
            eventType = VPTrackingUiDto.TrackingEventType.CLICK,
            element = VPTrackingUiDto.ClientElement.DOWNLOAD_BUTTON
        )
        TrackingFacade.trackUiInteractionContent(contentDto = contentDto, uiDto = eventObject)

    }

    @JvmStatic
    fun trackSectionClick(vpSection: VPSection) {
        val title = vpSection.getTitle()
        val name = vpSection.getName()

        val eventObject = VPTrackingUiDto(
            clientElementType = title,
            location = VPTrackingUiDto.ScreenType.SECTION_NAVIGATION_MENU,
            action = VPTrackingUiDto.TrackingAction.OPEN,
            asset = getMenuAsset(name),
            eventType = VPTrackingUiDto.TrackingEventType.CLICK,
            element = VPTrackingUiDto.ClientElement.MENU_ITEM

        )
        TrackingFacade.trackUiInteraction(uiDto = eventObject)
    }

    @JvmStatic
    fun trackImpressionsInPositions(
        blockId: String,
        rangeOfIndices: List<Int>
    ) {
        try {
            // Blocks with no entry in the store are skipped without any event.
            val items = ProfileItemUpdater.store().get(blockId) ?: return
            val pageDto = items.blockDto
            if (items.items.isNotEmpty()) {
                // Out-of-range indices are dropped: with 5 items, [-1, 2, 7] becomes [2].
                val validRange =
                    rangeOfIndices.filter { it >= 0 && it < items.items.size }
                if (validRange.isEmpty()) return
                var dataList =
                    items.items
                        .filter {
                            // indexOf finds the first equal item. An item equal to an earlier one
                            // is therefore selected by that earlier item's position.
                            validRange.contains(items.items.indexOf(it))
                        }
                // Items already marked as tracked are not sent again.
                dataList = dataList.filter { it != null && !it.isTracked() }
                if (dataList.isNotEmpty()) {
                    // Impressions go out in groups of at most 10: 23 items give batches of 10, 10
                    // and 3.
                    val batches = dataList.chunked(size = 10)
                    for (batch in batches) {
                        // Each batch is handled by the type of its first item, and every item in
                        // it is cast to that type. A batch that mixes contents and elements throws
                        // and ends in the catch below.
                        when (val first = batch.first()) {
                            is TrackableItem.TrackingContent -> {
                                val impressionType =
                                    if (pageDto.type.equals("search", ignoreCase = false))
                                        VPTrackingEvent.IMPRESSION_SEARCH
                                    else
                                        VPTrackingEvent.IMPRESSION_BLOCK
                                // Contents whose content is null are dropped from the batch.
                                val batchDataList = batch.mapNotNull { (it as TrackableItem.TrackingContent).content }
                                TrackingFacade.trackImpressions(
                                    eventType = impressionType,
                                    pageDto = pageDto,
                                    contentList = batchDataList
                                )
                            }

                            is TrackableItem.TrackingElement -> {
                                val batchDataList =
                                    batch.map {
                                        (it as TrackableItem.TrackingElement).element
                                    }
                                TrackingFacade.trackImpressionElements(
                                    elements = batchDataList
                                )
                            }

                            null -> {}
                        }
                    }
                    // Items are marked only after every batch was sent. An exception part way
                    // leaves all of them unmarked, so a later call sends them again.
                    for (item in dataList) {
                        item?.markTracked()
                    }
                }
            }
        } catch (ex: Exception) {
            // Failures are logged as warnings and not rethrown, so a tracking error never reaches
            // the caller.
            Log2.log(
                Log2.Severity.WARN, "trackBlockContentInPositions",
                "ImpressionManager - Error calling trackBlockContentInPositions() to track block",
                ex, mapOf(
                    "blockId" to blockId,
                    "rangeOfIndices" to rangeOfIndices.toString()
                )
            )
        }
    }

    @JvmStatic
    fun trackIncomingLink(link: String) {
        // Defaults are set only when no view type or section id exists yet, so values already set
        // are kept.
        if (TrackingFacade.trackingEngine().trackingData.viewData.type == null) {
            TrackingFacade.trackingEngine().trackingData.viewData.type = "incoming-link"
            TrackingFacade.trackingEngine().trackingData.viewData.title = "incoming-link"
        }
        if (TrackingFacade.trackingEngine().trackingData.sectionData.id == null) {
            TrackingFacade.trackingEngine().trackingData.sectionData.id = "incoming-link"
            TrackingFacade.trackingEngine().trackingData.sectionData.name = "incoming-link"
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
        // A campaign group that is present always yields source and medium, with missing ones as
        // "". The other campaign fields stay null.
        val campaignData: VPTrackingTrafficDataDto.CampaignDto? = if (campaignParameterValues.isNotEmpty()) {
            VPTrackingTrafficDataDto.CampaignDto(
                source = campaignParameterValues.get("utm_source") ?: "",
                medium = campaignParameterValues.get("utm_medium") ?: "",
                name = campaignParameterValues.get("utm_campaign"),
                term = campaignParameterValues.get("utm_term"),
                content = campaignParameterValues.get("utm_content"),
                eidr = campaignParameterValues.get("utm_eidr"),
                promotion = campaignParameterValues.get("utm_promotion")
            )
        } else {
            null
        }
        // Partner id and name fall back to "" in the same way.
        val partnerData: VPTrackingTrafficDataDto.PartnerDto? = if (partnerParameterValues.isNotEmpty()) {
            VPTrackingTrafficDataDto.PartnerDto(
                id = partnerParameterValues.get("partner_id") ?: "",
                name = partnerParameterValues.get("partner_name") ?: ""
            )
        } else {
            null
        }
        val parametersData: MutableList<VPTrackingTrafficDataDto.ParameterDto>? = if (randomizedParameterValues.isNotEmpty()) {
            // Click ids with a null value are dropped. If none remain, the list is null rather
            // than empty.
            randomizedParameterValues
                .map {
                    VPTrackingTrafficDataDto.ParameterDto(
                        name = it.key,
                        value = it.value ?: return@map null
                    )
                }
                .filterNotNull()
                .toCollection(destination = mutableListOf())
                .takeIf { it.isNotEmpty() }
        } else {
            null
        }
        // The referrer url falls back to "", and destination may stay null.
        val referrerData: VPTrackingTrafficDataDto.ReferrerDto? = if (referrerParameterValues.isNotEmpty()) {
            VPTrackingTrafficDataDto.ReferrerDto(
                url = referrerParameterValues.get("hostname") ?: "",
                destination = referrerParameterValues.get("path")
            )
        } else {
            null
        }
        val trafficData = VPTrackingTrafficDataDto(campaignData, partnerData, parametersData, referrerData)
        // Nothing is sent when the link carries none of the four parameter groups.
        if (trafficData.campaignDto == null && trafficData.partnerDto == null && trafficData.parametersDto == null && trafficData.referrerDto == null) return
        TrackingFacade.trackTrafficDataDto(trafficData = trafficData)
    }

    @JvmStatic
    fun trackKidsFeatureBoxClick(
        frame: VPFrame,
        isKidsContent: Boolean
    ) {
        val uiDto = VPTrackingUiDto(
            type2 = VPTrackingUiDto.Type2.BLOCK,
            action = VPTrackingUiDto.TrackingAction.LINK
        )
        // When isKidsContent is true, the background variant of the location is used.
        uiDto.location =
            if (isKidsContent)
                VPTrackingUiDto.ScreenType.KIDS_FEATURE_BOX_BG
            else
                VPTrackingUiDto.ScreenType.KIDS_FEATURE_BOX
        val contentDto = TrackingDtoFactory.createFrameContentDto(frame)
        // Sent straight to the engine: content data with no source, then the UI data.
        TrackingFacade.trackingEngine().
                trackEvent(VPTrackingEvent.KIDS_FEATURE_BOX_CLICK,
                    listOf(TrackingDtoMapper.toContentData(contentDto, null),
                        TrackingDtoMapper.toUiData(uiDto)))
    }

    @JvmStatic
    fun trackLoginStart(loginType: VPTrackingLoginDto.LoginType,
                        loginMethod: VPTrackingLoginDto.LoginMethod) {
        // The login method is stored on the engine before LOGIN_START is sent.
        TrackingFacade.trackingEngine().loginMethod = loginMethod
        TrackingFacade.trackLogin(VPTrackingEvent.LOGIN_START, loginType, null)
    }

    @JvmStatic
    fun trackButtonClick(action: VPTrackingUiDto.TrackingAction,
                         clientElement: String?,
                         asset: VPTrackingUiDto.Asset) {
        val uiDto = VPTrackingUiDto(
            clientElementType = clientElement,
            location = VPTrackingUiDto.ScreenType.VIEW,
            action = action,
            asset = asset,
            eventType = VPTrackingUiDto.TrackingEventType.CLICK,
            element = VPTrackingUiDto.ClientElement.BUTTON
        )
        TrackingFacade.trackUiInteraction(uiDto = uiDto)
    }

    @JvmStatic
    fun trackManageDevicesPage(title: ManageDevicesTitle,
                               type: PageType) {
        TrackingFacade.trackPageView(
            pageDto = VPTrackingPageDto(
                section = PageSection.MANAGE_DEVICES.value,
                name = PageAnalytics.MANAGE_DEVICES.value,
                title = title.value,
                type = type.value
            ),
            pageOptions = null
        )
    }

    @JvmStatic
    fun trackMessage(message: String?,
                     ids: List<String>?,
                     displayMode: String?,
                     linkDestination: String?,
                     i1: Int) {
        // Bit 4 of i1 drops the display mode, whatever was passed: i1 = 4 sends null, while i1 = 3
        // keeps displayMode.
        val displayModeValue = if ((i1 and 4) != 0) null else displayMode
        val messageDto = VPTrackingMessageDto(
            message,
            ids,
            displayModeValue,
            linkDestination,
            null
        )
        TrackingFacade.trackMessageDisplayed(messageDto = messageDto)
    }

    @JvmStatic
    fun trackToggleDownloadsEdit() {
        val eventObject = VPTrackingUiDto(
            clientElementType = VPTrackingUiDto.Icon.NONE.value,
            location = VPTrackingUiDto.ScreenType.DOWNLOADS,
            action = VPTrackingUiDto.TrackingAction.TOGGLE_MYLIBRARY_DOWNLOADS_EDIT,
            asset = VPTrackingUiDto.Asset.DOWNLOADS,
            eventType = VPTrackingUiDto.TrackingEventType.CLICK,
            element = VPTrackingUiDto.ClientElement.TOGGLE_DOWNLOADS_EDIT_BUTTON)
        TrackingFacade.trackUiInteraction(uiDto = eventObject)
    }

    @JvmStatic
    fun trackUserMenuClick(type: String?,
                           name: String) {
        val eventAsset = getMenuAsset(name)
        val eventObject = VPTrackingUiDto(
            clientElementType = type,
            location = VPTrackingUiDto.ScreenType.USER_MENU,
            action = VPTrackingUiDto.TrackingAction.OPEN,
            asset = eventAsset,
            eventType = VPTrackingUiDto.TrackingEventType.CLICK,
            element = VPTrackingUiDto.ClientElement.MENU_ITEM)
        TrackingFacade.trackUiInteraction(uiDto = eventObject)
    }

    @JvmStatic
    fun trackPage(page: Page) {
        val pageDto = TrackingDtoFactory.createPageDto(page)
        TrackingFacade.trackPageView(pageDto = pageDto, pageOptions = null)
    }

    @JvmStatic
    fun trackLongPressFrame(product: VPProduct,
                            listBlock: VPListBlock) {
        val blockDto = createListBlockDto(listBlock)
        val blockContent = createListBlockContent(product, listBlock)
        val eventObject = VPTrackingUiDto(
            clientElementType = VPTrackingUiDto.Icon.FRAME.value,
            location = VPTrackingUiDto.ScreenType.BLOCK,
            action = VPTrackingUiDto.TrackingAction.OPEN,
            asset = VPTrackingUiDto.Asset.OVERLAY,
            eventType = VPTrackingUiDto.TrackingEventType.LONG_PRESS,
            element = VPTrackingUiDto.ClientElement.FRAME
        )
        TrackingFacade.trackUiInteractionFrameContent(blockDto, blockContent, eventObject)
    }

    @JvmStatic
    fun trackProfileSelect(isKidsProfile: Boolean?) {
        // Only true selects WHOSWATCHING_PAGE; null is treated like false.
        val eventPriorityType = VPTrackingUiDto.ScreenType.WHOSWATCHING_PAGE
        val eventObject = VPTrackingUiDto(
            clientElementType = VPTrackingUiDto.Icon.PROFILE_NAME_LABEL.value,
            location = if(isKidsProfile == true)
                eventPriorityType
            else
                VPTrackingUiDto.ScreenType.PROFILES_MENU,
            action = VPTrackingUiDto.TrackingAction.SELECT,
            asset = VPTrackingUiDto.Asset.PROFILE,
            eventType = VPTrackingUiDto.TrackingEventType.CLICK,
            element = VPTrackingUiDto.ClientElement.SELECT_PROFILE_ICON
        )
        TrackingFacade.trackUiInteraction(uiDto = eventObject)
    }

    @JvmStatic
    fun trackSportsRightsPage(
        page: Page,
        product: VPProduct?,
        creative: VPTrackingContentDto.Creative?
    ) {
        var pageDto = TrackingDtoFactory.createPageDto(page)
        // The page title becomes the product title, or null without a product. The type is always
        // SPORTS_RIGHTS.
        pageDto = pageDto.copy(
            title = product?.title,
            type = PageType.SPORTS_RIGHTS.value
        )
        val contentDto: VPTrackingContentDto? = product?.let {
            TrackingDtoFactory.buildContentDto(it, creative, 4).copy(offerType = getOfferType(it))
        }
        TrackingFacade.trackPageFromDto(pageDto = pageDto)
        // The impression cache is cleared after the page view. registerImpressionListener then
        // stores fresh listeners for the next blocks instead of reusing old ones by id.
        GlobalCache.get("impression-cache")?.let {
            (it as MutableMap<String?, Any?>).clear()
        }
        if (contentDto != null) {
            // The content id is replaced with the house id. The payload carries the content data
            // both on its own and as a one-item list.
            val contentData = TrackingDtoMapper.toContentData(contentDto, ContentData.Source.VIEW)
                .copy(id = contentDto.houseId, houseId = contentDto.houseId)
            TrackingFacade.trackingEngine()
                .trackEvent(VPTrackingEvent.VIEW_DISPLAYED_CONTENT,
                    listOf(contentData, listOf(contentData)))
        } else {
            // Without a product, the view is reported with an empty payload.
            TrackingFacade.trackingEngine()
                .trackEvent(
                    VPTrackingEvent.VIEW_DISPLAYED,
                    emptyList())
        }
    }

    @JvmStatic
    fun trackSectionPage(
        product: VPProduct?,
        creative: VPTrackingContentDto.Creative?,
        type: String
    ) {
        val contentDto =
            product?.let {
                TrackingDtoFactory.buildContentDto(
                    it,
                    creative,
                    4
                ).copy(
                    offerType = getOfferType(it)
                )
            }
        VPTrackingEngine.updateViewData(TrackingFacade.trackingEngine(), true, type, 26)

        // As in trackSportsRightsPage, the impression cache is cleared, and the view event carries
        // content only when a product is given.
        GlobalCache.get("impression-cache")?.let {
            (it as MutableMap<String?, Any?>).clear()
        }
        contentDto?.let {
            val contentData = TrackingDtoMapper.toContentData(it, ContentData.Source.VIEW)
                .copy(id = it.houseId, houseId = it.houseId)
            TrackingFacade.trackingEngine().trackEvent(VPTrackingEvent.VIEW_DISPLAYED_CONTENT, listOf(contentData, listOf(contentData)))
        } ?: TrackingFacade.trackingEngine().trackEvent(
            VPTrackingEvent.VIEW_DISPLAYED,
            emptyList()
        )
    }

    @JvmStatic
    fun trackStream(
        event: VPTrackingEvent,
        playerModel: PlayerModel?,
        startMethod: VPTrackingStreamDto.StartMethod?
    ) {
        if (playerModel == null)
            return
        // No event is sent without a player model or a product.
        val product: VPProduct = playerModel.product ?: return
        val newCreative: VPTrackingContentDto.Creative =
            VPTrackingContentDto.Creative(
                size = VPTrackingContentDto.Creative.CreativeSize.X_LARGE,
                presentation = VPTrackingContentDto.Creative.CreativePresentation.PAGE,
                backgroundType = VPTrackingContentDto.Creative.CreativeBackgroundType.NO,
                background = VPTrackingContentDto.Creative.CreativeBackground.NO_BACKGROUND,
                sizes = emptyList()
            )
        // Autoplay writes position 1 onto the product itself, before the content DTO is built from
        // it. The change stays on the product after this call.
        if (VPTrackingStreamDto.StartMethod.AUTOPLAY == startMethod) {
            product.position = 1
        }
        val contentFeed: VPTrackingContentDto = TrackingDtoFactory.buildContentDto(product, newCreative, 4)
        val authResponse: VPPlaybackAuthorizationResponse? = playerModel.authorizationResponse
        val audioLanguage: String? = authResponse?.getPlaybackInfo()?.getAudioLanguage()
        val streamDto = TrackingDtoFactory.createStreamDto(product, startMethod, audioLanguage, playerModel.getProgress())
        // The content position is always 1, whatever the product position is.
        contentFeed.pos = 1
        TrackingFacade.trackingEngine().trackEvent(event, listOf(listOf(TrackingDtoMapper.toContentData(contentFeed, ContentData.Source.VIEW)),
            TrackingDtoMapper.toStreamData(streamDto)))
    }

    @JvmStatic
    fun trackStreamStart(playerModel: PlayerModel?,
                         startMode: VPTrackingStreamDto.StartMethod) {
        if(playerModel != null) {
            trackStream(VPTrackingEvent.STREAM_START, playerModel, startMode)
        }
        // The session timeout task is posted even when playerModel is null. The delay is
        // sessionTimeout in milliseconds.
        val engine = TrackingFacade.trackingEngine()
        engine.handler.postDelayed(VPTrackingEngine.TrackingEngineTask(engine.session), TimeConstants.sessionTimeout.inWholeMilliseconds)
    }

    @JvmStatic
    fun trackViewClick(
        action: VPTrackingUiDto.TrackingAction,
        asset: String?,
        eventAsset: VPTrackingUiDto.Asset,
        eventElement: VPTrackingUiDto.ClientElement
    ) {
        val eventObject = VPTrackingUiDto(
            clientElementType = asset,
            location = VPTrackingUiDto.ScreenType.VIEW,
            action = action,
            asset = eventAsset,
            eventType = VPTrackingUiDto.TrackingEventType.CLICK,
            element = eventElement
        )
        TrackingFacade.trackUiInteraction(uiDto = eventObject)
    }

    @JvmStatic
    fun trackHouseholdPage(title: ManageDevicesTitle,
                           type: PageType) {
        TrackingFacade.trackPageView(
            pageDto = VPTrackingPageDto(
                section = PageSection.HOUSEHOLD.value,
                name = PageAnalytics.HOUSEHOLD.value,
                title = title.value,
                type = type.value
            ),
            pageOptions = null
        )
    }

    @JvmStatic
    fun trackSportActionSheetClick(product: VPSportProduct,
                                   id: String?,
                                   action: VPTrackingUiDto.TrackingAction?) {
        val contentDto = TrackingDtoFactory.createSportContentDto(product, CreativeFactory.productCreativeContentSport(product, VPTrackingContentDto.Creative.CreativeSize.MODAL, VPTrackingContentDto.Creative.CreativePresentation.PAGE))
        val eventObject = VPTrackingUiDto(
            clientElementType = id,
            location = VPTrackingUiDto.ScreenType.ACTION_SHEET,
            action = action,
            asset = VPTrackingUiDto.Asset.CONTENT,
            eventType = VPTrackingUiDto.TrackingEventType.CLICK,
            element = VPTrackingUiDto.ClientElement.ACTION_SHEET_ITEM
        )
        TrackingFacade.trackUiInteractionContent(contentDto = contentDto, uiDto = eventObject)
    }

    @JvmStatic
    fun trackPromoNotificationClick(
        block: VPListBlock,
        product: VPProduct,
        id: String?,
        action: VPTrackingUiDto.TrackingAction?
    ) {
        // The sorting is overridden to SINGLE_PRODUCT_PROMO on top of the STANDARD block DTO.
        val blockDto = TrackingDtoFactory.createBlockDto(block, listOf(VPTrackingBlockDto.BlockCreativeType.STANDARD)).copy(sorting = VPTrackingBlockDto.BlockSorting.SINGLE_PRODUCT_PROMO.value)
        val contentDto = TrackingDtoFactory.buildContentDto(product, CreativeFactory.productCreativeContent(
            product, VPTrackingContentDto.Creative.CreativeSize.SMALL, CreativeFactory.blockPresentation(block)), 4)
        val eventObject = VPTrackingUiDto(
            clientElementType = id,
            location = VPTrackingUiDto.ScreenType.PROMO_BLOCK,
            action = action,
            asset = VPTrackingUiDto.Asset.CONTENT,
            eventType = VPTrackingUiDto.TrackingEventType.CLICK,
            element = VPTrackingUiDto.ClientElement.NOTIFICATION_BUTTON
        )
        TrackingFacade.trackUiInteractionFrameContent(blockDto, contentDto, eventObject)
    }

    @JvmStatic
    fun trackSportPlayClick(
        product: VPSportProduct,
        id: String?,
        eventElement: VPTrackingUiDto.ClientElement
    ) {
        val contentDto = TrackingDtoFactory.createSportContentDto(product, CreativeFactory.productCreativeContentSport(product, VPTrackingContentDto.Creative.CreativeSize.MODAL, VPTrackingContentDto.Creative.CreativePresentation.PAGE))
        val eventObject = VPTrackingUiDto(clientElementType = id,
            location = VPTrackingUiDto.ScreenType.ACTION_SHEET,
            action = VPTrackingUiDto.TrackingAction.PLAY,
            asset = VPTrackingUiDto.Asset.CONTENT,
            eventType = VPTrackingUiDto.TrackingEventType.CLICK,
            element = eventElement
        )
        TrackingFacade.trackUiInteractionContent(contentDto = contentDto, uiDto = eventObject)
    }

    @JvmStatic
    fun trackBlockSwipe(block: VPBlock,
                        isleft: Boolean) {
        // The block DTO is built with no creative types.
        val blockDto = TrackingDtoFactory.createBlockDto(block, null)
        val eventAction =
            if(isleft)
                VPTrackingUiDto.TrackingAction.NAVIGATE_LEFT
            else
                VPTrackingUiDto.TrackingAction.NAVIGATE_RIGHT

        val element = VPTrackingUiDto.ClientElement.BLOCK.value
        val uiDto = VPTrackingUiDto(
            clientElementType = element,
            location = VPTrackingUiDto.ScreenType.BLOCK,
            action = eventAction,
            asset = VPTrackingUiDto.Asset.BLOCK,
            eventType = VPTrackingUiDto.TrackingEventType.SWIPE,
            element = VPTrackingUiDto.ClientElement.BLOCK
        )
        TrackingFacade.trackBlockNavigation(uiDto = uiDto, block = blockDto)
    }
}
