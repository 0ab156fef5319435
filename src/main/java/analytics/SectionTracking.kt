package analytics

import app.executor.TrackingFacade
import com.bratebex.network.dto.VPSection
import com.bratebex.tracking.dto.VPTrackingPageDto

/**
 * Reports a view of a TV section's page: its name, id and type.
 */
fun trackSection(section: VPSection) {
    TrackingFacade.trackPageView(
        VPTrackingPageDto(
            sectionName = section.name?.name?.lowercase(),
            sectionId = section.id,
            title = section.title,
            type = section.type?.name?.lowercase(),
        ),
        null,
    )
}
