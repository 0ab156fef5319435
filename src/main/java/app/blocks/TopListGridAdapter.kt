/*
 * Binds a block's products into top-list grid tiles, each showing an image, a title, its 1-based
 * rank, an IMDb rating or genre line, a production year, watch progress, a watched mark and a
 * price badge. onCreateViewHolder inflates the tile and builds its binding by hand, and fails at
 * once when a required child view is missing. A full bind fills every part of the tile. A payload
 * bind in portrait updates only the progress bar from a Bundle, so a progress change need not
 * rebind the whole tile. onViewRecycled hides the progress bar before the holder is reused.
 */
package app.blocks

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.productpage.BlockTypeMapper
import com.google.android.material.imageview.ShapeableImageView
import com.bratebex.android.vc2.model.VPProductUtils
import com.bratebex.android.vc2.model.block.VPListBlock
import com.bratebex.android.vc2.model.isTypeSeriesOrEpisode
import com.bratebex.android.vc2.model.originalTitle
import com.bratebex.android.vc2.model.series
import com.bratebex.android.vc2.view.ImdbBadge
import app.databinding2.TopListItemBinding
import logintv.isTablet
import product.ui.ProductPageListener
import com.bratebex.android.R
import app.injection.getProductionYearText
import app.schedule.SectionFragment
import app.ui2.appendSeparated
import app.ui2.setGone
import app.ui2.setVisible

