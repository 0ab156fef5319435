package app.injection;

import app.viewmodel.ViewModelFactories;
import com.google.common.collect.ImmutableMap;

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
        // Sets two fields: a new AppContextHolder on each call, and a view model factory bound to
        // this fragment that builds from the singleton's view model providers.
        productFragment.viewModelFactory = new ViewModelFactories(ImmutableMap.of(), singleton.createViewModelMap()).createFactory(productFragment);
    }
}
