package app.onboarding.profile;

import android.view.View;

import com.bratebex.android.onboarding.view.profile.EditProfileFragment;

import app.onboarding.tracking.TrackCancelEditProfile;
import app.onboarding.tracking.TrackingScopeHolder;
import ym.BuildersKt;

public final class EditProfileDismissListener implements View.OnClickListener {
    public final EditProfileFragment fragment;

    public EditProfileDismissListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Tracking is issued before dismiss, while the fragment is still showing.
        BuildersKt.c(
                TrackingScopeHolder.scope, null, null,
                new TrackCancelEditProfile(2, null), 3);
        fragment.dismiss();
    }
}
