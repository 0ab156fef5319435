package app.tracking2

import com.google.gson.Gson
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.availabilityStart
import com.bratebex.android.vc2.model.originalTitle
import com.bratebex.android.vc2.model.price
import com.bratebex.android.vc2.model.series
import com.bratebex.android.vc2.model.block.VPBlock
import com.bratebex.network.features.login.VPUserData
import com.bratebex.networkV2.api.dto.login.userprofile.VPProfileData
import com.bratebex.networkV2.api.dto.page.base.VPSection
import com.bratebex.networkV2.api.dto.page.sport.product.VPSportProduct
import com.bratebex.tracking.dto.VPTrackingBlockDto
import com.bratebex.tracking.dto.VPTrackingContentDto
import com.bratebex.tracking.dto.VPTrackingLoginDto
import com.bratebex.tracking.dto.VPTrackingPageDto
import com.bratebex.tracking.dto.VPTrackingProfileDto
import com.bratebex.tracking.dto.VPTrackingStreamDto
import app.content.Page
import app.frame.VPFrame
import app.url.ExoIdFormatter
import uimodel.ProductUiModel
import util.formatDate
import java.util.Locale
import org.joda.time.DateTime
import org.json.JSONObject

/**
 * The tracking DTO builders, one object so that Kotlin and Java callers reach them as
 * TrackingMapper.build...().
 */
