/*
 * Injects a ChooseTitlesFragment with a view model factory lookup, the content repository and the
 * journey step mapper. It repeats the view model wiring of ActivityRetainedComponentImpl:
 * suppliers 1 and 2 build cached factories for PostSignupViewModel and UserJourneyViewModel.
 * Supplier 0 builds the lookup that combines those two with the singleton's view model map.
 * ChooseTitlesFragmentBinder creates a new instance on each create call, so these cached providers
 * last only as long as that instance.
 */
package app.injection;

import com.google.common.collect.ImmutableMap;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.bratebex.android.onboarding.view.ChooseTitlesFragment;
import com.bratebex.network.features.localizationcountry.provider.LocalizationProviderImpl;
import com.bratebex.network.features.onboarding.data.PostSignupLocalDataSource;
import com.bratebex.network.features.onboarding.data.PostSignupRemoteDataSource;
import com.bratebex.network.features.onboarding.data.PostSignupRepository;
import com.bratebex.network.features.onboarding.data.UserJourneyRemoteDataSource;
import com.bratebex.network.features.onboarding.data.UserJourneyRepository;
import com.bratebex.network.features.onboarding.usecases.GetUserJourneyEligibilityUseCase;

import dagger.internal.Provider;
import dagger.internal.SingleCheck;
import app.onboarding.viewmodel.PostSignupViewModel;
import app.onboarding.viewmodel.UserJourneyViewModel;
import app.strings.StringTranslator;
import app.util2.ViewModelFactory;
import app.viewmodel.ViewModelFactories;
import dispatchers.AppDispatchers;
import dagger.android.AndroidInjector;
import featureflags.FeatureFlagManager;
import app.network.ResponseMapper;
import app.config.UserIdProvider;
import app.config.ShortClipsConfigSource;
import journey.steps.JourneyStepMapper;

public final class ChooseTitlesFragmentComponentImpl implements AndroidInjector {
    /**
     * Cached PostSignupViewModel factory, built by supplier id 1.
     */
    public final Provider<Object> providePreSignupPageCViewModel_Provider;
    /**
     * Cached lookup, built by supplier id 0 from the two local factories.
     */
    public final Provider<ViewModelFactories> provideViewModelFactoryLookupProvider;
    /**
     * Cached UserJourneyViewModel factory, built by supplier id 2.
     */
    public final Provider<Object> providesUserJourneyCViewModelProvider;
    public final SingletonComponentImpl singletonCImpl;

    /**
     * Provider that switches on id in the same way as the activity component's supplier. It reads
     * this component's fields, so get must only be called after the constructor has finished.
     */
    public static final class TitlesViewModelFactorySupplier<T> implements Provider<T> {
        public final ChooseTitlesFragmentComponentImpl chooseTitlesFragmentSubcomponentImpl;
        public final int id;
        public final SingletonComponentImpl singletonCImpl;

        public TitlesViewModelFactorySupplier(SingletonComponentImpl singletonCImpl, ChooseTitlesFragmentComponentImpl chooseTitlesFragmentSubcomponentImpl, int id) {
            this.singletonCImpl = singletonCImpl;
            this.chooseTitlesFragmentSubcomponentImpl = chooseTitlesFragmentSubcomponentImpl;
            this.id = id;
        }

