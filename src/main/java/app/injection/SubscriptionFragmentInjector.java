/*
 * Gives a HeroSectionFragment a new AppContextHolder around the application context from the
 * singleton's context module.
 */
package app.injection;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import app.schedule.HeroSectionFragment;
import app.util2.AppContextHolder;
import dagger.android.AndroidInjector;

public final class SubscriptionFragmentInjector implements AndroidInjector {
    public final SingletonComponentImpl singletonCImpl;

    public SubscriptionFragmentInjector(SingletonComponentImpl singletonImpl) {
        this.singletonCImpl = singletonImpl;
    }

    /**
     * Creates a fresh holder on each call. An argument that is not a HeroSectionFragment throws
     * ClassCastException.
     */
    @Override
    public final void inject(Object fragment) {
        ((HeroSectionFragment) fragment).appContextHolder = new AppContextHolder(ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonCImpl.applicationContextModule));
    }
}
