/*
 * Supplies whether the edited profile is age restricted, read from the fragment's profile
 * arguments on each invoke rather than at construction.
 */
package app.onboarding.profile;

import com.bratebex.android.onboarding.view.profile.EditProfileFragment;

import kotlin.jvm.functions.Function0;

public final class EditProfileQuinaryProvider implements Function0<Boolean> {
    public final EditProfileFragment fragment;

    public EditProfileQuinaryProvider(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Boolean invoke() {
        return fragment.getProfileArgs().isAgeRestricted();
    }
}
