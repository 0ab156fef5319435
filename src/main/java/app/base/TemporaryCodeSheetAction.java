/*
 * Callback that, when enabled, records a tracking click and shows a bottom sheet for verifying
 * with a temporary code, with the allowed validity in its arguments. When disabled it does
 * nothing.
 */
package app.base;

import android.os.Bundle;

import household.TemporaryCodeFragment;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.tracking2.TrackingEvents;

import com.bratebex.tracking.dto.VPTrackingUiDto;

public final class TemporaryCodeSheetAction implements Function0<Unit> {
    public final CastBaseActivity activity;
    /**
     * Stored under the TemporaryCodeAllowedValidity argument; the eligibility check fills it with
     * the number of days that verification by code is allowed.
     */
    public final int allowedValidity;
    public final boolean temporaryCodeEnabled;

    public TemporaryCodeSheetAction(boolean temporaryCodeEnabled, int allowedValidity, CastBaseActivity castBaseActivity) {
        this.temporaryCodeEnabled = temporaryCodeEnabled;
        this.allowedValidity = allowedValidity;
        this.activity = castBaseActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        // When the flag is false the callback only returns Unit, so the dialog action has no
        // visible effect.
        if (this.temporaryCodeEnabled) {
            TrackingEvents.trackViewClick(VPTrackingUiDto.Action.TEMPORARY_CODE_OPEN, VPTrackingUiDto.Icon.TEMPORARY_CODE.getValue(), VPTrackingUiDto.Asset.TEMPORARY_CODE_MODAL, VPTrackingUiDto.Element.BUTTON);
            TemporaryCodeFragment temporaryCodeFragment = new TemporaryCodeFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("TemporaryCodeAllowedValidity", this.allowedValidity);
            temporaryCodeFragment.setArguments(bundle);
            // Each call shows a new sheet instance, and the tag lets the fragment manager find it
            // later.
            temporaryCodeFragment.show(this.activity.getSupportFragmentManager(), "TemporaryCodePlayBottomSheet");
        }
        return Unit.INSTANCE;
    }
}
