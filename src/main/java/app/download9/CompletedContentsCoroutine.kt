/*
 * Marks the download with the guid as completed through CompletedUpdateJob. It passes the current
 * time, or a backdated time in debug mode, as the expiration timestamp.
 */
package app.download9

import app.downloads.CompletedUpdateJob
import app.preferences.Preferences
import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.coroutines.coroutineScope

internal class CompletedContentsCoroutine(
    private val repository: DownloadContentsRepository,
    private val guid: String
){
    suspend operator fun invoke() {
        // The non-null assertion throws if the repository's context is null.
        val isDebugMode = Preferences.getDebugPreferences(repository.context!!).isDtgffModeActive()
        // Debug mode backdates the completion time by 30 days minus 2 minutes
        val localDateTime = if (isDebugMode) {
            LocalDateTime.now().minusDays(30).plusMinutes(2)
        } else {
            LocalDateTime.now()
        }
        // The local time is read in the system zone, then converted to epoch milliseconds.
        val expirationDateTime = localDateTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        coroutineScope {
            CompletedUpdateJob(repository.offlineContentRepository, guid, expirationDateTime)()
        }
    }
}
