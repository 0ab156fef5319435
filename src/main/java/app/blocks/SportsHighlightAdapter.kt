/*
 * Shows a block's sport highlight clips as items with a title, secondary text, duration, landscape
 * image and watched progress. onBindViewHolder either resets an item to a placeholder state or
 * delegates to the holder's bindProduct. The only holder it creates is ClipHighlightViewHolder,
 * which reaches the adapter's clickCallback as an inner class. A tap on a bound item goes to
 * HighlightPlayClickListener together with the item's circular progress bar.
 */
package app.blocks

import app.ui2.ThemeUtils
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoader
import app.productpage.BlockTypeMapper
import com.bratebex.android.R
import app.schedule.SectionFragment
import app.tvgrid.BaseAuthFragment
import com.bratebex.android.databinding.SectionBlockSportSummaryTeamHighlightsItemBinding
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.block.VPListBlock
import com.bratebex.android.vc2.model.readableLength
import app.ui2.setTextOrHide

class SportsHighlightAdapter(
    context: Context,
    listClickCallback: BaseAuthFragment,
    block: VPListBlock,
    schedule: SectionFragment?
) : BaseProductBlockAdapter<SportsHighlightAdapter.HighlightViewHolder>(context, listClickCallback, block, schedule) {

    /**
     * Stored as a property so the inner ClipHighlightViewHolder can pass it on, since a plain
     * constructor parameter is not visible inside an inner class.
     */
    val clickCallback: BaseAuthFragment = listClickCallback

    override fun getItemViewType(position: Int): Int {
        return BlockTypeMapper.BlockType.TYPE_SPORTS_GAME_HIGHLIGHT_CLIPS.ordinal
    }

    override fun onBindViewHolder(holder: HighlightViewHolder, position: Int) {
        val product = getProduct(position)
        if (product.isPlaceholder()) {
            // Placeholder items show an empty title and placeholder image and are not clickable.
            holder.binding?.let { binding ->
                binding.sportSummaryTitle.text = ""
                binding.sportSummarySecondaryTitle.text = ""
                binding.sportSummaryDuration.text = ""
                // Both progress views are hidden because a recycled view may still show a previous
                // product's watched state.
                binding.watchedProgressComplete.visibility = View.GONE
                binding.watchedProgressbar.visibility = View.GONE
                val eventImage = binding.sportSummaryBlockEventImage
                ImageLoader.setDrawableResource(
                    eventImage,
                    ThemeUtils.getThemeAttributeResourceId(R.attr.imagePlaceholder, eventImage.context)
                )
                // Cleared so accessibility services do not read out the title of the product this
                // view showed before.
                eventImage.contentDescription = null
                val tapState = binding.sportSummaryBlockItemTapstate
                tapState.setOnClickListener(null)
                tapState.setOnLongClickListener(null)
            }
            // Returning here keeps bindProduct from running for a placeholder.
            return
        }
        holder.bindProduct(product)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HighlightViewHolder {
        return ClipHighlightViewHolder(
            SectionBlockSportSummaryTeamHighlightsItemBinding.inflate(inflater, parent, false)
        )
    }


    /**
     * binding is nullable in the type but dereferenced with !! for the root view, so constructing
     * a holder with null throws at once.
     */
    abstract class HighlightViewHolder(
        val binding: SectionBlockSportSummaryTeamHighlightsItemBinding?,
        val callback: BaseAuthFragment?
    ) : RecyclerView.ViewHolder(binding!!.root) {
        abstract fun bindProduct(product: VPProduct)

    }

    inner class ClipHighlightViewHolder(val clipBinding: SectionBlockSportSummaryTeamHighlightsItemBinding?) :
        HighlightViewHolder(clipBinding, clickCallback) {

        override fun bindProduct(product: VPProduct) {
            // The cast only narrows the nullable binding to non-null; a null binding would already
            // have failed in the superclass constructor.
            with(clipBinding as SectionBlockSportSummaryTeamHighlightsItemBinding) {
                // Title and secondary text come from the mapped sport product's contentCode and
                // contentUrl, while the duration, image and description come from the product
                // itself.
                val mappedProduct = product.createSportProduct()
                sportSummaryTitle.text = mappedProduct.contentCode
                setTextOrHide(sportSummarySecondaryTitle, mappedProduct.contentUrl)
                sportSummaryDuration.text = product.readableLength

                with(sportSummaryBlockEventImage) {
                    // The image is requested at the large landscape dimensions in pixels, with the
                    // theme's placeholder drawable as the fallback.
                    val resWidth = context.resources
                        .getDimensionPixelSize(R.dimen.image_width_landscape_large)
                    val resHeight = context.resources
                        .getDimensionPixelSize(R.dimen.image_height_landscape_large)

                    ImageLoader.instance.loadSized(
                        this,
                        product.imageModel.getLandscapeUrl(),
                        resWidth,
                        resHeight,
                        ThemeUtils.getThemeAttributeResourceId(R.attr.imagePlaceholder, context)
                    )
                    contentDescription = product.title
                }

                sportSummaryBlockItemTapstate.setOnClickListener(
                    HighlightPlayClickListener(
                        product,
                        this@ClipHighlightViewHolder,
                        summaryItemCircularProgressbar
                    )
                )

                // With isWatched true only the complete marker shows. With isWatched false and
                // hasElapsed true only the bar shows, at watchedPercentage. The progress value is
                // set in every case, even while the bar is hidden.
                product.productUserData.productProgressData.let {
                    with(watchedProgressComplete) {
                        visibility = if (it.isWatched) View.VISIBLE else View.GONE
                    }
                    with(watchedProgressbar) {
                        visibility = if (!it.isWatched && it.hasElapsed()) View.VISIBLE else View.GONE
                        progress = it.watchedPercentage
                    }
                }
            }
        }
    }
}
