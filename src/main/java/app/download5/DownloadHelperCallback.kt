/*
 * Turns the DownloadHelper preparation callbacks into the resumption of one suspended coroutine:
 * onPrepared resumes with FetchResult.Success, and onPrepareError resumes with FetchResult.Error
 * carrying the IOException.
 */
package app.download5

import androidx.media3.exoplayer.offline.DownloadHelper
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class DownloadHelperCallback(private val continuation: Continuation<FetchResult>) :
    DownloadHelper.Callback {
    override fun onPrepared(helper: DownloadHelper, tracksInfoAvailable: Boolean) {
        continuation.resume(FetchResult.Success)
    }

    override fun onPrepareError(helper: DownloadHelper, e: IOException) {
        continuation.resume(FetchResult.Error(e))
    }
}
