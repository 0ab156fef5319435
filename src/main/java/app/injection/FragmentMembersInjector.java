package app.injection;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import android.app.Application;

import app.categories.CategoriesFragment;
import app.config.ShortClipsConfigSource;
import app.config.UserIdProvider;
import dagger.hilt.android.internal.Contexts;
import app.data.holder.ItemsHolder;
import app.di.fragment.StreamingQualityFragment;
import app.download.DownloadFragment;
import app.genre.SingleGenreFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.language.LanguageSelectionFragment;
import app.managedevices.ManageDevicesFragment;
import app.di.AppModule;
import app.mylibrary.MyLibraryContainerFragment;
import app.mylibrary.MyListFragment;
import app.profile5.UserSession;
import dagger.internal.Preconditions;
import app.schedule.KidsSectionFragment;
import app.schedule.PlaceholderSectionFragment;
import app.schedule.SportSectionFragment;
import app.schedule.ScheduleSectionFragment;
import app.schedule.StoreSectionFragment;
import app.session.LogoutHandler;
import app.strings.StringTranslator;
import app.timeline.WatchedFragment;
import app.tvgrid.CategorySortingFragment;
import app.tvgrid.DebugUtilityMenuFragment;
import app.tvgrid.RalraVikFragment;
import app.util2.AppContextHolder;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import featureflags.FeatureFlagManager;
import login.LoginFragment;
import settings.SettingsFragment;
import com.bratebex.android.onboarding.view.PostSignupWelcomeFragment;
import com.bratebex.android.onboarding.view.profile.ProfilesFragment;
import com.bratebex.android.search.ui.SearchFragment;
import com.bratebex.android.userprofile.view.VPAddProfileFragment;
import com.bratebex.android.userprofile.view.VPDeleteProfileAlertDialogFragment;
import com.bratebex.android.userprofile.view.VPEditProfileFragment;
import com.bratebex.android.userprofile.view.VPSelectProfileFragment;
import com.bratebex.android.vc2.fragment.section.VPScheduleFragment;
import com.bratebex.android.vc2.player.AuthorizeFragment;

/**
 * Injects fields into fragments hosted in one activity. Singleton bindings come from
 * singletonComponent and activity-retained bindings from activityRetainedComponent. Every method
 * only assigns fields.
 */
