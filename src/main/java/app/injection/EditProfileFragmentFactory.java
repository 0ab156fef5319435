/*
 * Creates injectors for EditProfileFragment. Each call returns a new
 * EditProfileFragmentSubcomponentImpl built over the shared singleton component.
 */
package app.injection;

import com.bratebex.android.onboarding.view.profile.EditProfileFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class EditProfileFragmentFactory implements AndroidInjector.Factory {
    public final SingletonComponentImpl singletonCImpl;

    public EditProfileFragmentFactory(SingletonComponentImpl singletonCImpl) {
        this.singletonCImpl = singletonCImpl;
    }

    @Override
    public AndroidInjector create(Object seedInstance) {
        // A null seed, or one that is not an EditProfileFragment, throws before any injector is
        // made.
        Objects.requireNonNull((EditProfileFragment) seedInstance);
        return new EditProfileFragmentSubcomponentImpl(singletonCImpl);
    }
}
