/*
 * Shows a series' products as list rows and picks one of three row layouts from each product's
 * type string. onCreateViewHolder builds the holder for that type. onBindViewHolder wraps the
 * product in a fresh view model and sizes the row from the activity's column metrics. For regular
 * episodes it also starts a download state flow, which EpisodeAttachListener binds while the row
 * is attached. ProductDiffCallback decides which rows ListAdapter rebinds, matching items by
 * productId and comparing only watched progress.
 */
package app.episodes.block

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.EpisodeDetailView
import app.databinding.ProductSummaryView
import app.databinding.PlaybackInfo as UpcomingEpisodeView
import app.databinding2.SeriesEpisodeBinding
import app.databinding2.SeriesEpisodeBlockItemBinding
import app.databinding2.UpcomingEpisodeBinding
import app.download10.DownloadContent
import app.download8.DownloadUIListener
import app.pageloader.OffsetMetricsProvider
import app.resources.BR
import com.bratebex.android.R
import app.tvgrid.BaseAuthFragment
import app.util2.getActivity
import com.bratebex.android.vc2.model.VPProduct
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.plus
import product.ui.GuidLegacyIdMapper
import product.ui.ProductCollectCoroutine

/**
 * Adapter for the episodes block of a series, showing regular episodes, an upcoming episode and a trailer.
 */
