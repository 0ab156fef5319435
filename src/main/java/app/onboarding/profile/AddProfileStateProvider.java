/*
 * Reports whether the profile being added is the first one. It reads isFirstProfile from the
 * fragment's lazily held navigation arguments each time it is invoked.
 */
package app.onboarding.profile;

import com.bratebex.android.onboarding.view.profile.AddProfileFragment;

import kotlin.jvm.functions.Function0;

public final class AddProfileStateProvider implements Function0<Boolean> {
    public final AddProfileFragment fragment;

    public AddProfileStateProvider(AddProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Boolean invoke() {
        return ((AddProfileFragmentArgs) fragment.args.getValue()).isFirstProfile;
    }
}
