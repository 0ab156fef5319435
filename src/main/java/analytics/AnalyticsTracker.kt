package analytics

import app.executor.TrackingFacade
import tracking.BrowseAnalyticUtil

/** Sends the TV browse screens' analytics events. */
object AnalyticsTracker {
    fun track(event: BrowseAnalyticUtil.ProductEvent) {
        TrackingFacade.trackUiInteractionContent(event.content, event.ui)
    }
}
