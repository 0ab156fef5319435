/*
 * Binds one episode's metadata row from four inputs: an EpisodeDetailView, a StateFlow of download
 * state, a DownloadUIListener and a ProductPageListener. Each setter stores its value, ORs a bit
 * into dirtyFlags and requests a rebind, and observed changes arrive through onFieldChange, where
 * they set bits too. executeBindings takes and clears the bits under the lock, then updates only
 * the views whose masks match, including a status line whose text and color come from the current
 * download state. The included ContainerBinding receives the flow, both listeners and the details
 * model, and it is invalidated, rebound and given the lifecycle owner together with this binding.
 */
package app.databinding2

import android.content.Context
import android.os.Environment
import android.os.StatFs
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LifecycleOwner
import app.databinding.EpisodeDetailView
import app.download10.DownloadContent
import app.download8.DownloadUIListener
import app.episodes.block.DownloadStatusText
import app.offline.cache.SizeUnits
import app.resources.ColorResources
import app.resources.LayoutIds
import app.resources.ViewIds
import app.resources2.StringResources
import app.resources3.ColorIds
import kotlinx.coroutines.flow.StateFlow
import product.ui.ProductPageListener
import kotlin.NoWhenBranchMatchedException

/**
 * The private constructor hands slots 5, 4 and 1 of the mapped view array to the superclass; init
 * takes the other slots it uses.
 */
