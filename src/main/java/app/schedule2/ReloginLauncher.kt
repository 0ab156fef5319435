/*
 * Refreshes authentication for the current session using the page's persistent-login link, inside
 * a launched coroutine that relogin joins, so the caller resumes only after the refresh finishes.
 */
package app.schedule2

import app.logging2.AppLog
import login2.RefreshAuthenticationExecutable
import app.page.PageMetadata
import app.profile5.UserSession
import com.bratebex.android.vc2.authentication.model.ReloginLinks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ReloginLauncher(private val pageMetaData: PageMetadata) {

    suspend fun CoroutineScope.relogin() {
        launch {
            // With no user data from the session, no refresh runs and only an error is logged.
            val userData = UserSession.instance?.copyUserData()
            if (userData != null) {
                // A missing persistent-login link still builds ReloginLinks, with a null href.
                val href = pageMetaData.persistentLogin?.href
                val links = ReloginLinks(href)
                RefreshAuthenticationExecutable(userData, links).execute()
            } else {
                AppLog.errorTagged("BrinoFenWorker", "Relogin failed. Null user data", null)
            }

        }.join()

    }
}
