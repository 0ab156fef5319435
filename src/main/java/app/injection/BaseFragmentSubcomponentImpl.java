/*
 * Fills a TveGridFragment's appContextHolder with an AppContextHolder that wraps the application
 * context from the singleton component's context module.
 */
package app.injection;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import app.tvgrid.TveGridFragment;
import app.util2.AppContextHolder;

import dagger.android.AndroidInjector;

public final class BaseFragmentSubcomponentImpl implements AndroidInjector {
    public final SingletonComponentImpl singletonCImpl;

    public BaseFragmentSubcomponentImpl(SingletonComponentImpl singletonCImpl) {
        this.singletonCImpl = singletonCImpl;
    }

    /**
     * Every call builds a new holder, so no two injected fragments share one. An instance that is
     * not a TveGridFragment throws ClassCastException.
     */
    @Override
    public void inject(Object instance) {
        ((TveGridFragment) instance).appContextHolder = new AppContextHolder(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }
}
