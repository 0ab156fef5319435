/*
 * Builds the tracking DTOs for blocks, content, pages, streams, profiles and logins from app and
 * network models. Content DTOs come from a VPProduct, a VPSportProduct or a frame. The frame path
 * converts its first action's product into a VPProduct and reuses buildContentDto. The functions
 * keep no state of their own. buildContentDto relies on TrackingEvents.getOfferType for the offer
 * type and on formatDate for dates.
 */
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
import app.content2.ContentAction
import app.util2.formatDate
import java.util.Locale
import org.joda.time.DateTime
import org.json.JSONObject

/**
 * The tracking DTO builders, one object so that Kotlin and Java callers reach them as
 * TrackingMapper.build...().
 */
object TrackingMapper {

/**
 * Matching ignores case, because both sides are lowercased with Locale.ROOT. Both "Tve" and
 * "channels" give "section-channels", and an unknown name gives null.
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
 * Reports block.style as the type. buildBlockDtoByType below is identical except that it reports
 * block.type.
 */
fun buildBlockDtoByStyle(block: VPBlock, creative: List<VPTrackingBlockDto.BlockCreativeType>?): VPTrackingBlockDto {
    return VPTrackingBlockDto(
        id = block.id,
        pos = block.position,
        type = block.style,
        title = block.title,
        creative = creative
    )
}

@JvmStatic
fun buildBlockDtoByType(block: VPBlock, creative: List<VPTrackingBlockDto.BlockCreativeType>?): VPTrackingBlockDto {
    return VPTrackingBlockDto(
        id = block.id,
        pos = block.position,
        type = block.type,
        title = block.title,
        creative = creative
    )
}

/**
 * A frame without actions is described by its own tracking data.
 */
@JvmStatic
fun buildContentDtoFromFrame(frame: VPFrame): VPTrackingContentDto {

    // The first action's product is serialized with Gson and parsed back as a JSONObject into a
    // VPProduct, taking the frame's position. With no actions or no product, this is null and the
    // fallback below is used.
    val product = frame.actions.firstOrNull()?.product?.run { VPProduct(JSONObject(Gson().toJson(this)), "") }
        ?.apply { position = frame.position }

    // Frames with promo videos get a DYNAMIC background type and DYNAMIC_PROMO background, others
    // STATIC and STATIC_HERO. A PLAY first action adds the play-icon decorator.
    val creative = product?.run {
        buildContentDto(
            this, VPTrackingContentDto.Creative(
                size = VPTrackingContentDto.Creative.CreativeSize.LARGE,
                presentation = VPTrackingContentDto.Creative.CreativePresentation.PORTRAIT,
                backgroundType = if (frame.promoVideos != null) VPTrackingContentDto.Creative.CreativeBackgroundType.DYNAMIC else VPTrackingContentDto.Creative.CreativeBackgroundType.STATIC,
                background = when (frame.promoVideos) {
                    null -> VPTrackingContentDto.Creative.CreativeBackground.STATIC_HERO
                    else -> VPTrackingContentDto.Creative.CreativeBackground.DYNAMIC_PROMO
                },
                decorator = ArrayList<VPTrackingContentDto.Creative.CreativeDecorator>().apply {
                    if (frame.actions.getOrNull(0)
                            ?.type == ContentAction.PLAY
                    ) {
                        add(VPTrackingContentDto.Creative.CreativeDecorator.PLAY_ICON)
                    }
                }

            )
        )
    }

    // Without a product, the frame's own tracking data describes the content
    return creative ?: VPTrackingContentDto(
        originalTitle = frame.trackingInfo?.get(0)?.title ?: frame.title,
        _type = frame.trackingInfo?.get(0)?.type ?: frame.actions.firstOrNull()?.type?.value,
        pos = frame.position,
        title = frame.trackingInfo?.get(0)?.title ?: frame.title,
        available = if (frame.trackingInfo?.get(0)?.type.equals("collection", true))
            VPTrackingContentDto.Availability2.AVAILABLE else null,
        contentTypes = listOf(frame.trackingInfo?.get(0)?.type?.uppercase(Locale.ROOT) ?: ""),
        nentId = frame.trackingInfo?.get(0)?.id,
        price = 0.0,
        keys = null,
    )
}

fun buildPageDto(page: Page): VPTrackingPageDto {

    // No active section gives ("root", "root"). A "tvod" section reports sectionName "store", and
    // any other section reports its type. The pair's first value becomes sectionId and its second
    // sectionName, so a tvod section named X gives sectionId X and sectionName "store".
    val pageInfo =
        if (page.activeSection == null) Pair("root", "root") else when (page.activeSection?.type) {
            "tvod" -> Pair(page.activeSection?.name, "store")
            else -> Pair(page.activeSection?.name, page.activeSection?.type)
        }

    return VPTrackingPageDto(
        sectionName = pageInfo.second,
        sectionId = pageInfo.first,
        screenType = page.pageType,
        title = page.activeSection?.title ?: "Root",
        type = page.pageType,
        virtual = false
    )
}

/**
 * Builds the stream DTO from the product's type and its user-data progress. The start method,
 * session id and download flag are copied in as given.
 */
fun buildStreamDto(
    content: VPProduct,
    startMethod: VPTrackingStreamDto.StartMethod?,
    sessionGuid: String?,
    isDownload: Boolean
): VPTrackingStreamDto {
    val product = content

    // A missing progress gives playhead 0. seriesType prefers the user-data continue-watching
    // value over the product's own, and is lowercased with Locale.ROOT.
    return VPTrackingStreamDto(
        contentType = product.type,
        progress = product.productUserData?.productProgressData?.watchedElapsed ?: 0,
        startMethod = startMethod,
        state = (product.productUserData?.productContinueWatchingData?.continueWatchingType ?: product.continueWatchingSeriesType)
            ?.lowercase(Locale.ROOT),
        offline = isDownload,
        sessionId = sessionGuid
    )
}

@JvmStatic
fun buildContentDto(product: VPProduct, creative: VPTrackingContentDto.Creative? = null): VPTrackingContentDto {

    // publishDate is the availability start formatted yyyy-MM-dd. A price that does not parse as a
    // double becomes 0.0. starred is the string form of isStarred, so missing user data gives
    // "null".
    return VPTrackingContentDto(
        originalTitle = product.originalTitle,
        seriesHouseId = product.series?.seriesGuid,
        _type = product.type,
        contentTypes = listOf(TrackingEvents.getOfferType(product)),
        publishDate = formatDate("yyyy-MM-dd", product.availabilityStart.toDate()),
        starred = product.productUserData?.isStarred.toString(),
        houseId = product.guid,
        nentId = product.pageGuid,
        price = product.price.toDoubleOrNull() ?: 0.0,
        pos = product.position,

        available = when (product.mSystem?.availability) {
            // With no availability the offer is EXPIRED. With availability but no upcoming SVOD
            // window it is AVAILABLE. Otherwise it is UPCOMING.
            null -> VPTrackingContentDto.Availability2.EXPIRED
            else -> when (product.mSystem?.availability?.svodUpcoming) {
                null -> VPTrackingContentDto.Availability2.AVAILABLE
                else -> VPTrackingContentDto.Availability2.UPCOMING
            }
        },
        seriesState = when {
            // Episode type is compared to EPISODE's string form ignoring case. Episodes report
            // continueWatchingSubtype when set, else continueWatchingEpisodeType. Other types
            // report continueWatchingSeriesType, which may itself be null.
            product.type.equals(com.bratebex.network.dto.VPProduct.ProductType.EPISODE.toString(), true)
                    && product.continueWatchingSubtype != null -> product.continueWatchingSubtype
            product.type.equals(
                com.bratebex.network.dto.VPProduct.ProductType.EPISODE.toString(),
                true
            )
                    && product.continueWatchingSubtype == null -> product.continueWatchingEpisodeType
            !product.type.equals(
                com.bratebex.network.dto.VPProduct.ProductType.EPISODE.toString(),
                true
            ) && product.continueWatchingSeriesType != null -> product.continueWatchingSeriesType
            else -> null
        },
        creativeList = creative,
        title = product.title,
        episodeTitle = product.series?.episodeTitle,
        keys = null
    )
}

/**
 * Takes id and type from the profile data unchanged.
 */
fun buildProfileDto(data: VPProfileData): VPTrackingProfileDto {

    // created is parsed with toLong, treated by Joda DateTime as epoch milliseconds and formatted
    // yyyy-MM-dd. A missing created leaves creationDate null.
    return VPTrackingProfileDto(
        creationDate = data.created
            ?.run { formatDate("yyyy-MM-dd", DateTime(this.toLong()).toDate()) },
        id = data.id,
        type = data.type,
    )
}

/** The page view of the categories section's page (its section links and genre cards). */
val trackPicksForYou: VPTrackingPageDto
    get() = VPTrackingPageDto(sectionName = "section-categories", sectionId = "picks-for-you", title = "picks-for-you", type = "categories")

/**
 * A "tve" section, in any case, is reported with sectionName "channels". Other sections use their
 * type as sectionName, and the section's name becomes sectionId.
 */
fun buildPageDtoFromSection(section: VPSection): VPTrackingPageDto {

    return VPTrackingPageDto(
        sectionName = if (section.type.equals("tve", true)) "channels" else section.type,
        sectionId = section.name,
        title = section.title,
        type = section.type,
        virtual = false
    )
}

/**
 * Sport products are always reported AVAILABLE and carry no price, publish date or series fields.
 */
fun buildSportContentDto(
    product: VPSportProduct,
    creative: VPTrackingContentDto.Creative?
): VPTrackingContentDto {

    return VPTrackingContentDto(
        originalTitle = product.content?.originalTitle,
        _type = product.type,
        contentTypes = listOf(
            when (product.type) {
                "trailer" -> VPTrackingContentDto.OfferType.TRAILER.value
                "tvEvent" -> VPTrackingContentDto.OfferType.TVE.value
                else -> VPTrackingContentDto.OfferType.SVOD.value
            }
        ),
        houseId = product.system?.guid,
        nentId = product.pageGuid,
        pos = product.position,
        available = VPTrackingContentDto.Availability2.AVAILABLE,
        creativeList = creative,
        title = product.contentTitle,
        keys = null
    )
}

/**
 * loggedIn is set true whatever data holds. deviceKey prefixes the account country, falling back
 * to "SE" when data or its country is missing.
 */
fun buildLoginDto(data: VPUserData?, loginType: VPTrackingLoginDto.LoginType) = VPTrackingLoginDto(
    userId = data?.userId,
    loggedIn = true,
    countryCode = data?.accountCountry,
    type = loginType,
    deviceKey = ExoIdFormatter.sInstance.prefixExoId(data?.accountCountry ?: "SE")
)

/** buildContentDto with the creative left out when the caller has none. */
@JvmStatic
fun buildContentDtoOrDefault(product: VPProduct, creative: VPTrackingContentDto.Creative? = null) =
    buildContentDto(product, creative)
}
