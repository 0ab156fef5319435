/*
 * Contract for sending a consent report to an event address from a coroutine.
 */
package app.cse

import android.net.Uri
import cse.model.CSEReport

interface CSERepository {
    suspend fun sendEvent(cseUrl: Uri, consentData: CSEReport)
}
