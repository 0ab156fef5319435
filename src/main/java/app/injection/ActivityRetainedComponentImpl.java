/*
 * Acts as the per-activity component. It injects fields into the listed activities, supplies
 * Hilt's internal view model factory for a fixed set of class names, and returns builders for
 * lower components. The constructor creates three SingleCheck providers that share state through
 * this instance. The lookup (id 0) reads the post-signup factory (id 1) and the user journey
 * factory (id 2), so activities injected by one component receive the same cached lookup. Other
 * dependencies come from the singleton component, and each user journey repository is built new.
 */
package app.injection;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.bratebex.android.onboarding.view.PostSignupActivity;
import com.bratebex.android.userprofile.view.VPUserProfileActivity;
import com.bratebex.android.vc2.activity.VPLoginActivity;
import com.bratebex.android.vc2.activity.VPSplashScreenActivity;
import com.bratebex.android.vc2.activity.VPStartActivity;
import com.bratebex.android.vc2.activity.player.VPPlayerActivity;
import com.bratebex.android.vc2.dialog.VPUserNotificationDialogActivity;
import com.bratebex.network.features.localizationcountry.provider.LocalizationProviderImpl;
import com.bratebex.network.features.onboarding.data.PostSignupLocalDataSource;
import com.bratebex.network.features.onboarding.data.PostSignupRemoteDataSource;
import com.bratebex.network.features.onboarding.data.PostSignupRepository;
import com.bratebex.network.features.onboarding.data.UserJourneyRemoteDataSource;
import com.bratebex.network.features.onboarding.data.UserJourneyRepository;
import com.bratebex.network.features.onboarding.usecases.GetUserJourneyEligibilityUseCase;

import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;
import app.onboarding.viewmodel.PostSignupViewModel;
import app.onboarding.viewmodel.UserJourneyViewModel;
import app.strings.StringTranslator;
import app.util2.ViewModelFactory;
import app.viewmodel.ViewModelFactories;
import dispatchers.AppDispatchers;
import featureflags.FeatureFlagManager;
import app.network.ResponseMapper;
import app.config.UserIdProvider;
import com.bratebex.android.vc2.fragment.usernotification.VPNotificationListActivity;
import app.config.ShortClipsConfigSource;
import journey.steps.JourneyStepMapper;