public final class FragmentMembersInjector
extends ActivityComponentBase {

    public final SingletonComponentImpl singletonComponent;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public FragmentMembersInjector(SingletonComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public final void inject(WatchedFragment fragment) {
        // Nothing to inject: the fragment takes its view models from Hilt's default factory.
    }

    @Override
    public final void inject(ManageDevicesFragment fragment) {
        SingletonComponentImpl bratebexComponentImpl = this.singletonComponent;
        // The application is resolved and checked on every injection, so each
        // ManageDevicesFragment gets its own LogoutHandler. Its other three arguments come from
        // singleton providers.
        Application application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(bratebexComponentImpl.applicationContextModule));
        Preconditions.checkNotNullFromProvides(application);
        FeatureFlagManager featureFlagManager = bratebexComponentImpl.featureFlagManagerProvider.get();
        UserSession userSession = bratebexComponentImpl.userSession();
        ItemsHolder itemsHolder = bratebexComponentImpl.itemsHolderProvider.get();
        fragment.tracker = new LogoutHandler(application, featureFlagManager, userSession, itemsHolder);
    }

    @Override
    public final void inject(SearchFragment fragment) {
        FeatureFlagManager featureFlagManager = this.singletonComponent.featureFlagManagerProvider.get();
        fragment.flagManager = featureFlagManager;
    }

    @Override
    public final void inject(SportSectionFragment sportSectionFragment) {
        sportSectionFragment.setViewModelFactory(this.createViewModelFactory(sportSectionFragment));
    }

    @Override
    public final void inject(PlaceholderSectionFragment fragment) {
        // Nothing to inject: the fragment takes its view models from Hilt's default factory.
    }

    @Override
    public final void inject(DownloadFragment fragment) {
        // A new holder of the application context on every injection, for the storage permission
        // check.
        fragment.permissionHelper = this.createAppContextHolder();
    }

    @Override
    public final void inject(KidsSectionFragment fragment) {
        // Nothing to inject: the fragment takes its view models from Hilt's default factory.
    }

    @Override
    public final void injectMyLibraryListFragment(MyListFragment fragment) {
        // Nothing to inject: the fragment takes its view models from Hilt's default factory.
    }

    @Override
    public final void injectFragment(SettingsFragment fragment) {
        // Nothing to inject: the fragment takes its view models from Hilt's default factory.
    }

    @Override
    public final void inject(ProfilesFragment profilesFragment) {
        SingletonComponentImpl bratebexComponentImpl = this.singletonComponent;
        profilesFragment.contentRepository = bratebexComponentImpl.contentRepositoryImplProvider.get();
        // The factories come from the activity-retained provider rather than from
        // createViewModelFactory, unlike most fragments in this class.
        profilesFragment.viewModelFactories = this.activityRetainedComponent.provideViewModelFactoryLookupProvider.get();
        profilesFragment.userJourney = bratebexComponentImpl.userJourneyProvider.get();
    }

    @Override
    public final void inject(LanguageSelectionFragment fragment) {
        fragment.viewModelFactory = this.createViewModelFactory(fragment);
    }

    @Override
    public final void inject(ScheduleSectionFragment fragment) {
        // Nothing to inject: the fragment takes its view models from Hilt's default factory.
    }

    @Override
    public final void inject(StreamingQualityFragment fragment) {
        // Nothing to inject: the fragment takes its view models from Hilt's default factory.
    }

    @Override
    public final void injectFragment(CategoriesFragment categoriesFragment) {
        // Nothing to inject: the fragment takes its view models from Hilt's default factory.
    }

    @Override
    public final void inject(SingleGenreFragment fragment) {
        // Nothing to inject: the fragment takes its view models from Hilt's default factory.
    }

    @Override
    public final void injectScheduleFragment(VPScheduleFragment fragment) {
        fragment.setViewModelFactory(this.createViewModelFactory(fragment));
    }

    @Override
    public final void injectFragment(LoginFragment loginFragment) {
        // viewModelFactory comes from the activity-retained component. The two providers after it are
        // new objects on every injection.
        loginFragment.viewModelFactory = this.activityRetainedComponent.provideViewModelFactoryLookupProvider.get();
        AppModule appModule = this.singletonComponent.appModule;
        ShortClipsConfigSource soltaDorConfigSource = new ShortClipsConfigSource();
        loginFragment.accountCountryProvider = soltaDorConfigSource;
        StringTranslator stringTranslator = new StringTranslator();
        loginFragment.deviceKeyProvider = stringTranslator;
    }

    @Override
    public final void injectProgramFragment(RalraVikFragment ralraVikFragment) {
        ralraVikFragment.viewModelFactory = this.createViewModelFactory(ralraVikFragment);
    }

    @Override
    public final void bindDeleteProfile(VPDeleteProfileAlertDialogFragment fragment) {
        fragment.contentRepository = this.singletonComponent.contentRepositoryImplProvider.get();
    }

    @Override
    public final void bindEditProfile(VPEditProfileFragment editProfileFragment) {
        editProfileFragment.contentRepository = this.singletonComponent.contentRepositoryImplProvider.get();
    }

    @Override
    public final void bindAddProfile(VPAddProfileFragment fragment) {
        fragment.contentRepository = this.singletonComponent.contentRepositoryImplProvider.get();
    }

    @Override
    public final void injectProfilesFragment(app.compose.sections.ProfilesFragment profilesFragment2) {
        // Nothing to inject: the fragment takes its view models from Hilt's default factory.
    }

    @Override
    public final void injectLibraryContainerFragment(MyLibraryContainerFragment myLibraryContainerFragment) {
        // Nothing to inject: the fragment takes its view models from Hilt's default factory.
    }

    @Override
    public final void inject(VPSelectProfileFragment fragment) {
        fragment.contentRepository = this.singletonComponent.contentRepositoryImplProvider.get();
    }

    @Override
    public final void injectSettingsFragment(CategorySortingFragment settingsFragment) {
        // Nothing to inject: the fragment takes its view models from Hilt's default factory.
    }

    @Override
    public final void inject(PostSignupWelcomeFragment fragment) {
        // This fragment can also be injected through PostSignupSubcomponentImpl. That path takes
        // viewModelFactories from the subcomponent's own provider instead of the activity-retained
        // one.
        fragment.viewModelFactories = this.activityRetainedComponent.provideViewModelFactoryLookupProvider.get();
        SingletonComponentImpl bratebexComponentImpl = this.singletonComponent;
        fragment.contentRepository = bratebexComponentImpl.contentRepositoryImplProvider.get();
        fragment.userJourney = bratebexComponentImpl.userJourneyProvider.get();
    }

    @Override
    public final void inject(StoreSectionFragment fragment) {
        // Nothing to inject: the fragment takes its view models from Hilt's default factory.
    }

    @Override
    public final void injectDialog(DebugUtilityMenuFragment debugUtilityMenuFragment) {
        SingletonComponentImpl component = this.singletonComponent;
        // Three fields come from singleton providers, while userIdProvider is built new on every
        // injection.
        debugUtilityMenuFragment.appInfo = component.appInfoProvider.get();
        debugUtilityMenuFragment.notificationService = component.itemsHolderProvider.get();
        debugUtilityMenuFragment.persistentCookieJar = component.persistentCookieJarProvider.get();
        debugUtilityMenuFragment.userIdProvider = new UserIdProvider();
    }

    @Override
    public final void register(AuthorizeFragment authorizeFragment) {
        authorizeFragment.streamingEnvConfigProvider = this.singletonComponent.streamingEnvConfigProvider.get();
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // View model subcomponents are built by the activity-retained component, not by this
        // class.
        return this.activityRetainedComponent.getHiltInternalFactoryFactory();
    }

    /**
     * Only the application context is passed, so a holder created here never receives an activity
     * context.
     */
    public final AppContextHolder createAppContextHolder() {
        return new AppContextHolder(ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonComponent.applicationContextModule));
    }

    /**
     * A new factory on each call, bound to the fragment's saved state, that builds view models from
     * the activity-retained view model providers.
     */
    public final ViewModelProvider.Factory createViewModelFactory(Fragment fragment) {
        return this.activityRetainedComponent.provideViewModelFactoryLookupProvider.get().createFactory(fragment);
    }

}
