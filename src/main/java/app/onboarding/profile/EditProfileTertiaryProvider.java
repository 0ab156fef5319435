/*
 * Supplies the avatar URL from the edit fragment's profile arguments, read on each invoke rather
 * than when the provider is built.
 */
package app.onboarding.profile;

import com.bratebex.android.onboarding.view.profile.EditProfileFragment;

import kotlin.jvm.functions.Function0;

public final class EditProfileTertiaryProvider implements Function0<String> {
    public final EditProfileFragment fragment;

    public EditProfileTertiaryProvider(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final String invoke() {
        return this.fragment.getProfileArgs().getAvatarUrl();
    }
}