public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
    public final FragmentComponentImpl activityRetainedCImpl;
    /**
     * Cached factory for PostSignupViewModel, built by supplier id 1.
     */
    public final Provider<Object> postSignupFactory;
    /**
     * Cached lookup built by supplier id 0. It pairs the two local factories with the singleton's
     * view model map.
     */
    public final Provider<ViewModelFactories> provideViewModelFactoryLookupProvider;
    /**
     * This instance, passed on to the builder returned by getFragmentComponentBuilder.
     */
    public final ActivityRetainedComponentImpl self = this;
    public final SingletonComponentImpl singletonCImpl;
    /**
     * Cached factory for UserJourneyViewModel, built by supplier id 2.
     */
    public final Provider<Object> userJourneyFactory;

    /**
     * Provider that switches on id. Id 0 returns the factory lookup, id 1 the post-signup factory
     * and id 2 the user journey factory; any other id throws AssertionError. Ids 0 and 2 read
     * members of the outer component, so get must only be called after that component's
     * constructor has finished.
     */
    public static final class ViewModelFactorySupplier<T> implements Provider<T> {
        public final SingletonComponentImpl singletonCImpl;
        public final ActivityRetainedComponentImpl activityRetainedCImpl;
        public final int id;

        public ViewModelFactorySupplier(SingletonComponentImpl singletonCImpl, ActivityRetainedComponentImpl activityRetainedCImpl, int id) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.id = id;
        }

        @Override
        public final T get() {
            switch (this.id) {
                case 0:
                    // Maps the two view model classes to the factories from the cached providers,
                    // so repeated lookups reuse them. The singleton's view model map is passed
                    // alongside.
                    return (T) new ViewModelFactories(ImmutableMap.<Class<?>, ViewModelFactory<?>>of(PostSignupViewModel.class, (ViewModelFactory<?>) this.activityRetainedCImpl.postSignupFactory.get(), UserJourneyViewModel.class, (ViewModelFactory<?>) this.activityRetainedCImpl.userJourneyFactory.get()), this.singletonCImpl.createViewModelMap());
                case 1:
                    return (T) new ViewModelFactory() {
                        @Override
                        public final ViewModel create(SavedStateHandle handle) {
                            // Each create call builds a new PostSignupViewModel together with a
                            // new repository, data sources and helper objects. Only the service,
                            // preferences and Gson instance come from the singleton.
                            return new PostSignupViewModel(new PostSignupRepository(new PostSignupRemoteDataSource(ViewModelFactorySupplier.this.singletonCImpl.postSignupServiceProvider.get()), new PostSignupLocalDataSource(ViewModelFactorySupplier.this.singletonCImpl.provideOnboardingPreferences(), ViewModelFactorySupplier.this.singletonCImpl.gsonProvider.get()), new ResponseMapper(), new UserIdProvider(), new LocalizationProviderImpl(), new ShortClipsConfigSource(), new StringTranslator(), new AppDispatchers()), ViewModelFactorySupplier.this.singletonCImpl.gsonProvider.get(), ViewModelFactorySupplier.this.singletonCImpl.providePostSignupPreferences(), handle);
                        }
                    };
                case 2:
                    return (T) new ViewModelFactory() {
                        @Override
                        public final ViewModel create(SavedStateHandle stateHandle) {
                            // Each view model gets two separate repositories from
                            // createUserJourneyRepository: one passed directly and one inside the
                            // eligibility use case. The mapper and the feature flag manager come
                            // from singleton providers.
                            return new UserJourneyViewModel(ViewModelFactorySupplier.this.activityRetainedCImpl.createUserJourneyRepository(), new GetUserJourneyEligibilityUseCase(ViewModelFactorySupplier.this.activityRetainedCImpl.createUserJourneyRepository()), new ShortClipsConfigSource(), stateHandle, (JourneyStepMapper) ViewModelFactorySupplier.this.singletonCImpl.provideJourneyStepsStatusMapperProvider.get(), (FeatureFlagManager) ViewModelFactorySupplier.this.singletonCImpl.provideFeatureFlagManagerProvider.get());
                        }
                    };
                default:
                    // The constructor only creates suppliers with ids 0, 1 and 2, so this branch
                    // is reached only by some other id.
                    throw new AssertionError(this.id);
            }
        }
    }

    /**
     * SingleCheck caches the first value each supplier returns, so these factories live as long as
     * this component.
     */
    public ActivityRetainedComponentImpl(SingletonComponentImpl singletonImpl, FragmentComponentImpl activityRetainedImpl) {
        this.singletonCImpl = singletonImpl;
        this.activityRetainedCImpl = activityRetainedImpl;
        // The factories for ids 1 and 2 are assigned before the lookup (id 0). The lookup reads
        // them through these fields when it is first asked for its value.
        this.postSignupFactory = SingleCheck.provider(new ViewModelFactorySupplier<>(singletonImpl, this, 1));
        this.userJourneyFactory = SingleCheck.provider(new ViewModelFactorySupplier<>(singletonImpl, this, 2));
        this.provideViewModelFactoryLookupProvider = SingleCheck.provider(new ViewModelFactorySupplier<>(singletonImpl, this, 0));
    }

    /**
     * Builds a new key map and a new factory on every call; nothing here is cached.
     */
    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Lookup keys of the view models available to this component.
        ImmutableMap.Builder<String, Boolean> keyBuilder = ImmutableMap.builderWithExpectedSize(25);
        Boolean enabled = Boolean.TRUE;
        keyBuilder.put("app.timeline.WatchedViewModel", enabled);
        keyBuilder.put("app.auth.constants.AuthViewModel", enabled);
        keyBuilder.put("app.categories.CategoriesViewModel", enabled);
        keyBuilder.put("app.constants2.ClipsViewModel", enabled);
        keyBuilder.put("logintv.CodeLoginViewModel", enabled);
        keyBuilder.put("app.download2.DownloadViewModel", enabled);
        keyBuilder.put("household.HouseholdViewModel", enabled);
        keyBuilder.put("app.constants.ManageDevicesViewModel", enabled);
        keyBuilder.put("app.cast.provider.VPUserProfileViewModel", enabled);
        keyBuilder.put("app.mylibrary.MyLibraryContainerViewModel", enabled);
        keyBuilder.put("app.mylibrary.MyLibraryViewModel", enabled);
        keyBuilder.put("app.compose.theme.PlayerSessionViewModel", enabled);
        keyBuilder.put("app.compose.sections.ProfilesViewModel", enabled);
        keyBuilder.put("app.livedata.LiveDataMerger", enabled);
        keyBuilder.put("app.defaults.FlagViewModel", enabled);
        keyBuilder.put("settings.SettingsViewModel", enabled);
        keyBuilder.put("app.genre.SingleGenreViewModel", enabled);
        keyBuilder.put("app.splash.viewmodel.SplashViewModel", enabled);
        keyBuilder.put("brinofen.BrinoFenViewModel", enabled);
        keyBuilder.put("app.di.fragment.StreamingQualityViewModel", enabled);
        keyBuilder.put("login.LoginViewModel", enabled);
        keyBuilder.put("app.auth.relogin.RefreshLoginViewModel", enabled);
        keyBuilder.put("start.viewmodel.VPStartActivityViewModel", enabled);
        keyBuilder.put("welcome.VPWelcomeViewModel", enabled);
        keyBuilder.put("usersettings.UserSettingsViewModel", enabled);
        ImmutableMap<String, Boolean> keys = keyBuilder.build();
        // LazyClassKeyMap lets the string-keyed map be queried with Class keys, matching them by
        // class name.
        java.util.Map<Class<?>, Boolean> keyMap = LazyClassKeyMap.of(keys);
        // The view model component builder receives the singleton and retained components, so the
        // view models it creates can draw on both.
        ViewModelComponentBuilderImpl componentBuilder = new ViewModelComponentBuilderImpl(this.singletonCImpl, this.activityRetainedCImpl);
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(keyMap, componentBuilder);
    }

    @Override
    public final void inject(VPUserProfileActivity activity) {
        activity.contentsDao = this.singletonCImpl.contentRepositoryProvider.get();
    }

    @Override
    public final void injectSplashActivity(VPSplashScreenActivity activity) {
        // Every activity injected from this component gets the same cached lookup instance.
        activity.viewModelFactoryLookup = this.provideViewModelFactoryLookupProvider.get();
    }

    @Override
    public final void inject(PostSignupActivity postSignupActivity) {
        postSignupActivity.viewModelFactoryLookup = this.provideViewModelFactoryLookupProvider.get();
        postSignupActivity.userJourneyRepository = this.singletonCImpl.provideJourneyStepsStatusMapperProvider.get();
    }

    @Override
    public final void inject(VPPlayerActivity activity) {
        activity.contentRepository = this.singletonCImpl.contentRepositoryProvider.get();
        // The player's and the mini controller's activity-scoped view models (AllaBexViewModel,
        // PlayerViewModel) come from the factory lookup, bound to this activity's saved state.
        activity.viewModelFactory = this.provideViewModelFactoryLookupProvider.get().createFactory(activity);
    }

    @Override
    public final void injectStartActivity(VPStartActivity activity) {
        activity.viewModelFactoryLookup = this.provideViewModelFactoryLookupProvider.get();
    }

    @Override
    public final void inject(VPUserNotificationDialogActivity activity) {
        activity.viewModelFactoryLookup = this.provideViewModelFactoryLookupProvider.get();
    }

    @Override
    public final void injectLoginActivity(VPLoginActivity activity) {
        // The login repository comes straight from the singleton provider; no view model factory
        // is injected here.
        activity.loginRepository = this.singletonCImpl.loginRepositoryProvider.get();
    }

    @Override
    public final void injectNotificationActivity(VPNotificationListActivity activity) {
        // The notification list has no injected members.
    }

    @Override
    public final ServiceComponentHolder getFragmentComponentBuilder() {
        // Returns a new holder on each call, carrying all three component references.
        return new ServiceComponentHolder(this.singletonCImpl, this.activityRetainedCImpl, this.self);
    }

    /**
     * Builds a new repository, remote data source and helpers on every call. Only the service
     * comes from the singleton.
     */
    public final UserJourneyRepository createUserJourneyRepository() {
        return new UserJourneyRepository(new UserJourneyRemoteDataSource(this.singletonCImpl.userJourneyServiceProvider.get()), new ResponseMapper(), new UserIdProvider(), new AppDispatchers());
    }
}
