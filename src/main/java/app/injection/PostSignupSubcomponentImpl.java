/*
 * Injects a PostSignupWelcomeFragment and builds the view model factories it uses. The constructor
 * wires three cached providers. The inject method takes the factory lookup from one of them and
 * fills the fragment's repository and journey fields from the singleton component. The lookup maps
 * PostSignupViewModel and UserJourneyViewModel to factories from the other two providers and adds
 * the singleton component's view model map. Each factory builds its repositories and helpers anew
 * for every view model. It takes only services, Gson, preferences, the journey mapper and the flag
 * manager from the singleton component.
 */
package app.injection;

import com.google.common.collect.ImmutableMap;

import android.content.SharedPreferences;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.bratebex.android.onboarding.view.PostSignupWelcomeFragment;
import com.bratebex.network.features.localizationcountry.provider.LocalizationProviderImpl;
import com.bratebex.network.features.onboarding.data.PostSignupLocalDataSource;
import com.bratebex.network.features.onboarding.data.PostSignupRemoteDataSource;
import com.bratebex.network.features.onboarding.data.PostSignupRepository;
import com.bratebex.network.features.onboarding.data.PostSignupService;
import com.bratebex.network.features.onboarding.data.UserJourneyRemoteDataSource;
import com.bratebex.network.features.onboarding.data.UserJourneyRepository;
import com.bratebex.network.features.onboarding.usecases.GetUserJourneyEligibilityUseCase;

import app.network.ResponseMapper;
import app.config.ShortClipsConfigSource;
import app.config.UserIdProvider;
import dispatchers.AppDispatchers;
import journey.steps.JourneyStepMapper;
import app.onboarding.viewmodel.PostSignupViewModel;
import app.onboarding.viewmodel.UserJourneyViewModel;
import dagger.internal.SingleCheck;
import dagger.internal.Provider;
import app.strings.StringTranslator;
import app.util2.ViewModelFactory;
import app.viewmodel.ViewModelFactories;
import featureflags.FeatureFlagManager;

/**
 * Subcomponent for PostSignupWelcomeFragment. Its three view model bindings are built by
 * SwitchingProvider and wrapped with SingleCheck.provider, per subcomponent instance.
 */
