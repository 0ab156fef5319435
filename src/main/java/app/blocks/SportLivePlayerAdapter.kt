/*
 * Shows a block's sport events in a live player row, one layout per item. Each bind fills the
 * title, time range, UHD badge, logo and landscape image, and wires three click targets. It also
 * asks the fragment to start playback for the item while the InactivityTimer is neither finished
 * nor ticking. No FeatureBoxListHost is passed to the base, so attaching registers with no host.
 */
package app.blocks

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.SportEventBinding
import app.di.MediaControllerSender
import app.image.ImageLayout
import app.image.ImageLoader
import app.injection.formatTime
import app.player.state.PlayerState
import com.bratebex.android.R
import app.tvgrid.BaseAuthFragment
import com.bratebex.android.tracking.facade.SportsBlockTrackingHandler
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.block.VPListBlock
import com.bratebex.android.vc2.model.formatTitle
import com.bratebex.android.vc2.model.originalTitle
import com.bratebex.tracking.dto.VPTrackingUiDto

/** Adapter for the sport live player block  */
class SportLivePlayerAdapter(
    context: Context,
    listClickCallback: BaseAuthFragment,
    block: VPListBlock,
    playerController: MediaControllerSender,
    display: PlayerState,
) : BaseProductBlockAdapter<RecyclerView.ViewHolder>(context, listClickCallback, block, null) {
    val adapterContext: Context = context
    val clickCallback: BaseAuthFragment
    @JvmField val playerController: MediaControllerSender
    val display: PlayerState
    /**
     * Created in init with this adapter; its finished and ticking flags gate autoplay in
     * onBindViewHolder.
     */
    val playerState: InactivityTimer

    fun createTrackingHandler(product: VPProduct): SportsBlockTrackingHandler {
        return SportsBlockTrackingHandler(
            block,
            product,
            VPTrackingUiDto.Location.LIVE_PLAYER_BLOCK,
            VPTrackingUiDto.Element.LIVE_BUTTON, null
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = inflater.inflate(
            R.layout.section_block_sport_live_player_updated_design_item,
            parent, false
        )
        return SportViewHolder(
            SportEventBinding.bind(view),
            clickCallback
        )
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int
    ) {
        val viewHolder = holder as SportViewHolder
        val product = getProduct(position)
        // The sport product carries the rights-page flag and the logo URL; in this method only its
        // UHD check is read.
        val sportProduct = product.createSportProduct()
        sportProduct.accessedFromRightsPage = block.isSportRightBlock()
        val sportLogoUrl = product.imageModel.getSportsLogoUrl()
        sportProduct.sportLogoUrl = sportLogoUrl

        val binding = viewHolder.binding
        if (binding != null) {
            binding.sportTitle.setText(product.title)
            // The start and end times are joined with " - ", followed by a space, the format
            // title, " | " and the original title.
            binding.sportSubtitle.setText(
                formatTime(product.epgStart) +
                        " - " +
                        formatTime(product.epgEnd) +
                        " " +
                        product.formatTitle + " | " + product.originalTitle
            )
            binding.uhdBadge.visibility =
                if (sportProduct.isUhd()) View.VISIBLE else View.GONE

            ImageLoader.instance.loadUrlWithPlaceholder(
                binding.sportLogo, sportLogoUrl, -1)
            ImageLoader.instance.loadWithScale(
                binding.livePlayerImageView,
                product.imageModel.getLandscapeUrl(),
                ImageLayout.LANDSCAPE_FULLWIDTH
            )
            // Alpha is reset to fully opaque on each bind, so a recycled view always starts
            // opaque.
            binding.livePlayerImageView.alpha = 1f
        }

        // The whole card, the play-TV button and the main info view each get their own listener;
        // the play button's listener carries tracking for the live player block and the live
        // button.
        binding!!.root.setOnClickListener(ProductTrackedClickListener(this, product))
        binding.sectionBlockSportMainPlayTv.setOnClickListener(
            SportsBlockClickListener(
                listClickCallback,
                product,
                createTrackingHandler(product)
            )
        )
        setProductClickListeners(binding.sportMainInfoView, product)
        // Runs on every bind while the timer is idle, passing the product and a PromoStreamBinder
        // for this holder.
        if (!playerState.finished && !playerState.ticking) {
            listClickCallback.onProductPlay(
                block.products[position], PromoStreamBinder(viewHolder, this)
            )
        }
    }

    override fun getItemViewType(position: Int): Int {
        // There is only one view type, and its layout id doubles as the type.
        return R.layout.section_block_sport_live_player_updated_design_item
    }

    /**
     * The constructor unwraps binding with !!, so a null binding throws here; listClickCallback is
     * accepted but not stored.
     */
    class SportViewHolder(val binding: SportEventBinding?, listClickCallback: BaseAuthFragment) :
        RecyclerView.ViewHolder(
            binding!!.root
        ) {
        var logoUri: Uri? = null
        var posterUri: Uri? = null
    }

    /**
     * Runs after the property initializers above, so adapterContext is already set when
     * InactivityTimer receives this adapter.
     */
    init {
        this.clickCallback = listClickCallback
        this.playerController = playerController
        this.display = display
        this.playerState = InactivityTimer(this)
    }
}
