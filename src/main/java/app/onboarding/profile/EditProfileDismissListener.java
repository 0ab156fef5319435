package app.onboarding.profile;

import android.view.View;

import com.bratebex.android.onboarding.view.profile.EditProfileFragment;

import app.onboarding.tracking.TrackCancelEditProfile;

public final class EditProfileDismissListener implements View.OnClickListener {
    public final EditProfileFragment fragment;

    public EditProfileDismissListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Tracking is issued before dismiss, while the fragment is still showing.
        new TrackCancelEditProfile().track();
        fragment.dismiss();
    }
}
