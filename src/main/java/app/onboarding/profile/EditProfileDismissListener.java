/*
 * On a click, records a TrackCancelEditProfile event in the shared tracking scope and then
 * dismisses the edit-profile fragment.
 */
package app.onboarding.profile;

import android.view.View;

import com.bratebex.android.onboarding.view.profile.EditProfileFragment;

import app.coroutines.CoroutineLauncher;
import app.onboarding.tracking.TrackCancelEditProfile;
import app.onboarding.tracking.TrackingScopeHolder;
import kotlin.Unit;

public final class EditProfileDismissListener implements View.OnClickListener {
    public final EditProfileFragment fragment;

    public EditProfileDismissListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Tracking runs in TrackingScopeHolder.scope rather than in a fragment scope, so its
        // coroutine is not tied to the fragment that is dismissed right after.
        CoroutineLauncher.launch(
                TrackingScopeHolder.scope, null, null,
                (scope, continuation) -> {
                    new TrackCancelEditProfile().track();
                    return Unit.INSTANCE;
                }, 3);
        fragment.dismiss();
    }
}
