/*
 * Entry point that BaseProfilesFragment casts its component to in order to inject.
 */
package app.onboarding.profile;

import com.bratebex.android.onboarding.view.profile.ProfilesFragment;

/** Hilt injector for ProfilesFragment. */
public interface ProfilesInjector {
    void inject(ProfilesFragment fragment);
}
