/*
 * Injects a DeleteProfileDialogFragment with the content repository taken from the app-wide
 * singleton component.
 */
package app.injection;

import com.bratebex.android.onboarding.view.profile.DeleteProfileDialogFragment;

import dagger.android.AndroidInjector;

public final class DeleteProfileDialogFragmentSubcomponentImpl implements AndroidInjector {
    public final SingletonComponentImpl singletonCImpl;

    public DeleteProfileDialogFragmentSubcomponentImpl(SingletonComponentImpl singletonCImpl) {
        this.singletonCImpl = singletonCImpl;
    }

    /**
     * Fetches the repository from the singleton's provider on each injection. An instance of
     * another type throws ClassCastException.
     */
    @Override
    public void inject(Object instance) {
        ((DeleteProfileDialogFragment) instance).contentRepository = singletonCImpl.contentRepositoryImplProvider.get();
    }
}
