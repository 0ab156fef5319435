/*
 * Sends the report it was built with to the URL from the CSE configuration, through the repository
 * held by the analytics manager.
 */
package analytics

import com.bratebex.android.streaming.data.models.CSEConfiguration
import cse.model.CSEReport

/**
 * Helper class for updating CSE.
 */
internal class AnalyticsStateUpdater constructor(
    val manager: AnalyticsManager,
    val configuration: CSEConfiguration,
    val adState: CSEReport,
) {

    internal suspend fun updateAnalyticsState(){
        manager.cseRepository.sendEvent(configuration.url, adState)
    }

}
