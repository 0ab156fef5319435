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
        // isAdultProfile is read on each call.
        return fragment.getArgs().getValue().isAdultProfile();
    }
}
