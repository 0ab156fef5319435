/*
 * Feeds a RecyclerView with rows of downloaded content and supplies the data-binding adapters
 * those rows use. setItems replaces the backing list, and each bind hands the row's binding the
 * item, the listener, the lifecycle owner, the mapped actions and the shared selection flag. The
 * static binding adapters turn a download's model and state into a poster image, remaining-license
 * text, a colored status line, size text, a watched-progress bar and a season and episode label.
 * Each text adapter hides its view whenever the text it works out is empty.
 */
package app.download

import android.os.Environment
import android.os.StatFs
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.download10.DownloadContent
import app.download2.UiDownloadModel
import app.databinding2.DownloadSectionItemBinding
import app.download9.ImageStorage
import app.image.ImageLayout
import app.image.ImageLoader
import app.offline.cache.DownloadCacheHolder
import app.offline.cache.SizeUnits
import app.offline.cache.StorageUtils
import app.resources.ColorResources
import app.resources2.StringResources
import app.resources3.ColorIds
import java.io.File
import java.util.Locale
import kotlin.time.DurationUnit

/**
 * The listener, lifecycle owner and itemMapper are shared by every row; the adapter only forwards
 * them to each row's binding.
 */
class DownloadSectionAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val listener: DownloadActions,
    private val itemMapper: ItemActionHandler
) : RecyclerView.Adapter<DownloadSectionAdapter.DownloadItemViewHolder>() {

    /**
     * Backing list read by position in onBindViewHolder; it changes only through setItems, so the
     * adapter is told of every change.
     */
    val items = ArrayList<UiDownloadModel.UiDownloadContent>()
    /**
     * One observable flag shared by every bound row, so flipping it updates all visible rows
     * without a rebind.
     */
    val selectionEnabled = ObservableBoolean(false)

    /** Shows these downloads in place of the earlier ones. */
    fun setItems(downloads: List<UiDownloadModel.UiDownloadContent>) {
        items.clear()
        items.addAll(downloads)
        // Redraws every row, since no per-item diff is computed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * Payloads are ignored, so a partial update still rebinds the whole row.
     */
    override fun onBindViewHolder(holder: DownloadItemViewHolder, position: Int, payloads: MutableList<Any>) {
        onBindViewHolder(holder, position)
    }

    override fun onBindViewHolder(holder: DownloadItemViewHolder, position: Int) {
        with(holder.binding) {
            this@DownloadSectionAdapter.items[position].let { item ->
                playIcon.progressDrawable.mutate()
                extendLayout.progressDrawable.mutate()
                setSelectedItem(item)
                setExpiryState(listener)
                // Needed for the binding to observe live values; without an owner, observable
                // fields in the layout would not refresh.
                lifecycleOwner = this@DownloadSectionAdapter.lifecycleOwner
                // The item goes through itemMapper, and its result becomes the binding's item
                // list.
                setItems(itemMapper(item))
                setIsExpired(selectionEnabled)
            }
        }
    }

    companion object {
        @BindingAdapter("loadImage")
        @JvmStatic
        fun setPosterImage(view: ImageView, download: UiDownloadModel.UiDownloadContent) {
            // The guid selects the per-download image folder or cache entry in both branches
            // below.
            val guid = download.guid
            // An ExoPlayer download prefers the event image and falls back to cover art, using only files that
            // exist on disk. If neither exists, path is null.
            val path = when (download.playerEngine) {
                UiDownloadModel.PlayerEngine.ExoPlayer -> {
                    ImageStorage.getImageFile(view.context, guid)?.let { File(it, "event_landscape.jpg") }
                        ?.takeIf { it.exists() }?.toString()
                        ?: ImageStorage.getImageFile(view.context, guid)?.let { File(it, "coverart_landscape.jpg") }
                            ?.takeIf { it.exists() }?.toString()
                }

                // Image reference comes from the cache holder's VOD images and may be a remote URL
                // rather than a file path.
                UiDownloadModel.PlayerEngine.TelviNex -> {
                    val productImageModel = DownloadCacheHolder().getAndLoadVODImages(guid, view.context)
                    productImageModel.getCoverart169Url()
                }
            }
            // An empty path is treated like null and falls through to the placeholder.
            path?.takeIf { it.isNotEmpty() }?.let { imagePath ->
                val absolutePathHint = "://"
                if (imagePath.lowercase(Locale.getDefault()).contains(absolutePathHint)) {
                    ImageLoader.instance.loadWithScale(view, imagePath, ImageLayout.LANDSCAPE_FULLSCREEN)
                } else {
                    ImageLoader.instance.loadWithScale(view, File(imagePath))
                }
            } ?: run { view.setImageResource(ColorResources.imagePlaceholderColorDark) }
        }

        @BindingAdapter("remainingTimeText")
        @JvmStatic
        fun setRemainingTimeText(textView: TextView, state: DownloadContent.DownloadState?) {
            // Only a Downloaded status shows time left; any other status or a null state ends as
            // empty text and a hidden view.
            state?.type
                ?.let { it as? DownloadContent.DownloadStatus.Downloaded }
                ?.let { downloaded ->
                    val context = textView.context
                    val remainingTimeMs = downloaded.timeLeft
                    // Each count truncates the same duration to whole units, so 90 minutes gives 0
                    // days, 1 hour and 90 minutes.
                    val hoursLeft = remainingTimeMs.toLong(DurationUnit.HOURS).toInt()
                    val minutesLeft = remainingTimeMs.toLong(DurationUnit.MINUTES).toInt()
                    val daysLeft = remainingTimeMs.toLong(DurationUnit.DAYS).toInt()
                    when {
                        // Any full day adds one, so 30 hours left gives daysLeft 1 and shows "2"
                        // with the days string.
                        daysLeft > 0 -> {
                            "${daysLeft + 1} ${context.getString(StringResources.dtg_license_days_left_plural)}"
                        }

                        // Checked after days, so it covers 2 to 23 hours, e.g. 5 hours shows "5"
                        // with the plural string.
                        hoursLeft >= 2 -> {
                            "$hoursLeft ${context.getString(StringResources.dtg_license_hours_left_plural)}"
                        }

                        hoursLeft == 1 -> {
                            "$hoursLeft ${context.getString(StringResources.dtg_license_hours_left_singular)}"
                        }

                        // Reached when under one hour remains, e.g. 45 minutes shows "< 1" with
                        // the singular hour string; a zero or negative time left also lands here.
                        minutesLeft < 60 -> {
                            "< 1 ${context.getString(StringResources.dtg_license_hours_left_singular)}"
                        }
                        else -> ""
                    }
                }
                .let { it ?: "" }
                .run {
                    textView.text = this
                    // Visibility follows the text, so an empty result hides the view.
                    textView.isVisible = textView.text.isNotEmpty()
                }
        }

        @BindingAdapter("downloadStatusText")
        @JvmStatic
        fun setDownloadStatusText(textView: TextView, state: DownloadContent.DownloadState?) {
            state?.let {
                // Statuses mapped to null yield empty text and a hidden view, and keep the view's
                // previous text color.
                when (it.type) {
                    is DownloadContent.DownloadStatus.Downloaded -> null
                    is DownloadContent.DownloadStatus.Error -> {
                        // Free space on the data directory is measured before looking at the error
                        // type.
                        val text: String =
                            Environment.getDataDirectory().path
                                .run { StatFs(this) }
                                .run { availableBlocksLong * blockSizeLong }
                                .run {
                                    when {
                                        // Below 50 megabytes free, the disk-space message wins
                                        // over any error type, e.g. 30 MB free shows it even for a
                                        // network error.
                                        this < 50 * SizeUnits.MEGABYTE ->
                                            StringResources.dtg_error_not_enough_disc_space
                                        else -> {
                                            // The cast holds because this branch only runs for an
                                            // Error status.
                                            when ((it.type as DownloadContent.DownloadStatus.Error).errorType) {
                                                DownloadContent.DownloadStatus.Error.ErrorType.NETWORK ->
                                                    StringResources.connection_problem_dialog_message
                                                DownloadContent.DownloadStatus.Error.ErrorType.USER_NOT_AUTHORIZED_FOR_DOWNLOAD,
                                                DownloadContent.DownloadStatus.Error.ErrorType.UNKNOWN ->
                                                    StringResources.general_error_message_title
                                            }
                                        }
                                    }
                                }
                                .run {
                                    textView.context.getString(this)
                                }

                        DownloadStatusText(text, ColorIds.bratebex_system_error)
                    }
                    is DownloadContent.DownloadStatus.Downloading -> {
                        val downloading = textView.context.getString(StringResources.dtg_state_downloading)
                        // For 42 this gives the localized downloading word followed by "... 42%".
                        val percent = it.downloadedPercentage

                        DownloadStatusText(
                            "$downloading... $percent%".toString(),
                            ColorResources.primaryTextColor
                        )
                    }
                    DownloadContent.DownloadStatus.Expired ->
                        DownloadStatusText(
                            textView.context.getString(StringResources.dtg_extend_short),
                            ColorIds.bratebex_system_error
                        )
                    DownloadContent.DownloadStatus.Renewing ->
                        DownloadStatusText(
                            textView.context.getString(StringResources.dtg_updating_license),
                            ColorResources.primaryTextColor
                        )
                    DownloadContent.DownloadStatus.Paused ->
                        DownloadStatusText(
                            textView.context.getString(StringResources.dtg_state_paused),
                            ColorIds.bratebex_system_warning
                        )
                    DownloadContent.DownloadStatus.WaitingForNetwork ->
                        DownloadStatusText(
                            textView.context.getString(StringResources.dtg_wifi_only_notification_message),
                            ColorResources.primaryTextColor
                        )
                    DownloadContent.DownloadStatus.Preparing ->
                        DownloadStatusText(
                            textView.context.getString(StringResources.dtg_preparing_download),
                            ColorResources.primaryTextColor
                        )
                    is DownloadContent.DownloadStatus.Queued ->
                        DownloadStatusText(
                            textView.context.getString(StringResources.dtg_state_queued),
                            ColorResources.primaryTextColor
                        )
                    is DownloadContent.DownloadStatus.AssetSelection -> null
                    is DownloadContent.DownloadStatus.Canceled -> null
                }?.apply {
                    // Color is applied only when a status text exists; the color field holds a
                    // resource id, resolved here against the view's theme.
                    textView.setTextColor(ContextCompat.getColor(textView.context, this.color))
                }?.run { this.text }
            }.let { it ?: "" }
                .run {
                    textView.text = this
                    textView.isVisible = textView.text.isNotEmpty()
                }
        }

        @BindingAdapter("downloadSizeText")
        @JvmStatic
        fun setDownloadSizeText(textView: TextView, state: DownloadContent.DownloadState?) {
            (state?.let { downloadState ->
                with(downloadState.downloadedBytes) {
                    // The view is hidden only when the state is null or the formatter returns an
                    // empty string.
                    StorageUtils.formatStorageSize(textView.context, this)
                }
            } ?: "")
            .run {
                textView.text = this
                textView.isVisible = textView.text.isNotEmpty()
            }
        }

        @BindingAdapter("downloadWatchedProgress")
        @JvmStatic
        fun setDownloadProgress(progressBar: ProgressBar, content: UiDownloadModel.UiDownloadContent?) {
            // Both watched position and duration are needed; if either is missing the bar is
            // hidden and its progress is left as it was.
            progressBar.visibility = if (content?.watchedProgressMs == null || content.durationMs == null) {
                View.GONE
            } else {
                View.VISIBLE
            }
            if (content?.watchedProgressMs != null && content.durationMs != null) {
                // Converting to float before multiplying keeps fractions, e.g. 30000 ms watched of
                // 120000 ms gives 25 out of a max of 100.
                progressBar.progress = (content.watchedProgressMs!!.toFloat() * 100 / content.durationMs!!)
                    .toInt()
                progressBar.max = 100
            }
        }

        @BindingAdapter("downloadSeriesDetails")
        @JvmStatic
        fun TextView.setSeasonEpisodeText(model: UiDownloadModel.UiDownloadContent) {
            (model.type as? UiDownloadModel.ContentType.Series)?.let {
                resources.getString(
                    StringResources.season_and_episode,
                    it.seasonNumber.toString(),
                    it.episodeNumber.toString()
                )
            }
                .let { it ?: "" }
                .run {
                    text = this
                    isVisible = text.isNotEmpty()
                }
        }
    }

    class DownloadItemViewHolder(val binding: DownloadSectionItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Every listed view starts hidden, so only values the binding later sets make a view
         * appear.
         */
        init {
            with(binding) {
                pauseButtonProgressBar.visibility = View.GONE
                expireDate.visibility = View.GONE
                rootLayout.visibility = View.GONE
                size.visibility = View.GONE
                extendLayout.visibility = View.GONE
                playIcon.visibility = View.GONE
                title.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DownloadItemViewHolder {
        val binding =
            DownloadSectionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return DownloadItemViewHolder(binding)
    }
}
