/*
 * Turns a page block into a RecyclerView adapter, choosing the adapter class by the block's
 * runtime type and then by its style string. createBlockAdapter is the entry point. Featurebox and
 * list blocks are reused through adapterCache, so a later call with the same key returns the same
 * adapter instance. Section, hero, TVOD header and SoltaDor blocks get a new adapter on every
 * call. List blocks go through createListAdapter, which can rewrite block.products before
 * building: placeholders for lazy blocks, and sport items removed for starred styles. The
 * constructor's callbacks and listClickHandler are read at creation time, so later changes do not
 * reach adapters that were already built.
 */
package app.ui.blocks

import app.ui2.ThemeUtils
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.checkbox.HeroAdapter
import app.checkbox.VPMosaicGridLiteAdapter
import app.checkbox.PatternedGridAdapter
import app.blocks.BaseProductBlockAdapter
import app.blocks.BigRowAdapter
import app.blocks.ContinueWatchingAdapter
import app.blocks.FeatureBoxAdapter
import app.blocks.FeatureboxAdapter
import app.blocks.PlayerFeatureboxAdapter
import app.blocks.FeatureboxFrameAdapter
import app.blocks.LandscapeMetadataAdapter
import app.blocks.MosaicGridAdapter
import app.blocks.PortraitProductAdapter
import app.blocks.SectionNavigationAdapter
import app.blocks.SoltaDorAdapter
import app.blocks.SportLiveAdapter
import app.blocks.SportLivePlayerAdapter
import app.blocks.SportListAdapter
import app.blocks.SportMainBlockAdapter
import app.blocks.SportRightPromoAdapter
import app.blocks.SportSummaryAdapter
import app.blocks.SportsHighlightAdapter
import app.blocks.SportsRightAdapter
import app.blocks.StoreSinglePromoAdapter
import app.blocks.TopListGridAdapter
import app.blocks.RankedTopListGridAdapter
import app.blocks.TVODHeaderAdapter
import app.di.MediaControllerSender
import kotlinx.coroutines.flow.StateFlow
import app.logging2.AppLog
import app.player.state.PlayerState
import app.schedule.SectionFragment
import app.tvgrid.BaseAuthFragment
import com.bratebex.android.vc2.adapter.list.models.VPPlaceHolderProduct
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.block.HeroBlock
import com.bratebex.android.vc2.model.block.SectionBlock
import com.bratebex.android.vc2.model.block.SoltaDorBlock
import com.bratebex.android.vc2.model.block.StaticItem
import com.bratebex.android.vc2.model.block.TVODHeaderBlock
import com.bratebex.android.vc2.model.block.VPBlock
import com.bratebex.android.vc2.model.block.VPFeatureboxBlock
import com.bratebex.android.vc2.model.block.VPListBlock
import com.bratebex.featureflags.flags.RemoteConfig
import com.bratebex.networkV2.api.dto.page.base.VPSection
import featureflags.FeatureFlagManager
import logintv.isTablet

/**
 * Where an adapter needs a callback, a null one becomes a no-op: section and TVOD get empty
 * lambdas, and SoltaDor checks it with ?. at click time. productCallback is passed on as it is,
 * possibly null.
 */
