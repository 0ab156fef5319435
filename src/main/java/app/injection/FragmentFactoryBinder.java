/*
 * Factory that returns a new ProfileFragmentInjector for a SportRightPageFragment.
 */
package app.injection;

import dagger.android.AndroidInjector;
import product.ui.SportRightPageFragment;

public final class FragmentFactoryBinder implements AndroidInjector.Factory {
    public final SingletonComponentImpl singletonCImpl;

    public FragmentFactoryBinder(SingletonComponentImpl singletonImpl) {
        this.singletonCImpl = singletonImpl;
    }

    @Override
    public final AndroidInjector create(Object fragment) {
        ((SportRightPageFragment) fragment).getClass();
        // The cast just above throws ClassCastException for other fragment types.
        return new ProfileFragmentInjector(this.singletonCImpl);
    }
}
