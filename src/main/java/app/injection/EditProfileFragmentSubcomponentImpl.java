/*
 * Injects an EditProfileFragment with the content repository provided by the app-wide singleton
 * component.
 */
package app.injection;

import com.bratebex.android.onboarding.view.profile.EditProfileFragment;

import dagger.android.AndroidInjector;

public final class EditProfileFragmentSubcomponentImpl implements AndroidInjector {
    public final SingletonComponentImpl singletonCImpl;

    public EditProfileFragmentSubcomponentImpl(SingletonComponentImpl singletonCImpl) {
        this.singletonCImpl = singletonCImpl;
    }

    /**
     * Asks the singleton's provider for the repository on each call. A non-EditProfileFragment
     * instance throws ClassCastException.
     */
    @Override
    public void inject(Object instance) {
        ((EditProfileFragment) instance).contentRepository = singletonCImpl.contentRepositoryImplProvider.get();
    }
}
