/*
 * Handles a tap on the temporary-code button. The click is always tracked first. The code sheet
 * opens only when a device-code email verification link exists and the shared flag is true;
 * otherwise the activity finishes.
 */
package app.player3

import android.os.Bundle
import household.TemporaryCodeFragment
import app.tracking2.TrackingEvents
import com.bratebex.android.vc2.player.VPAuthorizeActivity
import com.bratebex.network.features.household.HouseholdLinkStore
import com.bratebex.tracking.dto.VPTrackingUiDto
import kotlin.jvm.internal.Ref

class TemporaryCodeAction (
    val flagHolder: Ref.BooleanRef,
    val validityHolder: Ref.IntRef,
    val activity: VPAuthorizeActivity,
) : () -> Unit {

    override operator fun invoke() {
        TrackingEvents.trackViewClick(
            VPTrackingUiDto.Action.TEMPORARY_CODE_OPEN,
            VPTrackingUiDto.Icon.TEMPORARY_CODE.value,
            VPTrackingUiDto.Asset.TEMPORARY_CODE_MODAL,
            VPTrackingUiDto.Element.BUTTON
        )
        if (HouseholdLinkStore.hasDeviceCodeEmailVerificationLink() && flagHolder.element) {
            val validityPeriod = validityHolder.element
            TemporaryCodeFragment().apply {
                // The validity period is passed to the sheet under the
                // TemporaryCodeAllowedValidity argument key.
                arguments = Bundle().apply { putInt("TemporaryCodeAllowedValidity", validityPeriod) }
            }.show(
                activity.supportFragmentManager,
                "TemporaryCodePlayBottomSheet",
            )
        } else {
            activity.finish()
        }
    }
}
