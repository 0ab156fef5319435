package app.injection;

import app.util2.AppContextHolder;
import dagger.android.AndroidInjector;
import product.ui.SportRightPageFragment;

public final class ProfileFragmentInjector implements AndroidInjector {
    public final SingletonComponentImpl singletonCImpl;

    public ProfileFragmentInjector(SingletonComponentImpl singletonImpl) {
        this.singletonCImpl = singletonImpl;
    }

    /**
     * A new AppContextHolder is made on every inject call, built from the application context
     * rather than the fragment's own.
     */
    @Override
    public final void inject(Object fragment) {
        ((SportRightPageFragment) fragment).appContextHolder = new AppContextHolder(this.singletonCImpl.applicationContextModule.context);
    }
}
