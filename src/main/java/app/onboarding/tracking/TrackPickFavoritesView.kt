/*
 * Sends the step-two page view of the onboarding funnel, marked virtual, with null as the facade's
 * second argument.
 */
package app.onboarding.tracking

import com.bratebex.tracking.dto.VPTrackingPageDto
import app.executor.TrackingFacade
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun trackViewEventForPickYourFavorites() {
    TrackingScopeHolder.scope.launch {
        // The facade call runs on the IO dispatcher, the same dispatcher the shared scope already
        // uses.
        withContext(Dispatchers.IO) {
            TrackingFacade.trackPageView(
                VPTrackingPageDto(
                    title = "select",
                    type = "select",
                    sectionName = "Onboarding Select Funnel",
                    sectionId = "step-2-funnel",
                    virtual = true,
                ),
                null,
            )
        }
    }
}