class SeriesEpisodeItemMetadataBindingImpl private constructor(bindingComponent : DataBindingComponent?, root : View, os : Array<Any?>)
    : SeriesEpisodeItemMetadataBinding(bindingComponent, root
    , os.get(5) as FrameLayout?
    , os.get(4) as TextView?
    , os.get(1) as TextView?
) {
    /**
     * Bit 1 is the details object, 2 the download flow or its value, 4 the download listener and 8
     * the click listener. Bits 16, 32, 64 and 128 are the observed detail fields 101, 81, 95 and
     * 3, and 256 is full invalidation. Bits from 0x200 up exist only in executeBindings' local
     * copy. The -1 start is replaced with 256 when init calls invalidateAll.
     */
    var dirtyFlags : Long = -1L
    // views
    val episodeLabel : TextView
    val downloadStateText : TextView
    val dtgBinding : ContainerBinding

    /**
     * Maps 8 view slots from root; slot 6 is the included layout and slot 7 the title layout.
     */
    constructor(root : View, bindingComponent: DataBindingComponent?) : this(bindingComponent, root, ViewDataBinding.mapBindings(
        bindingComponent
        , root
        , 8
        , SeriesEpisodeItemMetadataBindingImpl.sIncludes
        , SeriesEpisodeItemMetadataBindingImpl.sViewsWithIds
    ))

    init {
        val titleLayout = os.get(7) as LinearLayout?
        (os.get(0) as ConstraintLayout).setTag(null)
        this.episodeLabel = os.get(2) as TextView
        this.episodeLabel.setTag(null)
        this.downloadStateText = os.get(3) as TextView
        this.downloadStateText.setTag(null)
        // Slot 6 holds the include declared in sIncludes, so its binding is registered as a
        // contained binding.
        this.dtgBinding = os.get(6) as ContainerBinding
        setContainedBinding(this.dtgBinding)
        this.container.setTag(null)
        this.dtgContainer.setTag(null)
        this.synopsisView.setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    override fun setContent(click : ProductPageListener?) {
        this.contentModel = click
        synchronized(this) {
            // Bit 8 appears only in the 0x108 mask, so a new listener is forwarded to dtgBinding
            // without touching this row's own views.
            this.dirtyFlags = this.dirtyFlags or 8
        }
        notifyPropertyChanged(8)
        super.requestRebind()
    }

    /**
     * Stored as imageModel; bit 4 later hands it to dtgBinding.setSportsRightsFilter.
     */
    override fun setImage(downloadListener : DownloadUIListener?) {
        this.imageModel = downloadListener
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 4
        }
        notifyPropertyChanged(20)
        super.requestRebind()
    }

    override fun setProgress(downloadState : StateFlow<DownloadContent.DownloadState>?) {
        // Registering the flow as local field 1 means each emitted value reaches onFieldChange and
        // sets bit 2 again.
        ViewDataBindingKtx.updateStateFlowRegistration(this, 1, downloadState)
        this.progressFlow = downloadState
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 2
        }
        notifyPropertyChanged(21)
        super.requestRebind()
    }

    override fun setDetails(model : EpisodeDetailView?) {
        // Observes the details object as local field 0, so its field changes come back through
        // onFieldChange.
        updateRegistration(0, model)
        this.detailsModel = model
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 1
        }
        notifyPropertyChanged(60)
        super.requestRebind()
    }

    public override fun executeBindings() {
        var dirtyFlags : Long = 0L
        synchronized(this) {
            // Copying and zeroing under the lock lets setters that run during binding queue bits
            // for the next pass.
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        val episodeDetails = this.detailsModel
        val downloadListener = this.imageModel
        val downloadStateFlow = this.progressFlow
        val click = this.contentModel
        var DTGParentStatus : DownloadStatusText? = null
        var availabilityText : String? = null
        var subtitleLabelVisibility = 0
        var downloadContentDownloadState : DownloadContent.DownloadState? = null
        var availabilityTextVisibility = 0
        var episodeDetailsHasDownload = false
        var episodeDownloadStateFlowValueIsNullBoolean = false
        var episodeDownloadStateFlowValueIsNullVisibility = 0
        var episodeSubtitle : String? = null
        var episodeSynopsis : String? = null
        // Bits 0x1 and 0x10..0x80 track the episode model and its observable fields
        if ((dirtyFlags and 0x1f1L) != 0L) {
            // Each mask combines one field bit with 0x1 for a new details object and 0x100 for
            // invalidation. For example, 0x181 reacts to field 3 (bit 0x80), a new object or a
            // full rebind.
            if ((dirtyFlags and 0x181L) != 0L) {
                if (episodeDetails != null) {
                    episodeDetailsHasDownload = episodeDetails.hasDownload
                }
                if ((dirtyFlags and 0x181L) != 0L) {
                    if (episodeDetailsHasDownload) {
                        dirtyFlags = dirtyFlags or 0x400L
                    } else {
                        dirtyFlags = dirtyFlags or 0x200L
                    }
                }
                // hasDownload true shows container; false or a null details object hides it.
                availabilityTextVisibility = if (episodeDetailsHasDownload) View.VISIBLE else View.GONE
            }
            if ((dirtyFlags and 0x141L) != 0L) {
                // The details' synopsis feeds dtgContainer; for example, a null or "" synopsis has
                // length 0 and hides that view.
                episodeSubtitle = if (episodeDetails != null) episodeDetails.synopsis else null
                val hasSubtitle = (if (episodeSubtitle != null) episodeSubtitle.length else 0) > 0
                if ((dirtyFlags and 0x141L) != 0L) {
                    if (hasSubtitle) {
                        dirtyFlags = dirtyFlags or 0x1000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x800L
                    }
                }
                subtitleLabelVisibility = if (hasSubtitle) View.VISIBLE else View.GONE
            }
            // The details' label feeds synopsisView, driven by field 101 (bit 0x10).
            if ((dirtyFlags and 0x111L) != 0L && episodeDetails != null) {
                episodeSynopsis = episodeDetails.label
            } else {
                episodeSynopsis = null
            }
            // availabilityText becomes episodeLabel's text, driven by field 81 (bit 0x20).
            if ((dirtyFlags and 0x121L) != 0L && episodeDetails != null) {
                availabilityText = episodeDetails.availabilityText
            }
        }
        // The state is read from the flow at bind time, and a null flow is treated the same as a
        // null state.
        if ((dirtyFlags and 0x102L) != 0L) {
            if (downloadStateFlow != null) {
                downloadContentDownloadState = downloadStateFlow.value
            }
            episodeDownloadStateFlowValueIsNullBoolean = downloadContentDownloadState == null
            if ((dirtyFlags and 0x102L) != 0L) {
                if (episodeDownloadStateFlowValueIsNullBoolean) {
                    dirtyFlags = dirtyFlags or 0x4000L
                } else {
                    dirtyFlags = dirtyFlags or 0x2000L
                }
            }
            // episodeLabel shows only while there is no download state, while the status line
            // below is empty whenever the state is null. The two are therefore never visible
            // together.
            episodeDownloadStateFlowValueIsNullVisibility = if (episodeDownloadStateFlowValueIsNullBoolean) View.VISIBLE else View.GONE
        }
        // Bit 8 or invalidation decides whether the click listener is forwarded to dtgBinding.
        val episodeDetailHasSportsRightsLiveRightBoolean = dirtyFlags and 0x108L != 0L
        if ((dirtyFlags and 0x121L) != 0L) {
            TextViewBindingAdapter.setText(this.episodeLabel, availabilityText)
        }
        if ((dirtyFlags and 0x102L) != 0L) {
            this.episodeLabel.visibility = episodeDownloadStateFlowValueIsNullVisibility
            val textView : TextView = this.downloadStateText
            // Maps the state's type to a text and color pair. For example, Downloading with
            // downloadedPercentage 42 gives the downloading label followed by "... 42%".
            if (downloadContentDownloadState != null) {
                val context = textView.getContext() as Context
                val type = downloadContentDownloadState.type
                if (type is DownloadContent.DownloadStatus.Downloaded) {
                    DTGParentStatus = DownloadStatusText(context?.getString(StringResources.dtg_product_downloaded) as String, ColorResources.primaryTextColor as Int)
                } else if (type is DownloadContent.DownloadStatus.Downloading) {
                    DTGParentStatus = DownloadStatusText("${context?.getString(StringResources.dtg_state_downloading)}... ${downloadContentDownloadState.downloadedPercentage}%", ColorResources.primaryTextColor as Int)
                } else if (type is DownloadContent.DownloadStatus.Error) {
                    // Low storage is reported before the error's own reason
                    val path = Environment.getDataDirectory().getPath()
                    val fs = StatFs(path)
                    val availableBlocksLong = fs.getAvailableBlocksLong()
                    val errorMessageRes : Int
                    // Free space is block size times available blocks on the data directory. When
                    // that falls below 50 * SizeUnits.MEGABYTE, the storage message replaces the
                    // error type's own message.
                    if (fs.getBlockSizeLong() * availableBlocksLong < SizeUnits.MEGABYTE * 50) {
                        errorMessageRes = StringResources.dtg_error_not_enough_disc_space
                    } else {
                        // Network errors get the connection message, and unauthorized and unknown
                        // errors share the general error title; any other error type throws.
                        when (type.errorType) {
                            DownloadContent.DownloadStatus.Error.ErrorType.NETWORK ->
                                errorMessageRes = StringResources.connection_problem_dialog_message
                            DownloadContent.DownloadStatus.Error.ErrorType.USER_NOT_AUTHORIZED_FOR_DOWNLOAD,
                            DownloadContent.DownloadStatus.Error.ErrorType.UNKNOWN ->
                                errorMessageRes = StringResources.general_error_message_title
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                    val severErrorText = context?.getString(errorMessageRes) as String
                    // Errors and expiry use the system error color, and paused uses the warning
                    // color. The other listed states use the primary text color.
                    DTGParentStatus = DownloadStatusText(severErrorText, ColorIds.bratebex_system_error as Int)
                } else if (type == DownloadContent.DownloadStatus.Expired) {
                    DTGParentStatus = DownloadStatusText(context?.getString(StringResources.dtg_extend_detailed) as String, ColorIds.bratebex_system_error as Int)
                } else if (type == DownloadContent.DownloadStatus.Renewing) {
                    DTGParentStatus = DownloadStatusText(context?.getString(StringResources.dtg_updating_license) as String, ColorResources.primaryTextColor as Int)
                } else if (type == DownloadContent.DownloadStatus.Paused) {
                    DTGParentStatus = DownloadStatusText(context?.getString(StringResources.dtg_state_paused) as String, ColorIds.bratebex_system_warning as Int)
                } else if (type is DownloadContent.DownloadStatus.WaitingForNetwork) {
                    DTGParentStatus = DownloadStatusText(context?.getString(StringResources.dtg_wifi_only_notification_message) as String, ColorResources.primaryTextColor as Int)
                } else if (type == DownloadContent.DownloadStatus.Preparing) {
                    DTGParentStatus = DownloadStatusText(context?.getString(StringResources.dtg_preparing_download) as String, ColorResources.primaryTextColor as Int)
                } else if (type is DownloadContent.DownloadStatus.Queued) {
                    DTGParentStatus = DownloadStatusText(context?.getString(StringResources.dtg_state_queued) as String, ColorResources.primaryTextColor as Int)
                } else {
                    // AssetSelection and Canceled give no status, which leaves the line empty and
                    // hidden; any type not listed here throws NoWhenBranchMatchedException.
                    if (!(type is DownloadContent.DownloadStatus.AssetSelection || type is DownloadContent.DownloadStatus.Canceled)) {
                        throw NoWhenBranchMatchedException()
                    }
                    DTGParentStatus = null
                }
            } else {
                DTGParentStatus = null
            }
            if (DTGParentStatus != null) {
                // The color changes only when a status exists, so a cleared line keeps its
                // previous color.
                textView.setTextColor(ContextCompat.getColor(textView.getContext(), DTGParentStatus.color))
            }
            var severErrorText = if (DTGParentStatus != null) DTGParentStatus.text else null
            // A null status writes an empty string, and the visibility below follows the resulting
            // text length.
            textView.setText(severErrorText ?: "")
            var text : CharSequence = textView.getText()
            textView.visibility = if (text.length > 0) View.VISIBLE else View.GONE
            // The flow itself, not its current value, is passed to the included binding.
            this.dtgBinding.setSportsRightsList(downloadStateFlow)
        }
        if (episodeDetailHasSportsRightsLiveRightBoolean) {
            this.dtgBinding.setSportsRightsHolder(click)
        }
        if ((dirtyFlags and 0x104L) != 0L) {
            this.dtgBinding.setSportsRightsFilter(downloadListener)
        }
        if ((dirtyFlags and 0x101L) != 0L) {
            // Each forwarded value has its own mask: the details on 0x101, the listener on 0x104
            // and the flow on 0x102.
            this.dtgBinding.setSportsRightsModel(episodeDetails)
        }
        if ((dirtyFlags and 0x181L) != 0L) {
            this.container.visibility = availabilityTextVisibility
        }
        if ((dirtyFlags and 0x141L) != 0L) {
            TextViewBindingAdapter.setText(this.dtgContainer, episodeSubtitle)
            this.dtgContainer.visibility = subtitleLabelVisibility
        }
        if ((dirtyFlags and 0x111L) != 0L) {
            TextViewBindingAdapter.setText(this.synopsisView, episodeSynopsis)
        }
        // Runs the included binding's pending work after the setters above have updated it.
        executeBindingsOn(this.dtgBinding)
    }

    /**
     * Sets 256 alone; every mask in executeBindings includes 0x100, so all views and forwards run
     * on the next pass.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 256
        }
        this.dtgBinding.invalidateAll()
        super.requestRebind()
    }

    /**
     * Reports pending work if this binding or dtgBinding has uncleared bits.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true
            }
        }
        return if (this.dtgBinding.hasPendingBindings()) true else false
    }

    /**
     * Local field 1 is the download flow, and its field id 0 sets bit 2. Local field 0 is the
     * details object: id 0 sets bit 1, and ids 101, 81, 95 and 3 set 16, 32, 64 and 128. Any other
     * combination returns false.
     */
    public override fun onFieldChange(localFieldId : Int, `object` : Any?, fieldId : Int) : Boolean {
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false
            }
            val downloadStateFlow = `object` as StateFlow<*>?
            if (fieldId == 0) {
                synchronized(this) {
                    this.dirtyFlags = this.dirtyFlags or 2
                }
                return true
            }
        }
        else {
            val details = `object` as EpisodeDetailView?
            if (fieldId == 0) {
                synchronized(this) {
                    this.dirtyFlags = this.dirtyFlags or 1
                }
                return true
            }
            if (fieldId == 101) {
                synchronized(this) {
                    this.dirtyFlags = this.dirtyFlags or 16
                }
                return true
            }
            if (fieldId == 81) {
                synchronized(this) {
                    this.dirtyFlags = this.dirtyFlags or 32
                }
                return true
            }
            if (fieldId == 95) {
                synchronized(this) {
                    this.dirtyFlags = this.dirtyFlags or 64
                }
                return true
            }
            if (fieldId == 3) {
                synchronized(this) {
                    this.dirtyFlags = this.dirtyFlags or 128
                }
                return true
            }
        }
        return false
    }

    /**
     * Passes the owner on so dtgBinding observes with the same lifecycle.
     */
    override fun setLifecycleOwner(lifecycleOwner : LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        this.dtgBinding.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Ids 60, 20, 21 and 8 reach setDetails, setImage, setProgress and setContent; other ids
     * return false and change nothing.
     */
    override fun setVariable(variableId : Int, variable: Any?) : Boolean {
        var result : Boolean = true
        when {
            60 == variableId -> {
                setDetails(variable as EpisodeDetailView?)
            }
            20 == variableId -> {
                setImage(variable as DownloadUIListener?)
            }
            21 == variableId -> {
                @Suppress("UNCHECKED_CAST")
                setProgress(variable as StateFlow<DownloadContent.DownloadState>?)
            }
            8 == variableId -> {
                setContent(variable as ProductPageListener?)
            }
            else -> result = false
        }
        return result
    }

    companion object {
        // included layouts
        private val sIncludes : ViewDataBinding.IncludedLayouts? = ViewDataBinding.IncludedLayouts(8).apply {
            // The view in slot 5 holds one include, layout_series_episode_dtg, which is bound into
            // slot 6 as dtgBinding.
            this.setIncludes(5, arrayOf<String?>("layout_series_episode_dtg"), intArrayOf(6), intArrayOf(LayoutIds.layout_series_episode_dtg))
        }
        @JvmField
        val sViewsWithIds : SparseIntArray? = SparseIntArray().apply {
            // Slot 7 is the view with the title layout id, which init reads as a LinearLayout.
            put(ViewIds.series_episode_title_layout, 7)
        }
    }

}