        @Override
        public final T get() {
            switch (this.id) {
                case 0:
                    // Reuses the cached factories from fields 754 and 756 and adds the singleton's
                    // view model map.
                    return (T) new ViewModelFactories(ImmutableMap.<Class<?>, ViewModelFactory<?>>of(PostSignupViewModel.class, (ViewModelFactory<?>) this.chooseTitlesFragmentSubcomponentImpl.providePreSignupPageCViewModel_Provider.get(), UserJourneyViewModel.class, (ViewModelFactory<?>) this.chooseTitlesFragmentSubcomponentImpl.providesUserJourneyCViewModelProvider.get()), this.singletonCImpl.createViewModelMap());
                case 1:
                    return (T) new ViewModelFactory() {
                        @Override
                        public final ViewModel create(SavedStateHandle handle) {
                            // Each create call builds a new view model and repository with fresh
                            // helpers. The service, preferences and Gson instance come from the
                            // singleton.
                            return new PostSignupViewModel(new PostSignupRepository(new PostSignupRemoteDataSource(TitlesViewModelFactorySupplier.this.singletonCImpl.postSignupServiceProvider.get()), new PostSignupLocalDataSource(TitlesViewModelFactorySupplier.this.singletonCImpl.provideOnboardingPreferences(), TitlesViewModelFactorySupplier.this.singletonCImpl.gsonProvider.get()), new ResponseMapper(), new UserIdProvider(), new LocalizationProviderImpl(), new ShortClipsConfigSource(), new StringTranslator(), new AppDispatchers()), TitlesViewModelFactorySupplier.this.singletonCImpl.gsonProvider.get(), TitlesViewModelFactorySupplier.this.singletonCImpl.providePostSignupPreferences(), handle);
                        }
                    };
                case 2:
                    return (T) new ViewModelFactory() {
                        @Override
                        public final ViewModel create(SavedStateHandle stateHandle) {
                            // Each view model gets two distinct repositories: one passed directly
                            // and one wrapped by the eligibility use case.
                            return new UserJourneyViewModel(TitlesViewModelFactorySupplier.this.chooseTitlesFragmentSubcomponentImpl.createUserJourneyRepository(), new GetUserJourneyEligibilityUseCase(TitlesViewModelFactorySupplier.this.chooseTitlesFragmentSubcomponentImpl.createUserJourneyRepository()), new ShortClipsConfigSource(), stateHandle, (JourneyStepMapper) TitlesViewModelFactorySupplier.this.singletonCImpl.provideJourneyStepsStatusMapperProvider.get(), (FeatureFlagManager) TitlesViewModelFactorySupplier.this.singletonCImpl.provideFeatureFlagManagerProvider.get());
                        }
                    };
                default:
                    // Reached only by an id other than 0, 1 or 2, which the constructor never
                    // creates.
                    throw new AssertionError(this.id);
            }
        }
    }

    public ChooseTitlesFragmentComponentImpl(SingletonComponentImpl singletonImpl) {
        this.singletonCImpl = singletonImpl;
        // The two factories are assigned before the lookup that reads them through these fields.
        this.providePreSignupPageCViewModel_Provider = SingleCheck.provider(new TitlesViewModelFactorySupplier<>(singletonImpl, this, 1));
        this.providesUserJourneyCViewModelProvider = SingleCheck.provider(new TitlesViewModelFactorySupplier<>(singletonImpl, this, 2));
        this.provideViewModelFactoryLookupProvider = SingleCheck.provider(new TitlesViewModelFactorySupplier<>(singletonImpl, this, 0));
    }

    /**
     * Returns a new repository and remote data source on every call. Only the service comes from
     * the singleton.
     */
    public final UserJourneyRepository createUserJourneyRepository() {
        return new UserJourneyRepository(new UserJourneyRemoteDataSource(this.singletonCImpl.userJourneyServiceProvider.get()), new ResponseMapper(), new UserIdProvider(), new AppDispatchers());
    }

    @Override
    public final void inject(Object fragment) {
        // Throws ClassCastException for any object that is not a ChooseTitlesFragment.
        ChooseTitlesFragment chooseTitlesFragment = (ChooseTitlesFragment) fragment;
        // Repeated injections through this instance give the same cached lookup.
        chooseTitlesFragment.viewModelFactoryLookup = this.provideViewModelFactoryLookupProvider.get();
        SingletonComponentImpl singleton = this.singletonCImpl;
        chooseTitlesFragment.contentsDao = singleton.contentRepositoryProvider.get();
        chooseTitlesFragment.userJourneyRepository = singleton.provideJourneyStepsStatusMapperProvider.get();
    }
}
