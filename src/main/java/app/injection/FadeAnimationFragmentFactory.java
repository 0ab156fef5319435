/*
 * Creates injectors for FadeAnimationFragment. Each call returns a new
 * FadeAnimationFragmentSubcomponentImpl over the shared singleton component.
 */
package app.injection;

import com.bratebex.android.onboarding.view.FadeAnimationFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class FadeAnimationFragmentFactory implements AndroidInjector.Factory {
    public final SingletonComponentImpl singletonCImpl;

    public FadeAnimationFragmentFactory(SingletonComponentImpl singletonCImpl) {
        this.singletonCImpl = singletonCImpl;
    }

    @Override
    public AndroidInjector create(Object seedInstance) {
        // Rejects a null or wrongly typed seed with an exception. The seed is not stored anywhere.
        Objects.requireNonNull((FadeAnimationFragment) seedInstance);
        return new FadeAnimationFragmentSubcomponentImpl(singletonCImpl);
    }
}
