/*
 * On a click, disables the clicked view, records a start-watching UI interaction, and then
 * launches SetupObserversContinuation in the fragment's lifecycle scope.
 */
package app.onboarding.profile;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.bratebex.android.onboarding.view.profile.ProfilesFragment;

import app.coroutines.CoroutineLauncher;
import app.onboarding.tracking.TrackStartWatchingUiKt;

public final class ProfilesClickListener implements View.OnClickListener {
    public final ProfilesFragment fragment;

    public ProfilesClickListener(ProfilesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Disabling the view first stops repeat taps from launching a second coroutine; nothing in
        // this listener enables it again.
        v.setEnabled(false);
        TrackStartWatchingUiKt.trackUiInteractionStartWatching();
        ProfilesFragment fragment = this.fragment;
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(fragment), null, null,
                (scope, continuation) -> new SetupObserversContinuation(fragment).invoke(scope, continuation), 3);
    }
}
