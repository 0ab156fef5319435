package household;

import android.content.DialogInterface;

import app.executor.TrackingFacade;
import com.bratebex.tracking.dto.VPTrackingUiDto;
import kotlin.jvm.functions.Function0;

public final class TrackedDialogClickListener implements DialogInterface.OnClickListener {
    public final Function0 onConfirm;
    public final boolean trackClose;
    public final String source;
    public final Function0 onOpen;
    public final String checkoutSource;

    public TrackedDialogClickListener(Function0 function0, boolean canVerify, String source, Function0 function02, String checkoutSource) {
        this.onConfirm = function0;
        this.trackClose = canVerify;
        this.source = source;
        this.onOpen = function02;
        this.checkoutSource = checkoutSource;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // -2 is BUTTON_NEGATIVE and -1 is BUTTON_POSITIVE. Any other button, such as neutral (-3),
        // does nothing.
        if (i != -2) {
            if (i == -1) {
                this.onConfirm.invoke();
                // The close event is recorded only when trackClose is false. When it is true, only
                // onConfirm runs.
                if (!trackClose) {
                    TrackingFacade.trackUiInteraction(new VPTrackingUiDto(source, VPTrackingUiDto.Location.VIEW, null, VPTrackingUiDto.Action.CLOSE, VPTrackingUiDto.Asset.DEVICE_VERIFICATION_MODAL, VPTrackingUiDto.Interaction.CLICK, VPTrackingUiDto.Element.RED_CTA_BUTTON));
                    return;
                }
                return;
            }
            return;
        }
        // The negative button runs onOpen first and then records a checkout open under
        // checkoutSource.
        this.onOpen.invoke();
        TrackingFacade.trackUiInteraction(new VPTrackingUiDto(checkoutSource, VPTrackingUiDto.Location.VIEW, null, VPTrackingUiDto.Action.OPEN, VPTrackingUiDto.Asset.CHECKOUT, VPTrackingUiDto.Interaction.CLICK, VPTrackingUiDto.Element.GRAY_CTA_BUTTON));
    }
}