class TopListGridAdapter(
    context: Context,
    listClickCallback: ProductPageListener,
    block: VPListBlock,
    sectionFigmaHandler: SectionFragment?
) : BaseProductBlockAdapter<RecyclerView.ViewHolder>(context, listClickCallback, block, sectionFigmaHandler) {

    val isTablet: Boolean = context.isTablet()

    /**
     * Reads only the first payload, which must be a Bundle. With update.progress at 40 the bar
     * shows 40 and becomes visible; at 0 it is hidden; without that key the bar is left as it was.
     */
    override fun bindProgressPayload(progressBar: ProgressBar, payloads: MutableList<Any>) {
        val bundle = payloads[0] as Bundle
        if (bundle.containsKey("update.progress")) {
            val watchedProgress = bundle.getInt("update.progress")
            progressBar.progress = watchedProgress
            progressBar.contentDescription = watchedProgress.toString()
            progressBar.isVisible = watchedProgress > 0
        }
    }

    override fun getItemViewType(position: Int): Int {
        return BlockTypeMapper.BlockType.TYPE_TOPLIST_GRID.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val topListHolder = holder as TopListGridViewHolder

        val product = getProduct(position)
        // This percentage drives the bar and also, further down, whether titleView shows for
        // unwatched products.
        val watchedProgress = product.productUserData.productProgressData.watchedPercentage
        val binding = topListHolder.binding
        val imageProgress = binding.imageProgress
        imageProgress.progress = watchedProgress
        imageProgress.contentDescription = watchedProgress.toString()
        imageProgress.isVisible = watchedProgress > 0

        val topListImageView: ShapeableImageView = binding.detailImage
        // The image load is posted to run later on the UI thread, not inside this bind.
        topListImageView.post(ProductImageLoader(topListImageView, this, product))

        // Series and episodes prefer the series title. All products then fall back to their own
        // title and finally to the original title, which can leave the text null.
        var seriesTitle = when {
            product.isTypeSeriesOrEpisode -> {
                product.series?.title
                    ?: product.title
                    ?: product.originalTitle
            }

            else -> {
                product.title
                    ?: product.originalTitle
            }
        }
        // The title goes into indexText and the rank into genreText; position 0 shows rank 1.
        binding.indexText.text = seriesTitle
        // Index
        seriesTitle = (position + 1).toString()
        binding.genreText.text = seriesTitle

        val rating = product.imdb.rating
        val gridText = binding.rowGridItem
        val progressText = binding.progressText
        val imdbBadge = binding.imdbBadge
        // Without a rating the tile shows the genre line and clears the badge and year text, so a
        // reused holder keeps nothing from its last product. For genres Drama and Crime the line
        // starts with Drama/Crime, and appendSeparated then adds the production year.
        if (rating.isNullOrEmpty()) {
            gridText.isVisible = true
            imdbBadge.isVisible = false
            imdbBadge.setRating("")
            progressText.isVisible = false
            progressText.text = ""
            val sb = StringBuilder()
            val genres = product.genre.joinToString("/")
            sb.append(genres)
            appendSeparated(sb, getProductionYearText(product), genres)
            gridText.text = sb
        } else {
            // We have an IMDB rating for this product. Use that in our product tile instead.
            gridText.isVisible = false
            imdbBadge.isVisible = true
            imdbBadge.setRating(product.imdb.rating.toString())
            progressText.isVisible = true
            // With a rating, the production year moves into progressText instead of sharing the
            // genre line.
            progressText.text = getProductionYearText(product)
        }

        val shouldShowWatchedCheckmark = product.productUserData.productProgressData.isWatched
        val indexText = binding.titleView
        val yearIcon = binding.yearIcon
        // Must follow the progress setup above. For an unwatched product, titleView is visible
        // exactly when the watched percentage is above 0. A watched product hides the bar and
        // shows titleView and yearIcon regardless of progress.
        when {
            shouldShowWatchedCheckmark -> {
                imageProgress.setGone()
                yearIcon.setVisible()
                indexText.setVisible()
            }

            else -> {
                yearIcon.setGone()
                indexText.isVisible = imageProgress.isVisible
            }
        }

        // The badge is hidden explicitly when there is no price, because a reused holder may still
        // show the last product's badge.
        val hasPriceBadge = VPProductUtils.hasPriceBadge(product)
        val itemBadge = binding.itemBadge
        when {
            hasPriceBadge -> {
                itemBadge.isVisible = true
                itemBadge.text = VPProductUtils.getPriceBadgeText(itemBadge.context, product)
            }

            else -> {
                itemBadge.isVisible = false
            }
        }
        setProductClickListeners(topListHolder.itemView, product)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Inflated with attachToRoot false, because RecyclerView adds the item view itself.
        val inflate = inflater.inflate(R.layout.toplist_grid_item, parent, false)
        // Id of the first required child view that could not be found
        val missingViewId: Int

        // Children are looked up one at a time in a fixed order. The first one not found ends the
        // search and its id is reported, so a layout missing several views only names the earliest
        // in this order.
        val idBadge = ViewBindings.findChildViewById<ImdbBadge>(inflate, R.id.imdb_badge)
        if (idBadge == null) {
            missingViewId = R.id.imdb_badge
        } else {
            val itemBadge = ViewBindings.findChildViewById<TextView>(inflate, R.id.item_badge)
            if (itemBadge == null) {
                missingViewId = R.id.item_badge
            } else {
                // The inflated root must be a ConstraintLayout, or this cast throws
                // ClassCastException.
                val constraintLayout = inflate as ConstraintLayout
                // topListDetailLayout is only checked for presence; it is not passed to the
                // binding.
                if (ViewBindings.findChildViewById<ConstraintLayout>(inflate, R.id.topListDetailLayout) == null) {
                    missingViewId = R.id.topListDetailLayout
                } else {
                    val genreTextView = ViewBindings.findChildViewById<TextView>(inflate, R.id.topListGenreTextView)
                    if (genreTextView == null) {
                        missingViewId = R.id.topListGenreTextView
                    } else {
                        val topListImageView = ViewBindings.findChildViewById<ShapeableImageView>(inflate, R.id.topListImageView)
                        if (topListImageView == null) {
                            missingViewId = R.id.topListImageView
                        } else {
                            val indexTextView = ViewBindings.findChildViewById<TextView>(inflate, R.id.topListIndexTextView)
                            if (indexTextView == null) {
                                missingViewId = R.id.topListIndexTextView
                            } else {
                                val progressBar = ViewBindings.findChildViewById<ProgressBar>(inflate, R.id.topListProgressbar)
                                if (progressBar == null) {
                                    missingViewId = R.id.topListProgressbar
                                } else {
                                    val titleTextView = ViewBindings.findChildViewById<TextView>(inflate, R.id.topListTitleTextView)
                                    if (titleTextView == null) {
                                        missingViewId = R.id.topListTitleTextView
                                    } else {
                                        val prodYearTextView = ViewBindings.findChildViewById<TextView>(inflate, R.id.tv_prod_year)
                                        if (prodYearTextView == null) {
                                            missingViewId = R.id.tv_prod_year
                                        } else {
                                            val viewBottomGradient = ViewBindings.findChildViewById<View>(inflate, R.id.view_bottom_gradient)
                                            if (viewBottomGradient == null) {
                                                missingViewId = R.id.view_bottom_gradient
                                            } else {
                                                val watchedProgressComplete = ViewBindings.findChildViewById<ImageView>(inflate, R.id.watched_progress_complete)
                                                if (watchedProgressComplete == null) {
                                                    missingViewId = R.id.watched_progress_complete
                                                } else {
                                                    return TopListGridViewHolder(TopListItemBinding(constraintLayout, idBadge, itemBadge, genreTextView, topListImageView, indexTextView, progressBar, titleTextView, prodYearTextView, viewBottomGradient, watchedProgressComplete))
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
        }

        // Reached only when a lookup failed; the message carries the full resource name of the
        // missing id.
        val name = inflate.resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: ".plus(name))
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val topListHolder = holder as TopListGridViewHolder
        // Hiding the bar here stops a reused holder from showing stale progress before its next
        // bind.
        topListHolder.binding.imageProgress.isVisible = false
        super.onViewRecycled(topListHolder)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        viewHolder as TopListGridViewHolder
        // do not refresh entire view if we are asking for item level payload information

        when {
            // Partial binds happen only in portrait with a Bundle as the first payload. Anything
            // else, including an empty payload list, goes to the base class.
            orientation == BaseProductBlockAdapter.BlockOrientation.PORTRAIT && payloads.isNotEmpty() && payloads[0] is Bundle -> {
                bindProgressPayload(viewHolder.binding.imageProgress, payloads)
            }
            else -> {
                super.onBindViewHolder(viewHolder, position, payloads)
            }
        }
    }

    /**
     * The item root is binding.rootLayout, and the binding holds the children found in
     * onCreateViewHolder.
     */
    class TopListGridViewHolder(val binding: TopListItemBinding) : RecyclerView.ViewHolder(binding.rootLayout)
}
