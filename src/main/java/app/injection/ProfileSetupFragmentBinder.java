/*
 * Factory that returns a new ProfileSetupFragmentInjector for a ProductFragment.
 */
package app.injection;

import dagger.android.AndroidInjector;
import product.ui.ProductFragment;

public final class ProfileSetupFragmentBinder implements AndroidInjector.Factory {
    public final SingletonComponentImpl singletonCImpl;

    public ProfileSetupFragmentBinder(SingletonComponentImpl singletonImpl) {
        this.singletonCImpl = singletonImpl;
    }

    @Override
    public final AndroidInjector create(Object fragment) {
        ((ProductFragment) fragment).getClass();
        // The cast just above throws ClassCastException for a fragment of any other type.
        return new ProfileSetupFragmentInjector(this.singletonCImpl);
    }
}
