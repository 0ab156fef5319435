/*
 * Creates injectors for DeleteProfileDialogFragment. Each call returns a new
 * DeleteProfileDialogFragmentSubcomponentImpl over the shared singleton component.
 */
package app.injection;

import com.bratebex.android.onboarding.view.profile.DeleteProfileDialogFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class DeleteProfileFragmentFactory implements AndroidInjector.Factory {
    public final SingletonComponentImpl singletonCImpl;

    public DeleteProfileFragmentFactory(SingletonComponentImpl singletonCImpl) {
        this.singletonCImpl = singletonCImpl;
    }

    @Override
    public AndroidInjector create(Object seedInstance) {
        // Fails fast on a null or wrongly typed seed. The seed is only checked and never stored.
        Objects.requireNonNull((DeleteProfileDialogFragment) seedInstance);
        return new DeleteProfileDialogFragmentSubcomponentImpl(singletonCImpl);
    }
}
