package app.notification2

import api.VPApi
import app.network2.RequestFailureLogger
import com.damnhandy.uri.template.UriTemplate
import java.util.concurrent.ConcurrentHashMap

/**
 * Reports to the backend that a notification was seen: [prepare] reads its templated reporting URL,
 * [send] fills in the call-to-action id and calls it. Failures are only logged.
 */
object ReportTracker {

    /** The reporting URLs read by [prepare] and not sent yet, by their template text. */
    private val prepared = ConcurrentHashMap<String, UriTemplate>()

    /** An empty link has nothing to report. */
    @JvmStatic
    fun prepare(templatedReportingUrl: String?) {
        if (templatedReportingUrl.isNullOrEmpty()) return
        prepared[templatedReportingUrl] = UriTemplate.fromTemplate(templatedReportingUrl)
    }

    /** Only a link that [prepare] read is called, once. */
    @JvmStatic
    fun send(templatedReportingUrl: String?, callToActionId: String?) {
        val template = templatedReportingUrl?.let { prepared.remove(it) } ?: return
        if (callToActionId != null) {
            template.set("ctaId", callToActionId)
        }
        val url = template.expand()
        VPApi.fetchUrlAsync(url, RequestFailureLogger(url))
    }
}
