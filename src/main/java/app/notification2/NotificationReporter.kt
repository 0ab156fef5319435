package app.notification2

/**
 * Tells the backend that a user notification was seen, or which of its call-to-action items was
 * used, by calling the notification's templated reporting URL (through [ReportTracker]).
 */
object NotificationReporter {

    @JvmStatic
    @JvmOverloads
    fun report(templatedReportingUrl: String?, callToActionId: String? = null) {
        ReportTracker.prepare(templatedReportingUrl)
        ReportTracker.send(templatedReportingUrl, callToActionId)
    }
}
