/*
 * Shows sport summary products as tiles with an image, texts and watch-progress indicators.
 * onCreateViewHolder inflates the item layout and checks each required child by id, building a
 * SportSummaryBinding only when all are present and throwing otherwise. onBindViewHolder either
 * blanks the tile for a placeholder product or fills it from the product and its user progress
 * data. For real products it attaches a PlaybackClickListener that routes taps to
 * listClickCallback2.
 */
package app.blocks

import app.ui2.ThemeUtils
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding2.SportSummaryBinding
import app.image.ImageLoader
import app.productpage.BlockTypeMapper.BlockType
import app.resources.AttrResources
import app.resources.DimenIds
import app.resources.LayoutIds
import app.resources.ViewIds
import app.schedule.SectionFragment
import app.tvgrid.BaseAuthFragment
import app.ui2.setTextOrHide
import com.google.android.material.imageview.ShapeableImageView
import com.bratebex.android.vc2.model.block.VPListBlock
import com.bratebex.android.vc2.model.readableLength

class SportSummaryAdapter(
    context: Context,
    val listClickCallback2: BaseAuthFragment,
    block: VPListBlock,
    fragment: SectionFragment?
) : BaseProductBlockAdapter<RecyclerView.ViewHolder>(context, listClickCallback2, block, fragment) {

    /**
     * Every position gets the same view type, so one layout serves the whole block.
     */
    override fun getItemViewType(position: Int): Int {
        return BlockType.TYPE_SPORT_SUMMARY.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(
            LayoutIds.section_block_sport_summary_new_design_item,
            parent, false
        )
        // Each required child is looked up in turn; the first missing one is reported by its id.
        var id = ViewIds.section_block_catchup_play
        // This first lookup only confirms that the view exists; the found view is not passed into
        // the binding.
        if (ViewBindings.findChildViewById<ImageView>(view, id) != null) {
            // The cast throws ClassCastException if the layout's root is not a ConstraintLayout,
            // and it runs before the remaining lookups.
            val rootLayout = view as ConstraintLayout
            id = ViewIds.sport_summary_block_event_image
            val eventImage = ViewBindings.findChildViewById<ShapeableImageView>(view, id)
            if (eventImage != null) {
                id = ViewIds.sport_summary_block_item_gradient
                val gradient = ViewBindings.findChildViewById<View>(view, id)
                if (gradient != null) {
                    id = ViewIds.sport_summary_block_item_tapstate
                    val tapState = ViewBindings.findChildViewById<View>(view, id)
                    if (tapState != null) {
                        id = ViewIds.sport_summary_duration
                        val duration = ViewBindings.findChildViewById<TextView>(view, id)
                        if (duration != null) {
                            id = ViewIds.sport_summary_secondary_title
                            val secondaryTitle = ViewBindings.findChildViewById<TextView>(view, id)
                            if (secondaryTitle != null) {
                                id = ViewIds.sport_summary_title
                                val title = ViewBindings.findChildViewById<TextView>(view, id)
                                if (title != null) {
                                    id = ViewIds.summary_item_circular_progressbar
                                    val circularProgressBar = ViewBindings.findChildViewById<ProgressBar>(view, id)
                                    if (circularProgressBar != null) {
                                        id = ViewIds.watched_progress_complete
                                        val watchedComplete = ViewBindings.findChildViewById<ImageView>(view, id)
                                        if (watchedComplete != null) {
                                            id = ViewIds.watched_progressbar
                                            val watchedProgressBar = ViewBindings.findChildViewById<ProgressBar>(view, id)
                                            if (watchedProgressBar != null) {
                                                return SportSummaryBinding(
                                                    rootLayout,
                                                    eventImage,
                                                    gradient,
                                                    tapState,
                                                    duration,
                                                    secondaryTitle,
                                                    title,
                                                    circularProgressBar,
                                                    watchedComplete,
                                                    watchedProgressBar
                                                ).let { SportSummaryViewHolder(it) }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. Because id is reassigned just before each
        // lookup, a missing gradient view, for example, yields the resource name of
        // sport_summary_block_item_gradient.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as SportSummaryViewHolder
        val product = getProduct(position)
        val isSkeleton = product.isPlaceholder

        val imageLoader = ImageLoader.instance

        // binding is a non-null property, so this block runs on every bind.
        vh.binding?.let { binding ->
            if (isSkeleton) {
                binding.durationText.text = ""
                binding.tapStateText.text = ""
                binding.gradientText.text = ""
                binding.titleImage.visibility = View.GONE
                binding.circularProgress.visibility = View.GONE
                val playImage = binding.catchupPlayImage
                // The placeholder drawable comes from the theme attribute, resolved against the
                // image view's own context.
                ImageLoader.setDrawableResource(playImage, ThemeUtils.getThemeAttributeResourceId(AttrResources.imagePlaceholder, playImage.context))
                playImage.contentDescription = null
                binding.eventImage.setOnClickListener(null)
                binding.eventImage.setOnLongClickListener(null)
            } else {
                val sportProduct = product.createSportProduct()
                binding.durationText.text = sportProduct.contentCode
                sportProduct.contentUrl.let { setTextOrHide(binding.tapStateText, it) }
                binding.gradientText.text = product.readableLength
                val playImage = binding.catchupPlayImage
                // The image is requested at the large landscape dimensions in pixels, with the
                // same theme placeholder shown until it loads.
                val width = playImage.context.resources.getDimensionPixelSize(DimenIds.image_width_landscape_large)
                val height = playImage.context.resources.getDimensionPixelSize(DimenIds.image_height_landscape_large)
                imageLoader.loadSized(playImage, product.imageModel.getHero169Url(), width, height, ThemeUtils.getThemeAttributeResourceId(AttrResources.imagePlaceholder, playImage.context))
                playImage.contentDescription = product.title
                // Only the event image gets a click listener, and it carries the binding's
                // secondaryProgress bar to the playback call.
                binding.eventImage.setOnClickListener(PlaybackClickListener(product, this, binding.secondaryProgress))
                val progressData = product.productUserData.productProgressData
                // Example: with isWatched false, hasElapsed true and watchedPercentage 40,
                // titleImage is hidden and circularProgress is shown at 40. A watched product
                // shows titleImage and hides circularProgress, though the progress value is still
                // set. Both visibilities are set on every real bind, so recycled tiles keep no
                // stale state.
                binding.titleImage.visibility = if (progressData.isWatched) View.VISIBLE else View.GONE
                binding.circularProgress.visibility = if (!progressData.isWatched && progressData.hasElapsed()) View.VISIBLE else View.GONE
                binding.circularProgress.progress = progressData.watchedPercentage
            }
        }
    }

    /**
     * As an inner class, each holder keeps a reference to its adapter.
     */
    inner class SportSummaryViewHolder(val binding: SportSummaryBinding) : RecyclerView.ViewHolder(binding.rootLayout)
}
