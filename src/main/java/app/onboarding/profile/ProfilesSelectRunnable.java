/*
 * Pushes a loaded profiles pair into the fragment's adapter when run. ProfilesLoadCallback posts
 * it to the main looper. The pair is held as received and passed on to submitProfiles.
 */
package app.onboarding.profile;

import com.bratebex.android.onboarding.view.profile.ProfilesFragment;

import app.profile2.ProfilesAdapter;
import kotlin.jvm.functions.Function0;
import kotlin.Pair;
import kotlin.Unit;

public final class ProfilesSelectRunnable implements Function0<Unit> {
    public final ProfilesFragment fragment;
    public final Pair profile;

    public ProfilesSelectRunnable(ProfilesFragment fragment, Pair profile) {
        this.fragment = fragment;
        this.profile = profile;
    }

    @Override
    public final Unit invoke() {
        // Runs on the main looper at post time, so the adapter reference is read then, not when
        // the runnable was built.
        fragment.profilesAdapter.submitProfiles(this.profile, Boolean.TRUE, true);
        return Unit.INSTANCE;
    }
}
