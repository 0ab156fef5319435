package app.tracking2

import androidx.recyclerview.widget.RecyclerView
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.VPProductUtils
import com.bratebex.android.vc2.model.block.VPBlock
import com.bratebex.android.vc2.model.block.VPListBlock
import com.bratebex.android.vc2.model.hasAvailabilityInfo
import com.bratebex.android.vc2.model.isBlockStyleContinueWatching
import com.bratebex.android.vc2.model.isCatchUp
import com.bratebex.android.vc2.model.isTrailer
import com.bratebex.android.vc2.model.isTypeSport
import com.bratebex.networkV2.api.dto.page.sport.product.VPSportProduct
import com.bratebex.tracking.data.VPTrackingEvent
import com.bratebex.tracking.dto.VPTrackingContentDto.Creative
import com.bratebex.tracking.dto.VPTrackingContentDto.Creative.CreativeBackground
import com.bratebex.tracking.dto.VPTrackingContentDto.Creative.CreativeBackgroundType
import com.bratebex.tracking.dto.VPTrackingContentDto.Creative.CreativeDecorator
import com.bratebex.tracking.dto.VPTrackingContentDto.Creative.CreativePresentation
import com.bratebex.tracking.dto.VPTrackingContentDto.Creative.CreativeSize

// ── Block-level impression content builders ──────────────────────────────────
// Builds VPTrackingContentDto.Creative for products shown inside a block,
// based on the product and the view presentation.

internal fun productCreativeContent(
        product: VPProduct,
        creativeSize: CreativeSize,
        creativePresentation: CreativePresentation,
    ): Creative {
        // Order matters: promo videos win over a trailer, and both win over the presentation, so a
        // product with promo videos on a PAGE still reports DYNAMIC_PROMO.
        val creativeBackground =
            when {
                product.promoVideos != null -> CreativeBackground.DYNAMIC_PROMO
                product.isTrailer -> CreativeBackground.DYNAMIC_TRAILER
                creativePresentation == CreativePresentation.PAGE -> CreativeBackground.STATIC_HERO
                creativePresentation == CreativePresentation.MESSAGE -> CreativeBackground.NO_BACKGROUND
                else -> CreativeBackground.STATIC_SNAPSHOT
            }

        // Only promoVideos selects DYNAMIC. A trailer without promo videos gets the
        // DYNAMIC_TRAILER background but the STATIC type.
        val creativeBackgroundType =
            when {
                product.promoVideos != null -> CreativeBackgroundType.DYNAMIC
                creativePresentation == CreativePresentation.MESSAGE -> CreativeBackgroundType.NO
                else -> CreativeBackgroundType.STATIC
            }

        // Each check is independent and appends in a fixed order, so a product can carry several
        // decorators.
        val creativeDecorators =
            ArrayList<CreativeDecorator>().apply {
                if (product.productUserData.productProgressData.watchedElapsed > 0) {
                    add(CreativeDecorator.PROGRESS)
                }
                if (VPProductUtils.hasPriceBadge(product)) {
                    add(CreativeDecorator.PRICE)
                }
                // Any price badge also adds BADGE, so PRICE never appears without BADGE.
                if (VPProductUtils.hasPriceBadge(product) || product.isTypeSport || product.hasAvailabilityInfo) {
                    add(CreativeDecorator.BADGE)
                }
                // Continue-watching, live-now and catch-up products all get the play icon.
                if (product.isBlockStyleContinueWatching ||(product.isLiveNow()) || product.isCatchUp) {
                    add(CreativeDecorator.PLAY_ICON)
                }

            }

        return Creative(
            size = creativeSize,
            presentation = creativePresentation,
            backgroundType = creativeBackgroundType,
            background = creativeBackground,
            decorator = creativeDecorators,
        )
    }

/**
 * Builds a [Creative] for a sport product. Unlike regular products, sport products have no
 * decorators (progress, badge, price, play icon) and use a simpler background rule:
 * page → static hero, message → no background, other surfaces → static snapshot.
 * Message surfaces get the background type NO, all others STATIC.
 */
internal fun sportProductCreativeContent(
    product: VPSportProduct,
    creativeSize: CreativeSize,
    creativePresentation: CreativePresentation,
): Creative {
    val creativeBackground =
        when {
            creativePresentation == CreativePresentation.PAGE -> CreativeBackground.STATIC_HERO
            creativePresentation == CreativePresentation.MESSAGE -> CreativeBackground.NO_BACKGROUND
            else -> CreativeBackground.STATIC_SNAPSHOT
        }

    val creativeBackgroundType =
        when {
            creativePresentation == CreativePresentation.MESSAGE -> CreativeBackgroundType.NO
            else -> CreativeBackgroundType.STATIC
        }

    return Creative(
        size = creativeSize,
        presentation = creativePresentation,
        backgroundType = creativeBackgroundType,
        background = creativeBackground,
        decorator = emptyList(),
    )
}

/**
 * Only list blocks can be portrait. Every other block type reports LANDSCAPE.
 */
internal fun blockPresentation(block: VPBlock): CreativePresentation =
    when (block) {
        is VPListBlock -> {
            if (block.isPortrait()) CreativePresentation.PORTRAIT else CreativePresentation.LANDSCAPE
        }

        else -> CreativePresentation.LANDSCAPE
    }

/**
 * Sets a scroll listener on the RecyclerView to detect scroll interactions (swipes) and
 * tracks them with the given [event]. Direction is determined from the scroll distance
 * accumulated until the scroll stops.
 */
fun addBlockScrollTracking(
    recyclerView: RecyclerView,
    block: VPBlock,
    event: VPTrackingEvent,
) {
    // The block DTO is built once without creative types and reused for every swipe this listener
    // reports. Each call adds one more listener.
    val blockDto = TrackingMapper.buildBlockDtoByType(block, null)
    recyclerView.addOnScrollListener(
        ScrollInteractionTracker(blockDto, event),
    )
}
