/*
 * Factory that returns an injector for an AddProfileFragment, built around the singleton
 * component.
 */
package app.injection;

import com.bratebex.android.onboarding.view.profile.AddProfileFragment;
import dagger.android.AndroidInjector;

public final class AddProfileFragmentBinder implements AndroidInjector.Factory {
    public final SingletonComponentImpl singletonCImpl;

    public AddProfileFragmentBinder(SingletonComponentImpl singletonImpl) {
        this.singletonCImpl = singletonImpl;
    }

    @Override
    public final AndroidInjector create(Object fragment) {
        ((AddProfileFragment) fragment).getClass();
        // The cast just above throws ClassCastException for any other type. A new injector is
        // returned on every call.
        return new AddProfileFragmentInjector(this.singletonCImpl);
    }
}
