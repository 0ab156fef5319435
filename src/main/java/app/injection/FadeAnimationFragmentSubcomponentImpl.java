package app.injection;

import com.google.common.collect.ImmutableMap;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import dispatchers.AppDispatchers;
import app.network.ResponseMapper;
import app.config.UserIdProvider;
import app.config.ShortClipsConfigSource;
import app.onboarding.viewmodel.PostSignupViewModel;
import app.onboarding.viewmodel.UserJourneyViewModel;
import app.util2.ViewModelFactory;
import app.viewmodel.ViewModelFactories;
import app.strings.StringTranslator;
import com.bratebex.android.onboarding.view.FadeAnimationFragment;
import com.bratebex.network.features.localizationcountry.provider.LocalizationProviderImpl;
import com.bratebex.network.features.onboarding.data.PostSignupLocalDataSource;
import com.bratebex.network.features.onboarding.data.PostSignupRemoteDataSource;
import com.bratebex.network.features.onboarding.data.PostSignupRepository;
import com.bratebex.network.features.onboarding.data.UserJourneyRemoteDataSource;
import com.bratebex.network.features.onboarding.data.UserJourneyRepository;
import com.bratebex.network.features.onboarding.usecases.GetUserJourneyEligibilityUseCase;

import dagger.android.AndroidInjector;

/**
 * Subcomponent for FadeAnimationFragment. Its three providers are keyed by SwitchingProvider id: 0
 * for ViewModelFactories, 1 for the post-signup factory and 2 for the user-journey factory.
 */
public final class FadeAnimationFragmentSubcomponentImpl implements AndroidInjector {
    public final SingletonComponentImpl singletonCImpl;

    public final mi.d_2<ViewModelFactories> viewModelFactoryProvider;

    public final mi.d_2<Object> userJourneyViewModelFactoryProvider;

    public final mi.d_2<Object> postSignupViewModelFactoryProvider;

    public FadeAnimationFragmentSubcomponentImpl(SingletonComponentImpl singletonCImpl) {
        this.singletonCImpl = singletonCImpl;
        // Providers 1 and 2 go in before provider 0, whose get dereferences both fields.
        this.postSignupViewModelFactoryProvider = mi.e_2.a(new SwitchingProvider<Object>(singletonCImpl, this, 1));
        this.userJourneyViewModelFactoryProvider = mi.e_2.a(new SwitchingProvider<Object>(singletonCImpl, this, 2));
        this.viewModelFactoryProvider = mi.e_2.a(new SwitchingProvider<ViewModelFactories>(singletonCImpl, this, 0));
    }

    /**
     * Builds a new repository per call. No instance is shared between callers.
     */
    public UserJourneyRepository createUserJourneyRepository() {
        return new UserJourneyRepository(new UserJourneyRemoteDataSource(singletonCImpl.userJourneyServiceProvider.get()),
                new ResponseMapper(), new UserIdProvider(), new AppDispatchers());
    }

    /**
     * The instance must be a FadeAnimationFragment. Getting the factory resolves provider 0, which
     * resolves providers 1 and 2.
     */
    @Override
    public void inject(Object instance) {
        ((FadeAnimationFragment) instance).viewModelFactory = viewModelFactoryProvider.get();
    }

    /**
     * A single provider class for all bindings here. The id decides what get returns.
     */
    public static final class SwitchingProvider<T> implements mi.d_2<T> {
        public final SingletonComponentImpl singletonCImpl;

        public final FadeAnimationFragmentSubcomponentImpl fadeAnimationFragmentSubcomponentImpl;

        public final int id;

        public SwitchingProvider(SingletonComponentImpl singletonCImpl,
                          FadeAnimationFragmentSubcomponentImpl fadeAnimationFragmentSubcomponentImpl, int id) {
            this.singletonCImpl = singletonCImpl;
            this.fadeAnimationFragmentSubcomponentImpl = fadeAnimationFragmentSubcomponentImpl;
            this.id = id;
        }

        /**
         * The unchecked cast relies on T matching the id. Otherwise the caller gets a
         * ClassCastException.
         */
        @SuppressWarnings("unchecked")
        @Override
        public T get() {
            switch (id) {
                case 0 :
                    // Pairs this subcomponent's two factories with the app-wide view model map.
                    return (T) new ViewModelFactories(ImmutableMap.<Class<?>, ViewModelFactory<?>>of(PostSignupViewModel.class, (ViewModelFactory<?>) fadeAnimationFragmentSubcomponentImpl.postSignupViewModelFactoryProvider.get(), UserJourneyViewModel.class, (ViewModelFactory<?>) fadeAnimationFragmentSubcomponentImpl.userJourneyViewModelFactoryProvider.get()), singletonCImpl.createViewModelMap());

                case 1 :
                    return (T) (new ViewModelFactory() {
                        @Override
                        public ViewModel create(SavedStateHandle handle) {
                            // Every create builds a new repository graph and forwards the given
                            // handle.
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
                            // The two calls give the view model and the eligibility use case
                            // different repository instances.
                            return new UserJourneyViewModel(fadeAnimationFragmentSubcomponentImpl.createUserJourneyRepository(),
                                    new GetUserJourneyEligibilityUseCase(fadeAnimationFragmentSubcomponentImpl.createUserJourneyRepository()), new ShortClipsConfigSource(),
                                    handle, singletonCImpl.userJourneyProvider.get(), singletonCImpl.featureFlagManagerProvider.get());
                        }
                    });

                // Ids outside 0 to 2 throw immediately.
                default :
                    throw new AssertionError(id);
            }
        }
    }
}
