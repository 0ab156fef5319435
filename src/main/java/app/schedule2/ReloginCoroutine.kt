package app.schedule2

import app.content.CategoryPage
import app.logging2.AppLog
import app.page.PageMetadata
import app.pagecache.PageHolder
import app.profile5.UserSession
import com.bratebex.android.vc2.authentication.model.ReloginLinks
import login2.RefreshAuthenticationExecutable
import com.bratebex.android.widget.BrinoFenWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Relogs in with the page metadata of the given widget holder and then, on the main thread,
 * posts a widget update unless the relogin result reports a failure.
 * Exceptions are caught and logged.
 *
 * @param widgetHolder A holder containing the page metadata used for the relogin
 * @param widgetId The identifier of the widget instance being updated
 * @see BrinoFenWorker
 * @see PageHolder
 * @see CategoryPage
 * @see PageMetadata
 * @see Dispatchers
 */
internal suspend fun BrinoFenWorker.reloginCoroutine(
    widgetHolder: PageHolder<CategoryPage>,
    widgetId: Int
) {
    try {
        // Extract the page metadata from the provided widget holder
        val metadata: PageMetadata = widgetHolder.subscription
        // Relogin with the page metadata
        // Without stored user data there is nothing to relogin with, and the result stays null.
        val loadedSchedule = UserSession.instance?.copyUserData()?.let { userData ->
            RefreshAuthenticationExecutable(userData, ReloginLinks(metadata.persistentLogin?.href)).execute()
        }
        // Continue on the main thread
        withContext(Dispatchers.Main
        ) {
            // A null result counts as success here, so the update is posted; only a non-null
            // result whose success() is false skips it.
            if (loadedSchedule != null && !loadedSchedule.success()) {
                AppLog.errorTagged(
                    "BrinoFenWorker",
                    "Relogin failed. No widget data",
                    null
                )
            } else {
                // Posting defers the update to a later pass of the main looper instead of running
                // it inside this withContext block.
                mainHandler.post( // Schedule the widget update on the main thread
                    Runnable {
                        updateWidget( // Update the widget with the given id
                            intArrayOf(widgetId)
                        )
                    }
                )
            }
        }
    } catch (ex: java.lang.Exception) {
        // Failures from loadSchedule and the main-thread block end here; nothing is rethrown, so
        // the caller returns normally.
        AppLog.errorTagged(
            "BrinoFenWorker",
            "Relogin failed due to an exception " + ex.message,
            null
        )
    }
}
