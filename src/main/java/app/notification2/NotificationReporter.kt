package app.notification2

import api.VPApi
import app.network2.RequestFailureLogger
import com.damnhandy.uri.template.UriTemplate

/**
 * Tells the backend that a user notification was seen, or which of its call-to-action items was
 * used, by calling the notification's templated reporting URL. Failures are only logged.
 */
object NotificationReporter {

    @JvmStatic
    @JvmOverloads
    fun report(templatedReportingUrl: String?, callToActionId: String? = null) {
        if (templatedReportingUrl.isNullOrEmpty()) return
        val template = UriTemplate.fromTemplate(templatedReportingUrl)
        if (callToActionId != null) {
            template.set("ctaId", callToActionId)
        }
        val url = template.expand()
        VPApi.fetchUrlAsync(url, RequestFailureLogger(url))
    }
}