public final class PostSignupSubcomponentImpl
implements dagger.android.AndroidInjector {

    /**
     * Source of services, Gson, preferences and the shared bindings used by every factory built
     * here.
     */
    public final SingletonComponentImpl singletonComponent;

    /**
     * After its first get, every view model made through this subcomponent's lookup uses this one
     * PostSignupViewModel factory.
     */
    public final Provider<Object> postSignupFactoryProvider;

    /**
     * Cached in the same way, so this subcomponent has exactly one UserJourneyViewModel factory.
     */
    public final Provider<Object> userJourneyFactoryProvider;

    /**
     * The lookup given to the fragment. Its first get also triggers the first get of the two
     * providers above.
     */
    public final Provider<ViewModelFactories> viewModelFactoryProvider;

    /**
     * Nothing is built here. Each provider only reads the other fields inside get, so the order of
     * these assignments does not affect the result.
     */
    public PostSignupSubcomponentImpl(SingletonComponentImpl singletonComponent) {
        this.singletonComponent = singletonComponent;
        this.postSignupFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(singletonComponent, this, 1));
        this.userJourneyFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(singletonComponent, this, 2));
        this.viewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(singletonComponent, this, 0));
    }

    @Override
    public final void inject(Object object) {
        // Passing any other type fails here with ClassCastException.
        PostSignupWelcomeFragment postSignupWelcomeFragment = (PostSignupWelcomeFragment)object;
        // The first inject builds the lookup and both view model factories. Later injects through
        // this same subcomponent reuse them.
        postSignupWelcomeFragment.viewModelFactories = this.viewModelFactoryProvider.get();
        SingletonComponentImpl bratebexComponentImpl = this.singletonComponent;
        // The repository and journey mapper come straight from singleton providers, not from this
        // subcomponent.
        postSignupWelcomeFragment.contentRepository = bratebexComponentImpl.contentRepositoryImplProvider.get();
        postSignupWelcomeFragment.userJourney = bratebexComponentImpl.userJourneyProvider.get();
    }

    /**
     * Builds a new repository on each call, over the singleton's user journey service, with a new
     * response mapper, user id provider and dispatchers.
     */
    public final UserJourneyRepository createUserJourneyRepository() {
        UserJourneyRemoteDataSource userJourneyRemoteDataSource = new UserJourneyRemoteDataSource(this.singletonComponent.userJourneyServiceProvider.get());
        UserJourneyRepository userJourneyRepository = new UserJourneyRepository(userJourneyRemoteDataSource, new ResponseMapper(), new UserIdProvider(), new AppDispatchers());
        return userJourneyRepository;
    }

    /*
     * Builds the binding selected by index: 0 = the view model factories,
     * 1 = the post-signup view model factory, 2 = the user journey view model factory.
     */
    public static final class SwitchingProvider<T>
    implements Provider<T> {

        public final SingletonComponentImpl singletonComponent;

        public final PostSignupSubcomponentImpl postSignupSubcomponent;

        /**
         * Chooses the case in get. Any value other than 0, 1 or 2 reaches the AssertionError.
         */
        public final int index;

        public SwitchingProvider(SingletonComponentImpl singletonComponent, PostSignupSubcomponentImpl postSignupSubcomponent, int id) {
            this.singletonComponent = singletonComponent;
            this.postSignupSubcomponent = postSignupSubcomponent;
            this.index = id;
        }

        @Override
        public final T get() {
            // The cases are not in index order. Each returns directly, so none falls through.
            switch (this.index) {
                case 0: {
                    PostSignupSubcomponentImpl postSignupSubcomponentImpl = this.postSignupSubcomponent;
                    // The two onboarding factories are passed as explicit entries, next to the
                    // singleton component's own view model map.
                    return (T) new ViewModelFactories(ImmutableMap.<Class<?>, ViewModelFactory<?>>of(PostSignupViewModel.class, (ViewModelFactory<?>) postSignupSubcomponentImpl.postSignupFactoryProvider.get(), UserJourneyViewModel.class, (ViewModelFactory<?>) postSignupSubcomponentImpl.userJourneyFactoryProvider.get()), this.singletonComponent.createViewModelMap());
                }
                case 2: {
                    // Returns a factory rather than a view model. The view model is built in
                    // create, using the SavedStateHandle the caller passes.
                    return (T) new ViewModelFactory() {

                        @Override
                        public final ViewModel create(SavedStateHandle handle) {
                            SwitchingProvider<T> switchingProvider = SwitchingProvider.this;
                            PostSignupSubcomponentImpl postSignupSubcomponentImpl = switchingProvider.postSignupSubcomponent;
                            UserJourneyRepository userJourneyRepository = postSignupSubcomponentImpl.createUserJourneyRepository();
                            // A second, separate repository that backs only the eligibility use
                            // case, so it shares no instance with the one given to the view model.
                            UserJourneyRepository userJourneyRepository2 = postSignupSubcomponentImpl.createUserJourneyRepository();
                            GetUserJourneyEligibilityUseCase getUserJourneyEligibilityUseCase = new GetUserJourneyEligibilityUseCase(userJourneyRepository2);
                            SingletonComponentImpl bratebexComponentImpl = switchingProvider.singletonComponent;
                            // Built new for each view model.
                            ShortClipsConfigSource soltaDorConfigSource = new ShortClipsConfigSource();
                            // Unlike the repositories, the journey mapper and flag manager come
                            // from singleton providers.
                            JourneyStepMapper journeyStepMapper = bratebexComponentImpl.userJourneyProvider.get();
                            FeatureFlagManager featureFlagManager = bratebexComponentImpl.featureFlagManagerProvider.get();
                            return new UserJourneyViewModel(userJourneyRepository, getUserJourneyEligibilityUseCase, soltaDorConfigSource, handle, journeyStepMapper, featureFlagManager);
                        }
                    };
                }
                case 1: {
                    return (T) new ViewModelFactory() {

                        @Override
                        public final ViewModel create(SavedStateHandle handle) {
                            SwitchingProvider<T> switchingProvider = SwitchingProvider.this;
                            // This is the same component object as
                            // switchingProvider.singletonComponent used below, because the
                            // constructor hands one component to both.
                            SingletonComponentImpl bratebexComponentImpl = switchingProvider.postSignupSubcomponent.singletonComponent;
                            PostSignupService postSignupService = bratebexComponentImpl.postSignupServiceProvider.get();
                            PostSignupRemoteDataSource postSignupRemoteDataSource = new PostSignupRemoteDataSource(postSignupService);
                            // The onboarding preferences back the local data source. The view
                            // model receives preferences from a different singleton method further
                            // down.
                            SharedPreferences sharedPreferences = bratebexComponentImpl.provideOnboardingPreferences();
                            Gson gson = bratebexComponentImpl.gsonProvider.get();
                            PostSignupLocalDataSource postSignupLocalDataSource = new PostSignupLocalDataSource(sharedPreferences, gson);
                            // This helper and the next five are created new on every create call.
                            ResponseMapper appConfigSource = new ResponseMapper();
                            UserIdProvider userIdProvider = new UserIdProvider();
                            LocalizationProviderImpl localizationProviderImpl = new LocalizationProviderImpl();
                            ShortClipsConfigSource soltaDorConfigSource = new ShortClipsConfigSource();
                            StringTranslator stringTranslator = new StringTranslator();
                            AppDispatchers appDispatchers = new AppDispatchers();
                            PostSignupRepository postSignupRepository = new PostSignupRepository(postSignupRemoteDataSource, postSignupLocalDataSource, appConfigSource, userIdProvider, localizationProviderImpl, soltaDorConfigSource, stringTranslator, appDispatchers);
                            SingletonComponentImpl bratebexComponentImpl2 = switchingProvider.singletonComponent;
                            Gson gson2 = bratebexComponentImpl2.gsonProvider.get();
                            // These preferences go to the view model itself, separate from those
                            // inside the repository.
                            SharedPreferences sharedPreferences2 = bratebexComponentImpl2.providePostSignupPreferences();
                            return new PostSignupViewModel(postSignupRepository, gson2, sharedPreferences2, handle);
                        }
                    };
                }
            }
            // Reached only for an index outside 0 to 2. The index becomes the error message.
            AssertionError assertionError = new AssertionError(this.index);
            throw assertionError;
        }
    }

}
