/*
 * Receives a loaded profiles result. A non-null pair records the adult-limit flag and posts
 * ProfilesSelectRunnable to the main looper, after 300 ms when the adapter already has items and
 * at once when it is empty. A null result logs and shows the error state.
 */
package app.onboarding.profile;

import android.os.Handler;
import android.os.Looper;

import com.bratebex.android.onboarding.view.profile.ProfilesFragment;

import app.logging2.AppLog;
import network.profiles.VPUserProfileListData;
import kotlin.jvm.functions.Function1;
import kotlin.Pair;
import kotlin.Unit;

public final class ProfilesLoadCallback implements Function1<Pair<?, ?>, Unit> {
    public final ProfilesFragment fragment;

    public ProfilesLoadCallback(ProfilesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(Pair<?, ?> result) {
        ProfilesFragment frag = fragment;
        if (result != null) {
            ProfilesSelectRunnable action = new ProfilesSelectRunnable(frag, result);
            // Delay the update only when the adapter already shows profiles.
            long delay = (frag.profilesAdapter.getItemCount() > 0) ? 300L : 0L;

            // The pair's second element must be a VPUserProfileListData, or this cast throws.
            // adultLimitReached is set at once, before the delayed adapter update runs.
            VPUserProfileListData data = (VPUserProfileListData) result.getSecond();
            frag.adultLimitReached = data.hasReachedAdultLimit();

            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(action::invoke, delay);
        } else {
            AppLog.info("[PSF] No profiles available to be displayed on PSF");
            frag.showErrorState();
        }
        return Unit.INSTANCE;
    }
}
