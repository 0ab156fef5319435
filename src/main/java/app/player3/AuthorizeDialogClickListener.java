package app.player3;

import android.app.Activity;
import android.content.DialogInterface;

import app.onboarding.profile.AvatarPickerDialogFragment;
import app.tracking2.TrackingEvents;
import com.bratebex.android.vc2.player.VPAuthorizeActivity;
import com.bratebex.tracking.dto.VPTrackingUiDto;

/**
 * A single listener class for two dialogs. The type field decides which one, and source must match
 * it or the cast throws.
 */
public final class AuthorizeDialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Object source;

    public AuthorizeDialogClickListener(Object source, int type) {
        this.type = type;
        this.source = source;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.type) {
            case 0:
                int i = VPAuthorizeActivity.DEFAULT_CODE;
                VPAuthorizeActivity vPAuthorizeActivity = (VPAuthorizeActivity) this.source;
                // -2 is the negative button, and it closes the activity without setting a result.
                if (which == -2) {
                    vPAuthorizeActivity.finish();
                    return;
                } else if (which != -1) {
                    return;
                } else {
                    // The result code is set before finish() so the caller receives it.
                    vPAuthorizeActivity.setResult(9121);
                    TrackingEvents.trackButtonClick(VPTrackingUiDto.Action.OPEN, VPTrackingUiDto.Icon.MANAGE_DEVICES.getValue(), VPTrackingUiDto.Asset.MANAGE_DEVICES);
                    vPAuthorizeActivity.finish();
                    return;
                }
            default:
                // For the avatar dialog only the positive button acts. A fragment that is already
                // detached has no activity to finish.
                if (which == -1) {
                    Activity activity = ((AvatarPickerDialogFragment) this.source).getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                }
                return;
        }
    }
}
