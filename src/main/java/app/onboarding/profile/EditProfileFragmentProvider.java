package app.onboarding.profile;

import com.bratebex.android.onboarding.view.profile.EditProfileFragment;

import kotlin.jvm.functions.Function0;

public final class EditProfileFragmentProvider implements Function0<Boolean> {
    public final EditProfileFragment fragment;

    public EditProfileFragmentProvider(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * isMaxNumberOfAdultProfilesReached is read from the fragment's arguments at call time, not when this object is
     * built.
     */
    @Override
    public final Boolean invoke() {
        return fragment.getProfileArgs().isMaxNumberOfAdultProfilesReached();
    }
}
