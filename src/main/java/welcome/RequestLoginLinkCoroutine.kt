/*
 * Fetches the start page on the IO dispatcher and passes it to handleResponse back on the calling
 * context.
 */
package welcome

import app.logging2.AppLog
import app.util2.Event
import kotlinx.coroutines.withContext
import login2.StartPage

internal suspend fun VPWelcomeViewModel.requestLoginLink() {
    try {
        val apiResponse = withContext(appDispatchers.io) {
            StartPage.fetchStartPage()
        }
        handleResponse(apiResponse)
    } catch (ex: Exception) {
        AppLog.error("while requesting login link", ex)
        // Failures from the fetch or from handleResponse both end here.
        errorResult.value = Event(VPWelcomeError(ErrorType.GENERIC_ERROR, 0))
    }
}
