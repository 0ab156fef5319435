/*
 * Suspending extension that, while the fragment's lifecycle is at least minState, collects
 * UiDownloadModel emissions and updates the group screen. Collection is cancelled when the
 * lifecycle drops below minState and restarts when it returns. The top buttons and the child
 * switch controls are shown in opposite cases, depending only on whether any downloaded content
 * exists.
 */
package app.download

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.download2.UiDownloadModel
import kotlinx.coroutines.flow.Flow

internal suspend fun GroupDownloadFragment.collectGroupDownloads(
    minState: Lifecycle.State,
    flow: Flow<UiDownloadModel>,
) {
    repeatOnLifecycle(minState) {
        flow.collect { model ->
            if (model.downloadedContents.isEmpty()) {
                binding.containerTopButtons.root.visibility = View.VISIBLE
            } else {
                binding.containerTopButtons.root.visibility = View.GONE
            }

            if (model.downloadedContents.isNotEmpty()) {
                binding.childSwitch.visibility = View.VISIBLE
                binding.childSwitchLayout.visibility = View.VISIBLE
            } else {
                binding.childSwitch.visibility = View.GONE
                binding.childSwitchLayout.visibility = View.GONE
            }

            // Every emission hands the whole list to the adapter, including an empty one.
            adapter.setItems(model.downloadedContents)
        }
    }
}
