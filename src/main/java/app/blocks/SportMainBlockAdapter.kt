/*
 * Shows a block's sport events as landscape cards of a single view type. onCreateViewHolder
 * inflates the card and resolves each required child view into a SportEventItemBinding, failing
 * with the missing view's resource name. onBindViewHolder resets the recycled card, then picks one
 * state: catch-up for a past start time, live with a progress bar, or an upcoming date label;
 * placeholders get only a placeholder image. When attached, the adapter asks the block style's
 * scroll strategy for a starting event and posts a scroll there. Badge colors and drawables are
 * resolved once per adapter.
 */
package app.blocks

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding2.SportEventItemBinding
import app.image.ImageLoader
import app.injection.formatTime
import app.injection.getSportTitle
import app.productpage.BlockTypeMapper
import app.productpage.ScrollStrategies
import app.resources.AttrResources
import app.resources.ColorResources
import app.resources.DimenIds
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.ViewIds
import app.resources2.StringResources
import app.resources3.ColorIds
import app.schedule.SectionFragment
import app.tvgrid.BaseAuthFragment
import app.ui2.ThemeUtils
import com.bratebex.networkV2.api.dto.page.sport.product.isLive
import app.ui2.setGone
import app.ui2.setInvisible
import app.ui2.setVisible
import com.google.android.material.imageview.ShapeableImageView
import com.bratebex.android.vc2.model.block.VPListBlock
import com.bratebex.android.vc2.model.isTypeSeriesOrEpisode
import com.bratebex.android.vc2.model.sport.VPSportEventModel
import image.transform.GradientTransformation
import org.joda.time.DateTime
import blocks.BaseProductAdapter

