package app.managedevices;

import androidx.compose.runtime.MutableState;

import app.resources2.StringResources;
import com.bratebex.tracking.dto.VPTrackingUiDto;
import app.tracking2.TrackingEvents;

/**
 * Clears the log-out-all input and tracks a CLOSE on the MANAGE_DEVICES_LOG_OUT_ALL asset.
 */
public final class ClearInputCancelAction implements kotlin.jvm.functions.Function0 {
    public final ManageDevicesFragment fragment;
    public final MutableState inputText;

    /**
     * Initializes a new instance of the ClearInputCancelAction class.
     *
     * @param fragment The ManageDevicesFragment associated with the action.
     * @param inputText The MutableState object holding the input text.
     */
    public ClearInputCancelAction(ManageDevicesFragment fragment, MutableState inputText) {
        this.fragment = fragment;
        this.inputText = inputText;
    }

    /**
     * Invokable function of the ClearInputCancelAction. It clears the inputText, and triggers
     * the TrackingEvents.trackViewButton method.
     *
     * @return A Unit value indicating completion of the function.
     */
    @Override
    public final Object invoke() {
        // The input is cleared before tracking, so it stays empty even if tracking throws.
        inputText.setValue("");
        // The tracked label is the localized cancel text, so it varies with the app language.
        String cancelString = fragment.getString(StringResources.cancel);
        TrackingEvents.trackButtonClick(VPTrackingUiDto.Action.CLOSE, cancelString, VPTrackingUiDto.Asset.MANAGE_DEVICES_LOG_OUT_ALL);
        return kotlin.Unit.INSTANCE;
    }
}
