/*
 * Runs the wrapped action, then records an OPEN button click for the log-out-all asset under the
 * source label. Because the action runs first, no click is tracked if it throws.
 */
package app.managedevices;

import app.tracking2.TrackingEvents;
import com.bratebex.tracking.dto.VPTrackingUiDto;

public final class LogOutAllTrackingAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final kotlin.jvm.functions.Function0 action;
    public final String source;

    public LogOutAllTrackingAction(final kotlin.jvm.functions.Function0 action, final String source) {
        this.action = action;
        this.source = source;
    }

    @Override
    public final kotlin.Unit invoke() {
        this.action.invoke();
        TrackingEvents.trackButtonClick(VPTrackingUiDto.Action.OPEN, source, VPTrackingUiDto.Asset.MANAGE_DEVICES_LOG_OUT_ALL);
        return kotlin.Unit.INSTANCE;
    }
}
