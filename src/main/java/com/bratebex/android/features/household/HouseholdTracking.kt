package com.bratebex.android.features.household

import app.executor.TrackingFacade
import com.bratebex.tracking.dto.VPTrackingPageDto
import com.bratebex.tracking.dto.VPTrackingUiDto

/** Household screens as tracking names them. */
enum class ScreenName(val value: String) {
    VERIFY_YOUR_ACCOUNT("verify-your-account"),
}

/** Household screen kinds as tracking names them. */
enum class ScreenType(val value: String) {
    VERIFY_ACCOUNT("verify-account"),
}

/** Household events: what the screen shows. */
enum class TrackingEvent(val asset: VPTrackingUiDto.Asset) {
    TV_IS_PART_OF_HOUSEHOLD(VPTrackingUiDto.Asset.TV_IS_PART_OF_HOUSEHOLD),
    CREATE_NEW_ACCOUNT(VPTrackingUiDto.Asset.ACCOUNT),
    EMAIL_SENT(VPTrackingUiDto.Asset.VERIFICATION_MAIL),
}

/** Household events: what happened on the screen. */
enum class TrackingAction(val action: VPTrackingUiDto.Action) {
    TV_IS_PART_OF_HOUSEHOLD(VPTrackingUiDto.Action.SHOW),
    CREATE_NEW_ACCOUNT(VPTrackingUiDto.Action.SHOW),
    EMAIL_SENT(VPTrackingUiDto.Action.SEND_EMAIL),
}

/** Reports a view of a household screen. */
fun trackScreenView(name: ScreenName, type: ScreenType) {
    TrackingFacade.trackPageView(VPTrackingPageDto(title = name.value, type = type.value), null)
}

/** Reports a household event. */
fun trackEvent(event: TrackingEvent, action: TrackingAction) {
    TrackingFacade.trackUiInteraction(
        VPTrackingUiDto(location = VPTrackingUiDto.Location.MODAL, action = action.action, asset = event.asset)
    )
}
