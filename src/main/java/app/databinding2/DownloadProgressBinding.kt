/*
 * Drives a row of download-status views from a StateFlow of DownloadState. setDownloadState or
 * invalidateAll sets a dirty bit and requests a rebind. executeBindings then takes and clears the
 * bits under the object lock, reads the flow's current value once, and shows, hides or fills each
 * icon and progress bar from its status. Changes reported through onFieldChange only add their bit
 * to the mask, and the views are refreshed only when bit 2 or bit 8 is among the bits taken.
 */
package app.databinding2

import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBindingKtx
import app.databinding.ProductDetailView
import app.download10.DownloadContent.DownloadState
import app.download10.DownloadContent.DownloadStatus
import app.download2.UiDownloadModel.UiDownloadContent
import app.productpage.PlayableStates
import kotlinx.coroutines.flow.StateFlow

class DownloadProgressBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    downloadedIcon: AppCompatImageView,
    downloadProgress: ProgressBar,
    downloadingIcon: AppCompatImageView,
    expiredIcon: AppCompatImageView,
    pausedIcon: AppCompatImageView,
    savedProgress: ProgressBar
) : ProductDownloadIconsBinding(bindingComponent, root, downloadedIcon, downloadProgress, downloadingIcon, expiredIcon,
    pausedIcon, savedProgress) {

    /**
     * Pending-change mask, guarded by synchronized(this): bit 1 is the product, bit 2 the download
     * state flow, bit 4 the progress flow, and bit 8 a full invalidation.
     */
    @JvmField
    var dirtyFlags: Long = 0L

    override fun setDownloadState(downloadState: StateFlow<DownloadState>?) {
        // Registers the flow under local id 1 so its emissions reach onFieldChange and set bit 2
        // again, keeping the views in step with later values.
        ViewDataBindingKtx.updateStateFlowRegistration(this, 1, downloadState)
        this.downloadStateFlow = downloadState
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags or 2L
        }
        notifyPropertyChanged(21)
        super.requestRebind()
    }

    /**
     * Only stores the flow: unlike setDownloadState it registers nothing, sets no dirty bit and
     * requests no rebind.
     */
    override fun setDownloadProgressFlow(dtgModel: StateFlow<UiDownloadContent>?) {
        this.downloadProgressFlow = dtgModel
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        // Takes and clears the mask in one locked step, so a change that arrives while the views
        // are being updated sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        val downloadStateFlow = this.downloadStateFlow
        var downloadState: DownloadState? = null
        var downloadedWrapperVisibility = 0
        var downloadingIconVisibility = 0
        var pausedIconVisibility = 0
        var savedProgressVisibility = 0
        if (dirtyFlags and 0xaL != 0L) {
            downloadState = downloadStateFlow?.value
            val isStateMissing = downloadState == null
            val status = downloadState?.type
            val isFailed = status is DownloadStatus.Expired || status is DownloadStatus.Error
            val isPlayable = PlayableStates.isPlayable(downloadState)
            // These bits record the branch chosen; the view updates below test only bits 2 and 8.
            dirtyFlags = dirtyFlags or (if (isStateMissing) 32L else 16L)
            dirtyFlags = dirtyFlags or (if (isFailed) 128L else 64L)
            dirtyFlags = dirtyFlags or (if (isPlayable) 2048L else 1024L)
            // Example: a Downloaded state shows only pausedIcon among these three, a null state
            // shows downloadedIcon, and Expired or Error shows downloadingIcon.
            downloadedWrapperVisibility = if (isStateMissing) View.VISIBLE else View.INVISIBLE
            downloadingIconVisibility = if (isFailed) View.VISIBLE else View.INVISIBLE
            savedProgressVisibility = if (isPlayable) View.VISIBLE else View.GONE
            val isDownloaded = status is DownloadStatus.Downloaded
            dirtyFlags = dirtyFlags or (if (isDownloaded) 512L else 256L)
            pausedIconVisibility = if (isDownloaded) View.VISIBLE else View.INVISIBLE
        }
        if (dirtyFlags and 0xaL != 0L) {
            downloadedIcon.setVisibility(downloadedWrapperVisibility)
            val progressBar = downloadProgress
            // A null state gives progress 0. The bar itself is shown only while the status is
            // Downloading, and expiredIcon only while it is Paused.
            progressBar.setProgress(downloadState?.downloadedPercentage ?: 0)
            progressBar.setVisibility(if (downloadState?.type is DownloadStatus.Downloading) View.VISIBLE else View.GONE)
            downloadingIcon.setVisibility(downloadingIconVisibility)
            expiredIcon.setVisibility(if (downloadState?.type is DownloadStatus.Paused) View.VISIBLE else View.GONE)
            pausedIcon.setVisibility(pausedIconVisibility)
            savedProgress.setVisibility(savedProgressVisibility)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return this.dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Replaces the mask rather than ORing into it: bit 8 alone makes executeBindings
            // rebuild every view.
            this.dirtyFlags = 0x8L
        }
        super.requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeProduct(`object` as ProductDetailView?, fieldId)
            }
            1 -> {
                return onChangeDownloadStateFlow(`object` as StateFlow<*>?, fieldId)
            }
            2 -> {
                return onChangeDownloadProgressFlow(`object` as StateFlow<*>?, fieldId)
            }
        }
        return false
    }

    private fun onChangeProduct(product: ProductDetailView?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeDownloadStateFlow(downloadStateFlow: StateFlow<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    private fun onChangeDownloadProgressFlow(downloadProgressFlow: StateFlow<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags = this.dirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    /**
     * Id 60 is accepted after a cast to ProductDetailView, which throws for any other type, but
     * the value is not kept. Id 23 stores the progress flow directly, and unknown ids return
     * false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            60 -> {
                variable as ProductDetailView?
                return true
            }
            21 -> {
                setDownloadState(variable as StateFlow<DownloadState>?)
                return true
            }
            23 -> {
                downloadProgressFlow = variable as StateFlow<UiDownloadContent>?
                return true
            }
        }
        return false
    }

}
