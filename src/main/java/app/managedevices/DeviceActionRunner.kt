/*
 * Runs one of two actions, chosen by id, when invoked with no arguments. Id 0 passes a device's id
 * and name to a two-string callback. Any other id deletes a download from a download screen and
 * confirms it with a short snackbar. The two constructor values are untyped and cast on each call,
 * so a value of the wrong type for the id throws ClassCastException.
 */
package app.managedevices

import app.constants.DeviceUIModel
import app.download.DownloadFragment
import app.download.SnackbarDismissListener
import app.download2.UiDownloadModel
import app.injection.FileHandler
import app.resources2.StringResources
import app.ui2.applyStyle
import androidx.lifecycle.viewModelScope
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.NoWhenBranchMatchedException

class DeviceActionRunner(
    private val id: Int,
    private val first: Any,
    private val second: Any,
) : () -> Unit {

    override fun invoke() {
        when (id) {
            0 -> {
                val device = second as DeviceUIModel
                (first as (String, String) -> Unit).invoke(
                    device.deviceId,
                    device.deviceName
                )
            }
            else -> {
                val download = first as UiDownloadModel.UiDownloadContent
                val fragment = second as DownloadFragment
                val downloadId = download.guid
                // Ordinal 0 only launches removeDownload on the IO dispatcher. Ordinal 1 first
                // clears the download's folder on the calling thread, then launches
                // removeLegacyDownload. Any other ordinal throws before the snackbar code is
                // reached.
                when (download.playerEngine.ordinal) {
                    0 -> fragment.getDownloadViewModel().let { vm ->
                        vm.viewModelScope.launch(Dispatchers.IO) { vm.removeDownload(downloadId) }
                    }
                    1 -> {
                        FileHandler(fragment.requireContext()).clearFolder(downloadId)
                        fragment.getDownloadViewModel().let { vm ->
                            vm.viewModelScope.launch(Dispatchers.IO) { vm.removeLegacyDownload(downloadId) }
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                // The snackbar is shown right after the coroutines are launched, without waiting
                // for removal to finish. It is skipped when the fragment has no view.
                val rootView = fragment.view?.rootView
                if (rootView != null) {
                    val snackbar = Snackbar.make(
                        fragment.requireContext(),
                        rootView,
                        fragment.getString(StringResources.download_deleted),
                        Snackbar.LENGTH_SHORT
                    )
                    snackbar.setAction(fragment.getString(StringResources.ok_text), SnackbarDismissListener(snackbar))
                    applyStyle(snackbar, fragment.requireContext())
                    snackbar.show()
                }
            }
        }
    }
}
