package app.injection;

import com.google.common.collect.ImmutableMap;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.auth.relogin.RefreshLoginFragment;
import dispatchers.AppDispatchers;
import app.network.ResponseMapper;
import app.config.UserIdProvider;
import app.config.ShortClipsConfigSource;
import app.onboarding.viewmodel.PostSignupViewModel;
import app.onboarding.viewmodel.UserJourneyViewModel;
import app.util2.ViewModelFactory;
import app.viewmodel.ViewModelFactories;
import app.strings.StringTranslator;
import com.bratebex.network.features.localizationcountry.provider.LocalizationProviderImpl;
import com.bratebex.network.features.onboarding.data.PostSignupLocalDataSource;
import com.bratebex.network.features.onboarding.data.PostSignupRemoteDataSource;
import com.bratebex.network.features.onboarding.data.PostSignupRepository;
import com.bratebex.network.features.onboarding.data.UserJourneyRemoteDataSource;
import com.bratebex.network.features.onboarding.data.UserJourneyRepository;
import com.bratebex.network.features.onboarding.usecases.GetUserJourneyEligibilityUseCase;

import dagger.android.AndroidInjector;

/**
 * Subcomponent for RefreshLoginFragment. It holds three providers chosen by id in
 * SwitchingProvider: 0 for ViewModelFactories, 1 for the post-signup factory and 2 for the
 * user-journey factory.
 */
public final class VPRefreshLoginFragmentSubcomponentImpl implements AndroidInjector {
    public final SingletonComponentImpl singletonCImpl;

    public final mi.d_2<ViewModelFactories> viewModelFactoryProvider;

    public final mi.d_2<Object> userJourneyViewModelFactoryProvider;

    public final mi.d_2<Object> postSignupViewModelFactoryProvider;

    public VPRefreshLoginFragmentSubcomponentImpl(SingletonComponentImpl singletonCImpl) {
        this.singletonCImpl = singletonCImpl;
        // Providers 1 and 2 are assigned before provider 0. Provider 0's get reads both fields, so
        // they must be set before it runs.
        this.postSignupViewModelFactoryProvider = mi.e_2.a(new SwitchingProvider<Object>(singletonCImpl, this, 1));
        this.userJourneyViewModelFactoryProvider = mi.e_2.a(new SwitchingProvider<Object>(singletonCImpl, this, 2));
        this.viewModelFactoryProvider = mi.e_2.a(new SwitchingProvider<ViewModelFactories>(singletonCImpl, this, 0));
    }

    /**
     * Returns a new repository on every call, so each caller gets its own instance.
     */
    public UserJourneyRepository createUserJourneyRepository() {
        return new UserJourneyRepository(new UserJourneyRemoteDataSource(singletonCImpl.userJourneyServiceProvider.get()),
                new ResponseMapper(), new UserIdProvider(), new AppDispatchers());
    }

    /**
     * The instance must be a RefreshLoginFragment. Resolving the factory here triggers provider 0,
     * which in turn resolves providers 1 and 2.
     */
    @Override
    public void inject(Object instance) {
        ((RefreshLoginFragment) instance).viewModelFactory = viewModelFactoryProvider.get();
    }

    /**
     * One class serves every binding of this subcomponent. The id picks what get builds.
     */
    public static final class SwitchingProvider<T> implements mi.d_2<T> {
        public final SingletonComponentImpl singletonCImpl;

        public final VPRefreshLoginFragmentSubcomponentImpl vPRefreshLoginFragmentSubcomponentImpl;

        public final int id;

        public SwitchingProvider(SingletonComponentImpl singletonCImpl,
                          VPRefreshLoginFragmentSubcomponentImpl vPRefreshLoginFragmentSubcomponentImpl, int id) {
            this.singletonCImpl = singletonCImpl;
            this.vPRefreshLoginFragmentSubcomponentImpl = vPRefreshLoginFragmentSubcomponentImpl;
            this.id = id;
        }

        /**
         * The unchecked cast assumes T matches the id's type. A mismatch surfaces as
         * ClassCastException at the caller.
         */
        @SuppressWarnings("unchecked")
        @Override
        public T get() {
            switch (id) {
                case 0 :
                    // Combines the two factories of this subcomponent with the app-wide view model
                    // map.
                    return (T) new ViewModelFactories(ImmutableMap.<Class<?>, ViewModelFactory<?>>of(PostSignupViewModel.class, (ViewModelFactory<?>) vPRefreshLoginFragmentSubcomponentImpl.postSignupViewModelFactoryProvider.get(), UserJourneyViewModel.class, (ViewModelFactory<?>) vPRefreshLoginFragmentSubcomponentImpl.userJourneyViewModelFactoryProvider.get()), singletonCImpl.createViewModelMap());

                case 1 :
                    return (T) (new ViewModelFactory() {
                        @Override
                        public ViewModel create(SavedStateHandle handle) {
                            // A whole new repository graph is built on each create, and the handle
                            // is passed through unchanged.
                            return new PostSignupViewModel(new PostSignupRepository(new PostSignupRemoteDataSource(singletonCImpl.postSignupServiceProvider.get()),
                                    new PostSignupLocalDataSource(singletonCImpl.provideOnboardingPreferences(), singletonCImpl.gsonProvider.get()),
                                    new ResponseMapper(), new UserIdProvider(), new LocalizationProviderImpl(),
                                    new ShortClipsConfigSource(), new StringTranslator(), new AppDispatchers()),
                                    singletonCImpl.gsonProvider.get(), singletonCImpl.providePostSignupPreferences(), handle);
                        }
                    });

                case 2 :
                    return (T) (new ViewModelFactory() {
                        @Override
                        public ViewModel create(SavedStateHandle handle) {
                            // createUserJourneyRepository is called twice, so the view model and
                            // the eligibility use case hold separate repositories.
                            return new UserJourneyViewModel(vPRefreshLoginFragmentSubcomponentImpl.createUserJourneyRepository(),
                                    new GetUserJourneyEligibilityUseCase(vPRefreshLoginFragmentSubcomponentImpl.createUserJourneyRepository()), new ShortClipsConfigSource(),
                                    handle, singletonCImpl.userJourneyProvider.get(), singletonCImpl.featureFlagManagerProvider.get());
                        }
                    });

                // Only ids 0 to 2 are valid. Any other id fails fast.
                default :
                    throw new AssertionError(id);
            }
        }
    }
}
