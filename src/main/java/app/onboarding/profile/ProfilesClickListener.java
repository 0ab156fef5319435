package app.onboarding.profile;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.bratebex.android.onboarding.view.profile.ProfilesFragment;

import app.onboarding.tracking.TrackStartWatchingUi;
import app.onboarding.tracking.TrackingScopeHolder;
import ym.BuildersKt;

public final class ProfilesClickListener implements View.OnClickListener {
    public final ProfilesFragment fragment;

    public ProfilesClickListener(ProfilesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The view is disabled first, so repeated taps cannot start this work again. Nothing here
        // re-enables it.
        v.setEnabled(false);
        BuildersKt.c(
                TrackingScopeHolder.scope, null, null,
                new TrackStartWatchingUi(2, null), 3);
        ProfilesFragment fragment = this.fragment;
        // This coroutine gets the fragment's lifecycle scope, while the tracking above uses the
        // shared TrackingScopeHolder scope.
        BuildersKt.c(LifecycleOwnerKt.getLifecycleScope(fragment), null, null,
                new SetupObserversContinuation(fragment, null), 3);
    }
}
