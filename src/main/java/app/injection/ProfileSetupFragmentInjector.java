package app.injection;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import app.util2.AppContextHolder;
import dagger.android.AndroidInjector;
import product.ui.ProductFragment;

public final class ProfileSetupFragmentInjector implements AndroidInjector {
    public final SingletonComponentImpl singletonCImpl;

    public ProfileSetupFragmentInjector(SingletonComponentImpl singletonImpl) {
        this.singletonCImpl = singletonImpl;
    }

    @Override
    public final void inject(Object fragment) {
        ProductFragment productFragment = (ProductFragment) fragment;
        SingletonComponentImpl singleton = this.singletonCImpl;
        productFragment.appContextHolder = new AppContextHolder(ApplicationContextModule_ProvideContextFactory.provideContext(singleton.applicationContextModule));
        // Sets two fields: a new AppContextHolder on each call, and viewModelFactory from the
        // singleton's content repository provider.
        productFragment.viewModelFactory = singleton.contentRepositoryProvider.get();
    }
}