class EpisodesBlockAdapter internal constructor(
        private val lifecycleOwner: LifecycleOwner? = null,
        private val productClickHandler: BaseAuthFragment,
        private val callbacks: DownloadUIListener? = null,
        private val downloadFlowFactory: GuidLegacyIdMapper? = null,
        private val progressCallback: ProductCollectCoroutine? = null
) :
    ListAdapter<VPProduct, RecyclerView.ViewHolder>(ProductDiffCallback) {

    /**
     * Maps "upcoming.episode" to VIEW_TYPE_UPCOMING and "trailer" to VIEW_TYPE_TRAILER; any other
     * type, including null, falls back to VIEW_TYPE_EPISODE.
     */
    override fun getItemViewType(position: Int): Int {
        val episode = getItem(position)
        val type = episode?.type
        return when (type) {
            "upcoming.episode" -> VIEW_TYPE_UPCOMING
            "trailer" -> VIEW_TYPE_TRAILER
            else -> VIEW_TYPE_EPISODE
        }
    }

    /**
     * Each view type gets its own binding class. Trailers use SeriesEpisodeBinding and episodes
     * use SeriesEpisodeBlockItemBinding, so onBindViewHolder must match on the holder class, not the
     * layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only the episode holder receives the lifecycle owner, download listener, mapper and
        // progress callback; trailers get just the click handler, and upcoming rows get none of
        // them.
        when (viewType) {
            VIEW_TYPE_UPCOMING -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = UpcomingEpisodeBinding.inflate(
                        layoutInflater,
                        parent,
                        false
                )
                return UpcomingViewHolder(binding)
            }
            VIEW_TYPE_TRAILER -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = SeriesEpisodeBinding.inflate(
                        layoutInflater,
                        parent,
                        false
                )
                return TrailerViewHolder(binding, productClickHandler)
            }
            else -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = SeriesEpisodeBlockItemBinding.inflate(
                        layoutInflater,
                        parent,
                        false
                )
                return EpisodeViewHolder(
                        binding,
                        productClickHandler,
                        lifecycleOwner,
                        callbacks,
                        downloadFlowFactory,
                        progressCallback
                )
            }
        }
    }

    /**
     * Each branch returns right after binding, and a holder of any other class is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is EpisodeViewHolder -> {
                val product = getItem(position)
                val binding = holder.binding
                val context = binding.root.context
                // A new view model is built on every bind, so nothing from the holder's previous
                // item is reused.
                val productModel = EpisodeDetailView(context)
                productModel.bindProduct(product!!)
                binding.featureItem = productModel
                binding.playbackInfo = holder.productClickHandler
                binding.authInfo = holder.mediaHandler
                val lifecycleScope = holder.lifecycleOwner?.lifecycleScope
                // Stops the sharing coroutine started for the holder's previous item before a new
                // one is created, so a recycled row does not keep collecting another episode's
                // download state.
                holder.downloadScopeJob?.cancel()
                holder.downloadFlowFactory?.let { flowFactory ->
                    lifecycleScope?.let { scope ->
                        productModel.let {
                            // The job is a child of the lifecycle scope's Job, so the flow stops
                            // when that scope is cancelled, yet it can also be cancelled alone on
                            // the next bind.
                            val job = Job(scope.coroutineContext[Job])
                            // The flow below is shared eagerly in scope + job, so collection
                            // starts at once and downloadJob holds null until the mapper's flow
                            // first emits.
                            holder.downloadScopeJob = job
                            // The mapper returns the download view model's flow untyped.
                            holder.downloadJob = (flowFactory(it.product!!.guid, it.product.dtgProductId) as Flow<DownloadContent.DownloadState?>)
                                    .stateIn(scope + job, SharingStarted.Eagerly, null)
                        }
                    }
                }
                val onClickListener =
                        EpisodeClickListener(holder, productModel)
                binding.seriesEpisodeThumbnail.setOnClickListener(onClickListener)
                // The width comes from the activity's metrics for the configured column count; if
                // the activity is not an OffsetMetricsProvider or has no metrics, the current
                // width is kept.
                val numberOfColumns =
                        binding.seriesEpisodeThumbnail.context.resources.getInteger(R.integer.episode_grid_column)
                val constraintParams =
                        binding.seriesEpisodeThumbnail.layoutParams as ViewGroup.MarginLayoutParams
                val activity = binding.root.context?.getActivity() as? OffsetMetricsProvider
                activity?.metrics?.let { metrics ->
                    constraintParams.width = metrics.computeOffset(numberOfColumns)
                }
                // Reassigning the params makes the view request a new layout with the changed
                // width.
                binding.seriesEpisodeThumbnail.layoutParams = constraintParams
                // Applies pending binding expressions now rather than on the next frame, before
                // buttonMode is set below.
                binding.executePendingBindings()

                // Sets the progress straight from the product, so the row shows it before any
                // update arrives through the attach listener's collector.
                productModel.buttonMode =
                        productModel.product!!.productUserData.productProgressData.watchedPercentage
                productModel.notifyChange(BR.buttonMode)

                // The binding needs an owner to observe lifecycle-aware sources such as
                // contentSource; with a null owner they stay unobserved.
                binding.lifecycleOwner = holder.lifecycleOwner
                return
            }
            is TrailerViewHolder -> {
                val product = getItem(position)
                val binding = holder.binding
                val context = binding.root.context
                val productModel = ProductSummaryView(context)
                productModel.bindProduct(product!!)
                binding.episodeModel = productModel
                // Trailer rows follow the same width rule as episode rows, but it is applied to
                // the poster image instead of the thumbnail.
                val numberOfColumns =
                        binding.episodeLayout.context.resources.getInteger(R.integer.episode_grid_column)
                val constraintParams =
                        binding.episodeImage.layoutParams as ViewGroup.MarginLayoutParams
                val activity = binding.root.context?.getActivity() as? OffsetMetricsProvider
                activity?.metrics?.let { metrics ->
                    constraintParams.width = metrics.computeOffset(numberOfColumns)
                }
                binding.episodeImage.layoutParams = constraintParams

                binding.episodeImage.setOnClickListener(ProductPosterClickListener(holder, product))
                binding.executePendingBindings()
                return
            }
            is UpcomingViewHolder -> {
                val product = getItem(position)
                val binding = holder.binding
                val context = binding.root.context
                val productModel = UpcomingEpisodeView(context)
                productModel.bindProduct(product!!)
                binding.upcomingEpisode = productModel
                // For upcoming rows, the width is applied to the row's root view.
                val numberOfColumns = binding.upcomingEpisodeRoot.context.resources.getInteger(
                        R.integer.episode_grid_column
                )
                val constraintParams =
                        binding.upcomingEpisodeRoot.layoutParams as ViewGroup.MarginLayoutParams
                val activity = binding.root.context?.getActivity() as? OffsetMetricsProvider
                activity?.metrics?.let { metrics ->
                    constraintParams.width = metrics.computeOffset(numberOfColumns)
                }
                binding.upcomingEpisodeRoot.layoutParams = constraintParams
                binding.executePendingBindings()
                return
            }
        }
    }

    // Download state and progress updates are bound while the item view is attached
    class EpisodeViewHolder internal constructor(
            val binding: SeriesEpisodeBlockItemBinding,
            val productClickHandler: BaseAuthFragment,
            val lifecycleOwner: LifecycleOwner?,
            internal val mediaHandler: DownloadUIListener?,
            val downloadFlowFactory: GuidLegacyIdMapper?,
            val progressCallback: ProductCollectCoroutine?
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Holds the download state flow for the bound item, shared in the scope of
         * downloadScopeJob; EpisodeAttachListener hands it to the binding on attach.
         */
        internal var downloadJob: StateFlow<DownloadContent.DownloadState?>? = null
        /**
         * The coroutine that collects progress while the row is attached; it is set on attach and
         * cancelled on detach.
         */
        internal var progressJob: Job? =null
        /**
         * Parent of the download sharing coroutine; on each bind the old one is cancelled before a
         * new one replaces it.
         */
        internal var downloadScopeJob: Job? = null

        init {
            // The listener is registered once per holder, so it stays in place across every rebind
            // and recycle of this row.
            binding.root.addOnAttachStateChangeListener(EpisodeAttachListener(this))
        }
    }

    class UpcomingViewHolder(
            val binding: UpcomingEpisodeBinding
    ) : RecyclerView.ViewHolder(binding.root)

    class TrailerViewHolder(
            @JvmField val binding: SeriesEpisodeBinding,
            @JvmField val clickHandler: BaseAuthFragment
    ) : RecyclerView.ViewHolder(binding.root)

    object ProductDiffCallback : DiffUtil.ItemCallback<VPProduct>() {

        /**
         * Rows are matched by productId, so a product keeping its id counts as the same item.
         */
        override fun areItemsTheSame(oldItem: VPProduct, newItem: VPProduct): Boolean = oldItem.productId == newItem.productId

        /**
         * Only the watched percentage is compared: 30 against 45 rebinds the row, while any other
         * change with equal progress does not.
         */
        override fun areContentsTheSame(oldItem: VPProduct, newItem: VPProduct): Boolean {
            // Not all areas of the product are evaluated here, only the playback progress.
            return oldItem.productUserData.productProgressData.watchedPercentage == newItem.productUserData.productProgressData.watchedPercentage
        }
    }

    companion object {
        /**
         * The values only need to be distinct, since getItemViewType returns them and
         * onCreateViewHolder switches on them.
         */
        private const val VIEW_TYPE_EPISODE = 0
        private const val VIEW_TYPE_UPCOMING = 1
        private const val VIEW_TYPE_TRAILER = 2
    }
}