@StabilityInferred(parameters = 1)
class SportMainBlockAdapter(
    context: Context,
    listClickCallback: BaseAuthFragment,
    block: VPListBlock,
    sectionFragment: SectionFragment?
) : BaseProductAdapter<RecyclerView.ViewHolder>(context, listClickCallback, block, sectionFragment) {

    /**
     * Text colors are resolved once from the constructor context and reused in every bind.
     */
    private val liveTextColor = ContextCompat.getColor(context, ColorIds.bratebex_light)
    private val upcomingTextColor = ContextCompat.getColor(
        context, ColorResources.upcomingSportsBroadcastsBadgeTextColor
    )
    private val magentaBadgeRes = DrawableIds.badge_round_bratebex_magenta
    private val darkBadgeRes = DrawableIds.badge_round_bratebex_dark
    private val neutralBadgeRes = DrawableIds.badge_round_bratebex_neutral

    /**
     * Every position maps to the same type, so onCreateViewHolder ignores viewType and always
     * builds a sport card.
     */
    override fun getItemViewType(position: Int): Int {
        return BlockTypeMapper.BlockType.TYPE_SPORT_MAIN.ordinal
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Scroll to the event chosen by the scroll strategy of the block style
        val availableProducts = products.filter { !it.isPlaceholder }
        // Placeholders are dropped before asking the strategy, so the returned position indexes
        // the non-placeholder events in their original order.
        val scrollPos = ScrollStrategies.findScrollPosition(
            ScrollStrategies.strategyForStyle(style = block.style),
            sportEvents = availableProducts.map {
                // Each event carries the rights-page flag that onBindViewHolder also sets, so the
                // strategy sees the events as they will be bound.
                it.createSportProduct().apply {
                    accessedFromRightsPage = block.isSportRightBlock()
                }
            }
        )
        // Posting runs the scroll later on the view's message queue rather than during attachment;
        // the layout manager must be a LinearLayoutManager or the cast throws.
        recyclerView.post(
            ScrollToPositionRunnable(
                recyclerView.layoutManager as LinearLayoutManager,
                scrollPos,
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only SportMainViewHolder instances are created by onCreateViewHolder, so the cast holds
        // for holders of this adapter.
        holder as SportMainViewHolder
        val product = getProduct(position)
        // A placeholder clears the listeners a recycled card may still hold and shows the theme's
        // placeholder image, then returns; the other views keep whatever they showed before.
        if (product.isPlaceholder) {
            with(holder.viewBinding) {
                sectionBlockSportMainCatchupPlay.setOnClickListener(null)
                sectionBlockSportMainCatchupPlay.setOnLongClickListener(null)

                sportEventBadge.setOnClickListener(null)
                sportEventBadge.setOnLongClickListener(null)

                ImageLoader.setDrawableResource(
                    metadataTextBaseLayout, ThemeUtils.getThemeAttributeResourceId(
                        AttrResources.imagePlaceholder, metadataTextBaseLayout.context
                    )
                )
            }
            return
        }
        // The sport product is rebuilt on every bind, with the rights-page flag and logo URL set
        // before any view reads them.
        val sportProduct = product.createSportProduct().apply {
            accessedFromRightsPage = holder.listBlock.isSportRightBlock()
            sportLogoUrl = product.imageModel.getSportsLogoOrCenteredUrl()
        }
        val sportEndDate = sportProduct.epgEndTime
        val sportStartDate = sportProduct.epgStartTime
        // Read once, so the live progress below uses a single instant.
        val now = DateTime.now()
        val startTime = formatTime(sportEndDate)

        val live = sportProduct.isLive
        // A missing start time counts as not catch-up.
        val catchupFlag = sportStartDate?.isBeforeNow ?: false

        with(holder.viewBinding) {
            sportMainSecondaryTitle.isVisible = sportProduct.isUhd()
            sportLogo.text = formatTime(sportProduct.epgEndTime)
            sportLogo.isVisible = sportProduct.isLive()
            sportMainInfoView.text = sportProduct.contentCode
            sportEventMainTapstate.text = getSportTitle(sportProduct)
            // The sport logo is hidden for the sport-with-catchup style
            val logoUrl = sportProduct.sportLogoUrl
            with(sectionBlockSportMainLayout) {
                // The logo layout is hidden for the sport-with-catchup style, and the logo is
                // loaded only while it is visible, so no request is made for a hidden view.
                isVisible = sportProduct.blockStyle != "sport-with-catchup"

                if (isVisible) {
                    ImageLoader.instance.loadUrlWithPlaceholder(
                        sectionBlockSportMainLayout, logoUrl, -1
                    )
                }
            }
            with(metadataTextBaseLayout) {
                contentDescription = product.title
                // Series and episodes use getEvent169Url, everything else getHero169Url.
                val url = with(product.imageModel) {
                    if (product.isTypeSeriesOrEpisode) getEvent169Url() else getHero169Url()
                }
                // The image is requested at the xxlarge landscape dimensions with a gradient in
                // the given color and image_placeholder_light_metadata as its placeholder.
                val heightPixelDimens =
                    context.resources.getDimensionPixelSize(DimenIds.image_height_landscape_xxlarge)
                val widthPixelDimens = context.resources.getDimensionPixelSize(
                    DimenIds.image_width_landscape_xxlarge
                )
                val backgroundTransformation = GradientTransformation(
                    ContextCompat.getColor(context, ColorIds.black_eighty_percent_opacity)
                )
                ImageLoader.instance.loadWithTransform(
                    this,
                    url,
                    widthPixelDimens,
                    heightPixelDimens,
                    backgroundTransformation,
                    DrawableIds.image_placeholder_light_metadata
                )
            }
        }
        val ctx = mContext
        val liveColor = liveTextColor
        // Common reset for every non-placeholder bind: badges, progress, image and listeners
        // return to a neutral, non-clickable state so nothing from the card's previous event
        // survives, and each branch below enables only what it needs.
        with(holder.viewBinding) {
            productAuthProgressbar.setInvisible()
            rowLandscapeGallerySportMainProgressbar.setVisible()
            sportLogo.setTextColor(liveColor)
            sportLogo.setGone()
            sportMainInfoView.setTextColor(liveColor)
            rowLandscapeGalleryImageview.setInvisible()
            sportEventBadge.setImageDrawable(
                ContextCompat.getDrawable(ctx, DrawableIds.ic_more_info)
            )
            sectionBlockSportMainCatchupPlay.setOnClickListener(null)
            sectionBlockSportMainCatchupPlay.setOnLongClickListener(null)

            sportEventBadge.setOnClickListener(null)
            sportEventBadge.setOnLongClickListener(null)

            // A later setOnClickListener call makes a view clickable again, as
            // View.setOnClickListener does on Android.
            sportEventBadge.isClickable = false
            sportEventBadge.isLongClickable = false
        }
        // Checked before the live branch, so any event whose start time is already past gets the
        // catch-up badge here, whether or not it is live.
        if (catchupFlag) {
            with(holder.viewBinding) {
                with(rowLandscapeGallerySportMainProgressbar) {
                    text = ctx.getString(StringResources.sport_schedule_catchup_indicator)
                    setTextColor(liveColor)
                    setBackgroundResource(darkBadgeRes)
                }
                with(rowLandscapeGalleryImageview) {
                    setVisible()
                }
                // Catch-up and live both put the play listener on the catch-up play view and
                // product listeners on the event badge, then return.
                sectionBlockSportMainCatchupPlay.setOnClickListener(
                    ProductPlayButtonListener(
                        product, this@SportMainBlockAdapter,
                        rowLandscapeGalleryImageview, metadataBaseLayout
                    )
                )
                setProductClickListeners(sportEventBadge, product)
                return
            }
        } else if (live && sportEndDate != null && sportStartDate != null) {
            // Live events with both times set get the magenta live badge, the sport logo and the
            // progress bar.
            with(holder.viewBinding) {
                with(rowLandscapeGallerySportMainProgressbar) {
                    text = ctx.getString(StringResources.sport_schedule_live_indicator)
                    setTextColor(liveColor)
                    setBackgroundResource(magentaBadgeRes)
                }
                with(rowLandscapeGalleryImageview) {
                    setVisible()
                }
                sportLogo.setVisible()
                with(productAuthProgressbar) {
                    val totalDuration = (sportStartDate!!.millis - sportEndDate.millis).toFloat()
                    val elapsedDuration = (now.millis - sportEndDate.millis).toFloat()
                    val progress = ((elapsedDuration / totalDuration) * 100).toInt()
                    // The percentage also becomes the bar's content description, so accessibility
                    // services read the same number.
                    isVisible = true
                    setProgress(progress)
                    contentDescription = progress.toString()
                }
                sectionBlockSportMainCatchupPlay.setOnClickListener(
                    ProductPlayButtonListener(
                        product, this@SportMainBlockAdapter,
                        rowLandscapeGalleryImageview, metadataBaseLayout
                    )
                )
                setProductClickListeners(sportEventBadge, product)
                return
            }
        } else {
            // Upcoming events build their sport product from the adapter's block, the same block
            // every holder receives in onCreateViewHolder.
            val sportProduct = product.createSportProduct().apply {
                accessedFromRightsPage = block.isSportRightBlock()
            }
            // The suffix is added only for taped events that are neither on air nor live, giving a
            // label like "<date> <time> (<taped label>)"; otherwise the label is the date and time
            // alone.
            val tapedIndicatorText =
                if (sportProduct.isTaped() && !sportProduct.isOnAir() && !sportProduct.isLive()) {
                    " (${ctx.getString(StringResources.sport_schedule_taped_indicator)})"
                } else {
                    ""
                }

            with(holder.viewBinding) {
                val date = VPSportEventModel.getReadableStartDate(ctx, sportEndDate, null)
                val text = "$date $startTime$tapedIndicatorText"
                with(rowLandscapeGallerySportMainProgressbar) {
                    this.text = text
                    // Upcoming labels use the upcoming badge text color on the neutral badge
                    // instead of the live color.
                    setTextColor(upcomingTextColor)
                    setBackgroundResource(neutralBadgeRes)
                }
                // Here the catch-up play view gets the same product listeners as the badge rather
                // than a ProductPlayButtonListener.
                setProductClickListeners(sectionBlockSportMainCatchupPlay, product)
                setProductClickListeners(sportEventBadge, product)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated without attaching to the parent, since RecyclerView attaches item views itself.
        val view = inflater.inflate(
            LayoutIds.section_sport_main_block_updated_design, parent, false
        )

        // Every view of the layout is required
        fun missingView(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )

        ViewBindings.findChildViewById<ConstraintLayout>(view, ViewIds.metadata_base_layout)
            ?: missingView(ViewIds.metadata_base_layout)
        ViewBindings.findChildViewById<RelativeLayout>(view, ViewIds.metadata_text_base_layout)
            ?: missingView(ViewIds.metadata_text_base_layout)
        val productAuthProgressbar =
            ViewBindings.findChildViewById<ProgressBar>(view, ViewIds.product_auth_progressbar)
                ?: missingView(ViewIds.product_auth_progressbar)
        val rowLandscapeGalleryImageview =
            ViewBindings.findChildViewById<ShapeableImageView>(view, ViewIds.row_landscape_gallery_imageview)
                ?: missingView(ViewIds.row_landscape_gallery_imageview)
        val rowLandscapeGallerySportMainProgressbar =
            ViewBindings.findChildViewById<ProgressBar>(view, ViewIds.row_landscape_gallery_sport_main_progressbar)
                ?: missingView(ViewIds.row_landscape_gallery_sport_main_progressbar)
        val sectionBlockSportMainCatchupPlay =
            ViewBindings.findChildViewById<AppCompatImageView>(view, ViewIds.section_block_sport_main_catchup_play)
                ?: missingView(ViewIds.section_block_sport_main_catchup_play)
        // The layout's root must be a ConstraintLayout; any other root type makes this cast throw.
        val rootLayout = view as ConstraintLayout
        val sportEventBadge =
            ViewBindings.findChildViewById<TextView>(view, ViewIds.sport_event_badge)
                ?: missingView(ViewIds.sport_event_badge)
        val sportEventMainTapstate =
            ViewBindings.findChildViewById<View>(view, ViewIds.sport_event_main_tapstate)
                ?: missingView(ViewIds.sport_event_main_tapstate)
        val sportLogo =
            ViewBindings.findChildViewById<ImageView>(view, ViewIds.sport_logo)
                ?: missingView(ViewIds.sport_logo)
        val sportMainInfoView =
            ViewBindings.findChildViewById<ImageView>(view, ViewIds.sport_main_info_view)
                ?: missingView(ViewIds.sport_main_info_view)
        val sportMainSecondaryTitle =
            ViewBindings.findChildViewById<TextView>(view, ViewIds.sport_main_secondary_title)
                ?: missingView(ViewIds.sport_main_secondary_title)
        val sportMainStartTime =
            ViewBindings.findChildViewById<TextView>(view, ViewIds.sport_main_start_time)
                ?: missingView(ViewIds.sport_main_start_time)
        val sportMainTitle =
            ViewBindings.findChildViewById<TextView>(view, ViewIds.sport_main_title)
                ?: missingView(ViewIds.sport_main_title)
        val uhdBadge =
            ViewBindings.findChildViewById<ImageView>(view, ViewIds.uhd_badge)
                ?: missingView(ViewIds.uhd_badge)
        // Arguments are positional, so their order must match SportEventItemBinding's constructor.
        val viewBinding = SportEventItemBinding(
            rootLayout,
            productAuthProgressbar,
            rowLandscapeGalleryImageview,
            rowLandscapeGallerySportMainProgressbar,
            sectionBlockSportMainCatchupPlay,
            sportEventBadge,
            sportEventMainTapstate,
            sportLogo,
            sportMainInfoView,
            sportMainSecondaryTitle,
            sportMainStartTime,
            sportMainTitle,
            uhdBadge
        )
        // Each holder keeps the adapter's block, read in onBindViewHolder for the rights-page
        // flag.
        return SportMainViewHolder(
            viewBinding,
            block
        )
    }

    /**
     * Inner, so each holder keeps a reference to its adapter; it carries only the binding and
     * block for onBindViewHolder.
     */
    inner class SportMainViewHolder(
        val viewBinding: SportEventItemBinding,
        val listBlock: VPListBlock
    ) : RecyclerView.ViewHolder(viewBinding.root)

    override fun onBlockReloaded() {

    }
}
