/*
 * One dialog click listener shared by two dialogs and chosen by type. Type 0 expects a
 * VPAuthorizeActivity as source and handles a manage-devices prompt. Any other type expects an
 * AvatarPickerDialogFragment and closes its host activity on confirm.
 */
package app.player3;

import android.app.Activity;
import android.content.DialogInterface;

import app.onboarding.profile.AvatarPickerDialogFragment;
import app.tracking2.TrackingEvents;
import com.bratebex.android.vc2.player.VPAuthorizeActivity;
import com.bratebex.network.features.login.AuthConstants;
import com.bratebex.tracking.dto.VPTrackingUiDto;

public final class AuthorizeDialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Object source;

    public AuthorizeDialogClickListener(Object source, int type) {
        this.type = type;
        this.source = source;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        // type decides how source is cast, so a type paired with the wrong source fails with
        // ClassCastException on the first click.
        switch (this.type) {
            case 0:
                VPAuthorizeActivity authorizeActivity = (VPAuthorizeActivity) this.source;
                // The negative button closes the activity without setting a result.
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    authorizeActivity.finish();
                    return;
                } else if (which != DialogInterface.BUTTON_POSITIVE) {
                    // Any other button, such as neutral, is ignored.
                    return;
                } else {
                    // The result is set before finish so the caller receives
                    // MANAGE_DEVICES_SUCCESS, and the click is tracked as opening manage devices.
                    authorizeActivity.setResult(AuthConstants.MANAGE_DEVICES_SUCCESS);
                    TrackingEvents.trackButtonClick(VPTrackingUiDto.Action.OPEN, VPTrackingUiDto.Icon.MANAGE_DEVICES.getValue(), VPTrackingUiDto.Asset.MANAGE_DEVICES);
                    authorizeActivity.finish();
                    return;
                }
            default:
                // Only the positive button acts; getActivity returns null once the fragment is
                // detached, and then nothing is finished.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    Activity activity = ((AvatarPickerDialogFragment) this.source).getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                }
                return;
        }
    }
}