class BlockAdapterFactory constructor(
    val lifecycleOwner: BaseAuthFragment,
    val listClickCallback: BaseAuthFragment,
    val clickHandler: SectionFragment?,
    val playerController: MediaControllerSender,
    val playerDisplay: PlayerState,
    val sectionCallback: ((VPSection) -> Unit)?,
    val tvodCallback: (() -> Unit)?,
    val soltaDorCallback: ((StaticItem) -> Unit)?,
    val productCallback: ((StateFlow<out VPProduct>) -> Unit)?
) {
    // Handler passed to list adapters; featurebox adapters use clickHandler instead.
    var listClickHandler: SectionFragment? = null
    /**
     * One map serves both caches. Featurebox entries are keyed by a prefixed or raw block id, and
     * list entries by the self link href. On a hit the adapter built for the earlier block object
     * is returned, and only list adapters have a field refreshed.
     */
    val adapterCache = HashMap<String?, RecyclerView.Adapter<*>>()
    val recycledViewPool = RecyclerView.RecycledViewPool()

    /**
     * Leaves clickHandler and all four callbacks null, so section and TVOD taps do nothing,
     * SoltaDor clicks are ignored and productCallback reaches list adapters as null.
     */
    constructor(
        lifecycleOwner: BaseAuthFragment,
        listClickCallback: BaseAuthFragment,
        playerController: MediaControllerSender,
        playerDisplay: PlayerState
    ) : this(lifecycleOwner, listClickCallback, null, playerController, playerDisplay, null, null, null, null)

    /**
     * Throws IllegalArgumentException for any block type not matched below. recyclerView is only
     * forwarded to createListAdapter, where only sport-live uses it.
     */
    fun <T : VPBlock> createBlockAdapter(context: Context, block: T, recyclerView: View): RecyclerView.Adapter<*> {
        AppLog.debugTagged("VPBlockAdapterFactory", "Creating adapter for style : ${block.style}")

        return when (block) {
            is VPFeatureboxBlock -> {
                // "children-featurebox" and "featurebox" blocks are cached per block id under a
                // style prefix. Other styles are cached per block id.
                val featureboxStyleCacheKey = when {
                    block.style == "children-featurebox" -> "VPKidsFeatureBoxAdapter${block.id}"
                    block.style == "featurebox" -> "VPFeatureBoxAdapter${block.id}"
                    else -> block.id
                }
                // The builder runs only on a cache miss, so a cached featurebox keeps the block it
                // was first built with. The "featurebox" style and any unlisted style fall through
                // to PlayerFeatureboxAdapter, which also receives the tablet flag and the player
                // objects.
                adapterCache.getOrPut(featureboxStyleCacheKey) {
                    when (block.style) {
                        "children-featurebox" -> FeatureBoxAdapter(
                            context,
                            block,
                            clickHandler
                        )

                        "themes-featurebox" -> FeatureboxFrameAdapter(
                            context,
                            block,
                            clickHandler
                        )

                        else -> PlayerFeatureboxAdapter(
                            context,
                            block,
                            context.isTablet(),
                            clickHandler,
                            playerController,
                            playerDisplay
                        )
                    }
                } as FeatureboxAdapter<*>
            }

            is SectionBlock -> {
                // Built fresh each call; with no sectionCallback, taps reach an empty lambda.
                SectionNavigationAdapter(context, block, sectionCallback ?: {})
            }

            is HeroBlock -> {
                HeroAdapter(block)
            }

            is VPListBlock -> {
                // Null when the block has no self link, which rules out caching below.
                val cacheKey = block.selfLink?.href
                // A hit replaces only listClickCallback. listClickHandler, lifecycleOwner and the
                // block stay as they were when the adapter was created.
                if (adapterCache.containsKey(cacheKey)) {
                    val adapter = adapterCache[cacheKey] as BaseProductBlockAdapter<*>
                    adapter.listClickCallback = listClickCallback
                    adapter
                } else {
                    val adapter = createListAdapter(context, block, recyclerView)
                    // Null or empty keys are never stored, so list blocks without a self link
                    // always get a fresh adapter. Nor is an adapter chosen over a lazy block's
                    // placeholders, so the block's next bind chooses by its loaded products.
                    if (!cacheKey.isNullOrEmpty() && block.products.none { it.isPlaceholder }) {
                        adapterCache[cacheKey] = adapter
                    }
                    adapter
                }
            }

            is TVODHeaderBlock -> {
                // Built fresh each call; with no tvodCallback, the header's action does nothing.
                TVODHeaderAdapter(context, block, tvodCallback ?: {})
            }

            is SoltaDorBlock -> {
                // Throws if statics is empty; only the first static item is shown. Its button
                // hands the callback this card's item.
                val staticItem = block.statics[0]
                // soltaDorCallback is read with ?. when the button is pressed, so a null callback
                // leaves the button inert.
                SoltaDorAdapter(context, staticItem) { soltaDorCallback?.invoke(staticItem) }
            }

            else -> throw IllegalArgumentException("Unknown block type: $block")
        }
    }

    /**
     * Never reads or writes adapterCache. It changes block.products in place for lazy blocks and
     * starred styles, so the caller sees the altered list afterwards.
     */
    fun createListAdapter(
        context: Context,
        block: VPListBlock,
        recyclerView: View?
    ): BaseProductBlockAdapter<*> {
        if (block.isLazyLoaded) {
            val itemCount = when (block.style) {
                "mosaic-grid-lite" -> 8
                else -> 4
            }
            // Replaces whatever products the block held on every call: 8 placeholders for
            // mosaic-grid-lite, 4 for other styles. Because this runs before the cache check in
            // createBlockAdapter, a block still flagged lazy is never cached. The ArrayList keeps
            // the list mutable for the starred-style removeAll below.
            block.products = ArrayList<VPProduct>(List(itemCount) { VPPlaceHolderProduct() })
        }
        return when (block.style) {

            "children-single-product-promo", "store-single-product-promo", "promotional-list" -> {
                StoreSinglePromoAdapter(
                    context = context,
                    listClickCallback = listClickCallback,
                    block = block,
                    playerController = playerController,
                    display = playerDisplay
                )
            }

            "watching-starred", "children-watching" -> ContinueWatchingAdapter(
                context,
                listClickCallback,
                block,
                listClickHandler,
                lifecycleOwner,
                productCallback
            )

            "toplist-block" -> if (FeatureFlagManager
                    .isEnabled(RemoteConfig.TOPLIST_NEW_DESIGN_PHONES) && !context.isTablet()
            ) {
                // Only phones with the remote flag on get the ranked design; tablets always get
                // TopListGridAdapter.
                RankedTopListGridAdapter(
                    context,
                    listClickCallback,
                    block,
                    listClickHandler,
                    lifecycleOwner,
                    productCallback
                )
            } else {
                TopListGridAdapter(context, listClickCallback, block, listClickHandler)
            }

            "mosaic-grid-lite" -> VPMosaicGridLiteAdapter(
                context,
                block,
                lifecycleOwner,
                playerController,
                playerDisplay,
                listClickCallback,
                listClickHandler,
                context.isTablet(),
                ThemeUtils.isLandscape(context),
            )

            "mosaic-grid-v1" ->
                if (block.products.size < 5)
                    // The size test sees products after the lazy step. A lazy mosaic-grid-v1 block
                    // holds 4 placeholders, 4 < 5, so it lands here, and it is built without
                    // productCallback.
                    PortraitProductAdapter(
                        context,
                        listClickCallback,
                        block,
                        listClickHandler,
                        lifecycleOwner,
                        null
                    )
                else {
                    // Five or more products, for example a loaded block with 6, get the mosaic
                    // layout.
                    MosaicGridAdapter(context, listClickCallback, block, listClickHandler)
                }

            "upcoming" -> BigRowAdapter(context, listClickCallback, block, null)

            "patterned-grid" -> PatternedGridAdapter(
                context,
                block,
                lifecycleOwner,
                listClickCallback,
                listClickHandler
            )

            "episode-list" -> LandscapeMetadataAdapter(context, listClickCallback, block, null)

            "sport-live" -> SportLiveAdapter(
                context,
                listClickCallback,
                block,
                listClickHandler,
                recyclerView
            )

            "sport-list" -> SportListAdapter(context, listClickCallback, block, listClickHandler)

            "sport-summary" -> SportSummaryAdapter(context, listClickCallback, block, listClickHandler)

            "sport-right-single-product-promo", "sport-single-product-promo" -> SportRightPromoAdapter(
                context, listClickCallback, block, listClickHandler
            )

            "sport-rights" -> SportsRightAdapter(context, listClickCallback, block, listClickHandler)

            "sports-team-game-highlights-clips" ->
                SportsHighlightAdapter(context, listClickCallback, block, listClickHandler)

            "sport-with-catchup", "sport-main-catchup", "sport-main" -> SportMainBlockAdapter(
                context,
                listClickCallback,
                block,
                listClickHandler
            )

            "sport-live-player" -> SportLivePlayerAdapter(
                context,
                listClickCallback,
                block,
                playerController,
                playerDisplay
            )

            else -> {
                // For starred styles, sport products are removed from block.products in place
                // before the adapter sees them. For example, 3 films plus 2 sport items leave 3.
                // The cast needs products to be mutable at runtime, which the lazy step's
                // ArrayList guarantees.
                if (block.style in StarredListStyles.STARRED_STYLES) {
                    (block.products as MutableList<VPProduct>).removeAll(ProductSportFilter())
                }

                // Fallback for starred styles and for any style string not matched above,
                // including unknown ones.
                PortraitProductAdapter(
                    context,
                    listClickCallback,
                    block,
                    listClickHandler,
                    lifecycleOwner,
                    productCallback
                )
            }
        }
    }
}
