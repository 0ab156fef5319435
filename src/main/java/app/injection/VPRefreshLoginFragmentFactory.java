/*
 * Creates injectors for RefreshLoginFragment. Each call returns a new
 * VPRefreshLoginFragmentSubcomponentImpl over the shared singleton component.
 */
package app.injection;

import app.auth.relogin.RefreshLoginFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class VPRefreshLoginFragmentFactory implements AndroidInjector.Factory {
    public final SingletonComponentImpl singletonCImpl;

    public VPRefreshLoginFragmentFactory(SingletonComponentImpl singletonCImpl) {
        this.singletonCImpl = singletonCImpl;
    }

    @Override
    public AndroidInjector create(Object seedInstance) {
        // Throws on a null seed or one that is not a RefreshLoginFragment. The seed is never
        // stored.
        Objects.requireNonNull((RefreshLoginFragment) seedInstance);
        return new VPRefreshLoginFragmentSubcomponentImpl(singletonCImpl);
    }
}
