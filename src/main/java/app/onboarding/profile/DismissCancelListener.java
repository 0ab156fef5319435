/*
 * Finishes the hosting activity when the avatar picker dialog is cancelled. If the fragment is no
 * longer attached to an activity, nothing happens.
 */
package app.onboarding.profile;

import android.app.Activity;
import android.content.DialogInterface;

public final class DismissCancelListener implements DialogInterface.OnCancelListener {
    public final AvatarPickerDialogFragment fragment;

    public DismissCancelListener(AvatarPickerDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