object TrackingMapper {

/**
 * Both sides are lowercased with Locale.ROOT, so the match ignores case and does not depend on the
 * device locale. "TVE" and "CHANNELS" both give "section-channels". Unknown names give null.
 */
fun sectionAnalyticsName(name: String): String? {
    return when (name.lowercase(Locale.ROOT)) {
        "SPORT".lowercase(Locale.ROOT) -> "section-sport"
        "SERIES".lowercase(Locale.ROOT) -> "section-series"
        "KIDS".lowercase(Locale.ROOT) -> "section-kids"
        "TVE".lowercase(Locale.ROOT), "CHANNELS".lowercase(Locale.ROOT) -> "section-channels"
        "MOVIES".lowercase(Locale.ROOT) -> "section-movie"
        "RENTAL".lowercase(Locale.ROOT) -> "section-store"
        "CATEGORIES".lowercase(Locale.ROOT) -> "section-categories"
        else -> null
    }
}

/**
 * The tracked block name comes from the block's style. buildBlockDtoByType uses its type instead.
 */
fun buildBlockDtoByStyle(block: VPBlock, creative: List<VPTrackingBlockDto.BlockCreativeType>?): VPTrackingBlockDto {
    return VPTrackingBlockDto(
        blockId = block.id,
        order = block.position,
        name = block.style,
        title = block.title,
        creativeType = creative
    )
}

@JvmStatic
fun buildBlockDtoByType(block: VPBlock, creative: List<VPTrackingBlockDto.BlockCreativeType>?): VPTrackingBlockDto {
    return VPTrackingBlockDto(
        blockId = block.id,
        order = block.position,
        name = block.type,
        title = block.title,
        creativeType = creative
    )
}

/**
 * Reads frame.actions[0] without a check, so the frame must have at least one action or this
 * throws.
 */
@JvmStatic
fun buildContentDtoFromFrame(frame: VPFrame): VPTrackingContentDto {

    // The frame product is turned into a VPProduct by a Gson-to-JSONObject round trip. Its
    // position is then overwritten with the frame's row position.
    val product = frame.actions[0].product?.run { VPProduct(JSONObject(Gson().toJson(this)), "") }
        ?.apply { position = frame.position }

    val creative = product?.run {
        buildContentDto(
            this, VPTrackingContentDto.Creative(
                size = VPTrackingContentDto.Creative.CreativeSize.LARGE,
                presentation = VPTrackingContentDto.Creative.CreativePresentation.PORTRAIT,
                backgroundType = if (frame.promoVideos != null) VPTrackingContentDto.Creative.CreativeBackgroundType.DYNAMIC else VPTrackingContentDto.Creative.CreativeBackgroundType.STATIC,
                background = when (frame.promoVideos) {
                    // Background and backgroundType both follow promoVideos: static hero when
                    // absent, dynamic promo when present.
                    null -> VPTrackingContentDto.Creative.CreativeBackground.STATIC_HERO
                    else -> VPTrackingContentDto.Creative.CreativeBackground.DYNAMIC_PROMO
                },
                decorator = ArrayList<VPTrackingContentDto.Creative.CreativeDecorator>().apply {
                    // The play icon decorator is added only when the first action is PLAY.
                    // Otherwise the list stays empty.
                    if (frame.actions.getOrNull(0)
                            ?.type == ProductUiModel.PLAY
                    ) {
                        add(VPTrackingContentDto.Creative.CreativeDecorator.PLAY_ICON)
                    }
                }

            )
        )
    }

    // Without a product, the frame's own tracking data describes the content
    return creative ?: VPTrackingContentDto(
        contentTitle = frame.trackings?.get(0)?.title ?: frame.title,
        contentType = frame.trackings?.get(0)?.type ?: frame.actions[0].type.value,
        contentSubtype = "",
        contentRowPosition = frame.position,
        contentTitleForAnalytics = frame.trackings?.get(0)?.title ?: frame.title,
        offerType = if (frame.trackings?.get(0)?.type.equals("collection", true))
            VPTrackingContentDto.OfferType.AVAILABLE else null,
        productIds = listOf(frame.trackings?.get(0)?.type?.uppercase(Locale.ROOT) ?: ""),
        contentPageId = frame.trackings?.get(0)?.id,
        priceHighestAvailable = 0.0,
        contentAttributes = null,
    )
}

fun buildPageDto(page: Page): VPTrackingPageDto {

    // The pair is (subsection, section). Without an active section both are "root". A "tvod"
    // section reports section "store", and any other section reports its category.
    val pageInfo =
        if (page.activeSection == null) Pair("root", "root") else when (page.activeSection?.type) {
            "tvod" -> Pair(page.activeSection?.name, "store")
            else -> Pair(page.activeSection?.name, page.activeSection?.category)
        }

    return VPTrackingPageDto(
        section = pageInfo.second,
        subsection = pageInfo.first,
        attributeSetTitle = page.pageType,
        attributeTitle = page.activeSection?.title ?: "Root",
        attributeUrlName = page.pageType,
        isFinal = false
    )
}

fun buildStreamDto(
    product: VPProduct,
    startMethod: VPTrackingStreamDto.StartMethod?,
    streamId: String?,
    userInterruptedOnPreRoll: Boolean
): VPTrackingStreamDto {

    // A missing progress gives playhead 0. seriesType prefers the user-data continue-watching
    // value over the product's own, and is lowercased with the default locale.
    return VPTrackingStreamDto(
        streamType = product.type,
        playheadPositionMs = product.productUserData?.progress?.playheadPosition ?: 0,
        startMethod = startMethod,
        seriesType = (product.productUserData?.continueWatching?.seriesType ?: product.continueWatchingSeriesType)
            ?.lowercase(Locale.getDefault()),
        userInterrupted = userInterruptedOnPreRoll,
        streamId = streamId
    )
}

/**
 * A missing or non-numeric price is reported as 0.0.
 */
@JvmStatic
fun buildContentDto(product: VPProduct, creative: VPTrackingContentDto.Creative? = null): VPTrackingContentDto {

    return VPTrackingContentDto(
        contentTitle = product.originalTitle,
        seriesTitle = product.series?.title,
        contentType = product.type,
        productIds = listOf(contentTypeOf(product)),
        releaseDate = formatDate("yyyy-MM-dd", product.availabilityStart.toDate()),
        guid = product.productUserData?.watched.toString(),
        contentId = product.guid,
        contentPageId = product.pageGuid,
        priceHighestAvailable = product.price?.toDoubleOrNull() ?: 0.0,
        contentRowPosition = product.position,

        offerType = when (product.mSystem?.availability) {
            // With no availability the offer is EXPIRED. With availability but no
            // productAvailability it is AVAILABLE. Otherwise it is UPCOMING.
            null -> VPTrackingContentDto.OfferType.EXPIRED
            else -> when (product.mSystem?.availability?.productAvailability) {
                null -> VPTrackingContentDto.OfferType.AVAILABLE
                else -> VPTrackingContentDto.OfferType.UPCOMING
            }
        },
        continueType = when {
            // The episode check compares against EPISODE's toString ignoring case. Episodes use
            // continueWatchingSubtype and fall back to continueWatchingEpisodeType.
            product.type.equals(com.bratebex.network.dto.VPProduct.ProductType.EPISODE.toString(), true)
                    && product.continueWatchingSubtype != null -> product.continueWatchingSubtype
            product.type.equals(
                com.bratebex.network.dto.VPProduct.ProductType.EPISODE.toString(),
                true
            )
                    && product.continueWatchingSubtype == null -> product.continueWatchingEpisodeType
            // Non-episodes use continueWatchingSeriesType. Null when that is absent.
            !product.type.equals(
                com.bratebex.network.dto.VPProduct.ProductType.EPISODE.toString(),
                true
            ) && product.continueWatchingSeriesType != null -> product.continueWatchingSeriesType
            else -> null
        },
        creative = creative,
        contentTitleForAnalytics = product.title,
        contentTypeForAnalytics = product.series?.type,
        contentAttributes = null
    )
}

/**
 * registrationDate is read as epoch milliseconds and formatted as yyyy-MM-dd. A null date stays
 * null, and a non-numeric string throws from toLong.
 */
fun buildProfileDto(data: VPProfileData): VPTrackingProfileDto {

    return VPTrackingProfileDto(
        registrationDate = data.registrationDate
            ?.run { formatDate("yyyy-MM-dd", DateTime(this.toLong()).toDate()) },
        gender = data.gender,
        age = data.age,
    )
}

/**
 * A "tve" section, matched ignoring case, is reported as "channels". Any other section reports its
 * category.
 */
fun buildPageDtoFromSection(section: VPSection): VPTrackingPageDto {

    return VPTrackingPageDto(
        section = if (section.type.equals("tve", true)) "channels" else section.category,
        subsection = section.name,
        attributeTitle = section.title,
        attributeUrlName = section.type,
        isFinal = false
    )
}

/**
 * Sport content is always AVAILABLE. The type is matched case-sensitively: "trailer" gives
 * TRAILER, "tvEvent" gives TVE, anything else gives SVOD.
 */
fun buildSportContentDto(
    product: VPSportProduct,
    creative: VPTrackingContentDto.Creative?
): VPTrackingContentDto {

    return VPTrackingContentDto(
        contentTitle = product.originalTitle,
        contentType = product.type,
        productIds = listOf(
            when (product.type) {
                "trailer" -> VPTrackingContentDto.ContentType.TRAILER.value
                "tvEvent" -> VPTrackingContentDto.ContentType.TVE.value
                else -> VPTrackingContentDto.ContentType.SVOD.value
            }
        ),
        contentId = product.guid,
        contentPageId = product.pageGuid,
        contentRowPosition = product.position,
        offerType = VPTrackingContentDto.OfferType.AVAILABLE,
        creative = creative,
        contentTitleForAnalytics = product.title,
        contentAttributes = null
    )
}

/**
 * loggedIn is always true. With no data or no country, the username is prefixed from "SE".
 */
fun buildLoginDto(data: VPUserData?, loginType: VPTrackingLoginDto.LoginType) = VPTrackingLoginDto(
    userId = data?.userId,
    loggedIn = true,
    displayUsername = data?.accountCountry,
    loginType = loginType,
    username = ExoIdFormatter.sInstance.prefixExoId(data?.accountCountry ?: "SE")
)

/** buildContentDto with the creative left out when the caller has none. */
@JvmStatic
fun buildContentDtoOrDefault(product: VPProduct, creative: VPTrackingContentDto.Creative? = null) =
    buildContentDto(product, creative)
}
