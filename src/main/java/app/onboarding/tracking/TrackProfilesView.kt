package app.onboarding.tracking

import com.bratebex.tracking.dto.VPTrackingPageDto
import app.executor.TrackingFacade
import kotlinx.coroutines.launch

/**
 * Page view for step three. virtual is not passed, so the DTO's default value applies.
 */
fun trackViewEventForProfiles() {
    TrackingScopeHolder.scope.launch {
        TrackingFacade.trackPageView(
            VPTrackingPageDto(
                title = "profiles",
                type = "profiles",
                sectionName = "Onboarding Profiles Funnel",
                sectionId = "step-3-funnel",
            ),
            null,
        )
    }
}
