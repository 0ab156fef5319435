/*
 * Dialog button listener. The negative button runs onOpen and tracks a checkout open from
 * checkoutSource. The positive button runs onConfirm and may track a modal close from source.
 */
package household;

import android.content.DialogInterface;

import app.executor.TrackingFacade;
import com.bratebex.tracking.dto.VPTrackingUiDto;
import kotlin.jvm.functions.Function0;

public final class TrackedDialogClickListener implements DialogInterface.OnClickListener {
    public final Function0 onConfirm;
    public final boolean canVerify;
    /**
     * Source recorded with the close event on the positive button.
     */
    public final String source;
    public final Function0 onOpen;
    public final String checkoutSource;

    public TrackedDialogClickListener(Function0 onConfirm, boolean canVerify, String source, Function0 onOpen, String checkoutSource) {
        this.onConfirm = onConfirm;
        this.canVerify = canVerify;
        this.source = source;
        this.onOpen = onOpen;
        this.checkoutSource = checkoutSource;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Any other button, such as BUTTON_NEUTRAL, does nothing.
        if (which != DialogInterface.BUTTON_NEGATIVE) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                // onConfirm runs before any tracking, so an exception from it skips the close
                // event.
                this.onConfirm.invoke();
                // The close event is recorded only when canVerify is false. When it is true, only
                // onConfirm runs.
                if (!canVerify) {
                    TrackingFacade.trackUiInteraction(new VPTrackingUiDto(source, VPTrackingUiDto.Location.VIEW, null, VPTrackingUiDto.Action.CLOSE, VPTrackingUiDto.Asset.DEVICE_VERIFICATION_MODAL, VPTrackingUiDto.Interaction.CLICK, VPTrackingUiDto.Element.RED_CTA_BUTTON));
                    return;
                }
                return;
            }
            return;
        }
        // Reached only for BUTTON_NEGATIVE. onOpen runs before tracking, so if it throws, the open
        // event is not recorded.
        this.onOpen.invoke();
        // Uses checkoutSource, not source, as the tracked source.
        TrackingFacade.trackUiInteraction(new VPTrackingUiDto(checkoutSource, VPTrackingUiDto.Location.VIEW, null, VPTrackingUiDto.Action.OPEN, VPTrackingUiDto.Asset.CHECKOUT, VPTrackingUiDto.Interaction.CLICK, VPTrackingUiDto.Element.GRAY_CTA_BUTTON));
    }
}
