/*
 * Supplies ViewModels to Hilt from one place. Twenty-five SwitchingProvider fields each carry an
 * integer id. getHiltViewModelMap pairs each provider with a fully qualified class name, and
 * LazyClassKeyMap resolves that name only when a class is looked up. Calling get() on a provider
 * runs the when branch for its id. That branch builds a new ViewModel on every call from providers
 * held by singletonCImpl, freshly built helper objects and, for id 19, this component's
 * savedStateHandle. Ids 6 and 12 also call createSessionManager, so each of those ViewModels gets
 * its own LogoutHandler.
 */
package app.injection

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.constants.AuthViewModel
import app.auth.relogin.RefreshLoginViewModel
import app.cast.provider.VPUserProfileViewModel
import app.categories.CategoriesViewModel
import app.categories.GetCategorySectionUseCase
import app.compose.sections.ProfilesViewModel
import app.compose.theme.PlayerSessionViewModel
import app.constants.ManageDeviceMapper
import app.constants.ManageDevicesViewModel
import app.constants2.ClipsUiState
import app.constants2.ClipsViewModel
import app.defaults.FlagViewModel
import app.di.fragment.StreamingQualityViewModel
import app.download2.DownloadViewModel
import app.genre.GenreBlocksUseCase
import app.genre.GenreRemoteDataSource
import app.genre.GenreRemoteSource
import app.genre.SingleGenreViewModel
import app.livedata.LiveDataMerger
import app.livedata.ValueForwarderA
import app.livedata.ValueForwarderB
import app.livedata.ValueForwarderC
import app.livedata.ValueForwarderD
import app.mylibrary.MyLibraryContainerViewModel
import app.mylibrary.MyLibraryViewModel
import app.config.ShortClipsConfigSource
import app.config.UserIdProvider
import app.executor.TrackingFacade
import app.network.ResponseMapper
import app.preferences.Preferences
import app.settings.GetGeolocationUseCase
import app.settings.GetLoginLinkUseCase
import app.soltador.config.SoltaDorConfig
import app.splash.viewmodel.SplashViewModel
import app.strings.StringTranslator
import app.timeline.WatchedViewModel
import app.session.LogoutHandler
import com.bratebex.network.usecases.GetLottieSplashScreenFeatureFlagUseCase
import com.google.common.collect.ImmutableMap
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.LazyClassKeyMap
import dagger.internal.Preconditions
import dagger.internal.Provider
import household.HouseholdViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import login.LoginViewModel
import logintv.CodeLoginViewModel
import settings.SettingsViewModel
import sports.ContentState
import brinofen.MappedStateFlow
import brinofen.BrinoFenViewModel
import dispatchers.AppDispatchers
import start.viewmodel.VPStartActivityViewModel
import welcome.VPWelcomeViewModel
import usersettings.UserSettingsViewModel
import com.bratebex.network.features.localizationcountry.provider.LocalizationProviderImpl
import com.bratebex.network.features.usersettings.usecases.GetUserSettingsUseCase
import com.bratebex.network.features.usersettings.usecases.UpdateUserSettingsUseCase

import com.bratebex.network.features.household.HouseholdRemoteDataSource;
import com.bratebex.network.features.household.HouseholdRepository;
import com.bratebex.network.features.household.HouseholdService;
import com.bratebex.network.features.killswitch.data.usecases.GetKillSwitchUseCase;
import com.bratebex.network.features.killswitch.di.KillSwitchModule_ProvideKillSwitchApiFactory;
import com.bratebex.network.features.killswitch.di.KillSwitchModule_ProvideKillSwitchRepositoryFactory;
import com.bratebex.network.features.localizationcountry.di.LocalizationCountryDataModule_ProvideConfigApiFactory;
import com.bratebex.network.features.localizationcountry.di.LocalizationCountryDataModule_ProvideConfigRepositoryFactory;
import com.bratebex.network.features.localizationcountry.mappers.LocalizationCountryDataMapper;
import com.bratebex.network.features.localizationcountry.presenter.LocalizationCountriesPresenterImpl;
import com.bratebex.network.features.login.LoginRemoteDataSource;
import com.bratebex.network.features.login.LoginRepository;
import com.bratebex.network.features.login.LoginService;
import com.bratebex.network.features.managedevices.ManageDeviceRemoteDataSource;
import com.bratebex.network.features.managedevices.ManageDeviceRepository;
import com.bratebex.network.features.managedevices.ManageDevicesService;
import com.bratebex.network.features.soltador.SoltaDorService;

/**
 * singletonCImpl supplies the shared repositories, Retrofit instances and modules. Each
 * SwitchingProvider receives this component as well, which is how branches reach
 * createSessionManager and savedStateHandle.
 */
class ViewModelComponentImpl(
  val singletonCImpl: SingletonComponentImpl,
  activityRetainedCImpl: FragmentComponentImpl,
  val savedStateHandle: SavedStateHandle) : FragmentComponentBase() {
  /**
   * The last argument is the id matched by the when in SwitchingProvider.get(). The class that
   * gets built comes from that branch, not from the field name: id 0 builds a WatchedViewModel.
   * Ids 0 to 24 must stay unique and in step with the branches.
   */
  val defaultViewModel = SwitchingProvider<ViewModel>(singletonCImpl, this, 0)

  /**
   * Id 1 yields an AuthViewModel.
   */
  val playerViewModel = SwitchingProvider<ViewModel>(singletonCImpl, this, 1)

  /**
   * Id 2 yields a CategoriesViewModel.
   */
  val contentViewModel = SwitchingProvider<ViewModel>(singletonCImpl, this, 2)

  /**
   * Id 3 yields a ClipsViewModel.
   */
  val soltaDorViewModel = SwitchingProvider<ViewModel>(singletonCImpl, this, 3)

  /**
   * Id 4 yields a CodeLoginViewModel, which is separate from the LoginViewModel of id 20.
   */
  val loginViewModel = SwitchingProvider<ViewModel>(singletonCImpl, this, 4)

  /**
   * Id 5 yields a DownloadViewModel.
   */
  val notificationViewModel = SwitchingProvider<ViewModel>(singletonCImpl, this, 5)

  /**
   * Id 6 yields a HouseholdViewModel.
   */
  val householdViewModel = SwitchingProvider<ViewModel>(singletonCImpl, this, 6)

  /**
   * Id 7 yields a ManageDevicesViewModel.
   */
  val manageDevicesViewModel = SwitchingProvider<ViewModel>(singletonCImpl, this, 7)

  /**
   * Id 8 yields a VPUserProfileViewModel.
   */
  val settingsViewModel = SwitchingProvider<ViewModel>(singletonCImpl, this, 8)

  /**
   * Id 9 yields a MyLibraryContainerViewModel.
   */
  val sessionViewModel = SwitchingProvider<ViewModel>(singletonCImpl, this, 9)

  /**
   * Id 10 yields a MyLibraryViewModel, drawn from the same repository provider as id 9.
   */
  val pinViewModel = SwitchingProvider<ViewModel>(singletonCImpl, this, 10)

  /**
   * Id 11 yields a PlayerSessionViewModel.
   */
  val appUpdateViewModel = SwitchingProvider<ViewModel>(singletonCImpl, this, 11)

  /**
   * Id 12 yields a ProfilesViewModel.
   */
  val profileViewModel = SwitchingProvider<ViewModel>(singletonCImpl, this, 12)

  /**
   * Id 13 yields a LiveDataMerger and is keyed under that class name.
   */
  val accountViewModel = SwitchingProvider<ViewModel>(singletonCImpl, this, 13)

  /**
   * Id 14 yields a FlagViewModel.
   */
  val trackingViewModel = SwitchingProvider<ViewModel>(singletonCImpl, this, 14)

  /**
   * Id 15 yields the SettingsViewModel from the settings package.
   */
  val deepLinkViewModel = SwitchingProvider<ViewModel>(singletonCImpl, this, 15)

  /**
   * Id 16 yields a SingleGenreViewModel.
   */
  val playbackViewModel = SwitchingProvider<ViewModel>(singletonCImpl, this, 16)

  /**
   * Id 17 yields a SplashViewModel.
   */
  val localizationViewModel = SwitchingProvider<ViewModel>(singletonCImpl, this, 17)

  /**
   * Id 18 yields a BrinoFenViewModel.
   */
  val bannerViewModel = SwitchingProvider<ViewModel>(singletonCImpl, this, 18)

  /**
   * Id 19 yields a StreamingQualityViewModel.
   */
  val deviceSetupViewModel = SwitchingProvider<ViewModel>(singletonCImpl, this, 19)

  /**
   * Id 20 yields the LoginViewModel from the login package.
   */
  val surveyViewModel = SwitchingProvider<ViewModel>(singletonCImpl, this, 20)

  /**
   * Id 21 yields a RefreshLoginViewModel.
   */
  val onboardingViewModel = SwitchingProvider<ViewModel>(singletonCImpl, this, 21)

  /**
   * Id 22 yields a VPStartActivityViewModel.
   */
  val killSwitchViewModel = SwitchingProvider<ViewModel>(singletonCImpl, this, 22)

  /**
   * Id 23 yields a VPWelcomeViewModel.
   */
  val adsViewModel = SwitchingProvider<ViewModel>(singletonCImpl, this, 23)

  /**
   * Id 24 yields a UserSettingsViewModel. It is the highest id, so a further ViewModel would take
   * id 25 and raise the map size to 26.
   */
  val userSettingsViewModel = SwitchingProvider<ViewModel>(singletonCImpl, this, 24)

  /**
   * Keys are class names held as strings, so no class is loaded until it is looked up. The
   * expected size of 25 matches the 25 entries, and build() throws IllegalArgumentException if a
   * key is added twice. Adding a ViewModel means a new field, a new id branch and a new key here.
   */
  public override fun getHiltViewModelMap(): Map<Class<*>, javax.inject.Provider<ViewModel>> =
      LazyClassKeyMap.of(
      ImmutableMap.builderWithExpectedSize<String, javax.inject.Provider<ViewModel>>(25)
          .put("app.timeline.WatchedViewModel", this.defaultViewModel)
          .put("app.auth.constants.AuthViewModel", this.playerViewModel)
          .put("app.categories.CategoriesViewModel", this.contentViewModel)
          .put("app.constants2.ClipsViewModel", this.soltaDorViewModel)
          .put("logintv.CodeLoginViewModel", this.loginViewModel)
          .put("app.download2.DownloadViewModel", this.notificationViewModel)
          .put("household.HouseholdViewModel", this.householdViewModel)
          .put("app.constants.ManageDevicesViewModel", this.manageDevicesViewModel)
          .put("app.cast.provider.VPUserProfileViewModel", this.settingsViewModel)
          .put("app.mylibrary.MyLibraryContainerViewModel", this.sessionViewModel)
          .put("app.mylibrary.MyLibraryViewModel", this.pinViewModel)
          .put("app.compose.theme.PlayerSessionViewModel", this.appUpdateViewModel)
          .put("app.compose.sections.ProfilesViewModel", this.profileViewModel)
          .put("app.livedata.LiveDataMerger", this.accountViewModel)
          .put("app.defaults.FlagViewModel", this.trackingViewModel)
          .put("settings.SettingsViewModel", this.deepLinkViewModel)
          .put("app.genre.SingleGenreViewModel", this.playbackViewModel)
          .put("app.splash.viewmodel.SplashViewModel", this.localizationViewModel)
          .put("brinofen.BrinoFenViewModel", this.bannerViewModel)
          .put("app.di.fragment.StreamingQualityViewModel", this.deviceSetupViewModel)
          .put("login.LoginViewModel", this.surveyViewModel)
          .put("app.auth.relogin.RefreshLoginViewModel", this.onboardingViewModel)
          .put("start.viewmodel.VPStartActivityViewModel", this.killSwitchViewModel)
          .put("welcome.VPWelcomeViewModel", this.adsViewModel)
          .put("usersettings.UserSettingsViewModel", this.userSettingsViewModel)
          .build())

  /**
   * Returns a new empty map on each call, so none of the 25 ids is registered for assisted
   * creation.
   */
  public override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> =
      ImmutableMap.of<Class<*>, Any>()

  /**
   * Builds a new LogoutHandler on every call from the application, the feature flag manager, the
   * user session and the analytics service. Ids 6 and 12 each call it, so those two ViewModels
   * never share a handler.
   */
  public fun createSessionManager(): LogoutHandler =
      LogoutHandler(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule),
      singletonCImpl.featureFlagManagerProvider.get(), singletonCImpl.userSession(),
      singletonCImpl.provideAnalyticsServiceProvider.get())

  /**
   * One class serves all 25 ids. The id is fixed at construction, and nothing is built until get()
   * runs. Nothing is cached here, so two get() calls on the same provider return two separate
   * objects.
   */
  class SwitchingProvider<T>(
    val singletonCImpl: SingletonComponentImpl,
    val viewModelComponent: ViewModelComponentImpl,
    val providerId: Int) : Provider<T> {
    // The cast to T is unchecked, so a mismatch only fails where the result is used. An id outside
    // 0 to 24 throws AssertionError carrying the id.
    public override fun `get`(): T =
        when (providerId) {
          // WatchedViewModel takes no dependencies.
          0 -> WatchedViewModel() as T

          // Takes the auth repository and streaming environment straight from singleton providers.
          1 -> AuthViewModel(singletonCImpl.authRepositoryProvider.get(),
              singletonCImpl.streamingEnvironmentProvider.get()) as T

          // Wraps the categories repository in a new GetCategorySectionUseCase. TrackingFacade is
          // passed as the object itself, not constructed.
          2 -> CategoriesViewModel(GetCategorySectionUseCase(viewModelComponent.singletonCImpl.categoriesRepositoryProvider.get()),
              TrackingFacade) as T

          // The value returned for id 3 is the ClipsViewModel, which is built with no constructor
          // arguments.
          3 -> {
            val service = viewModelComponent.singletonCImpl.retrofitProvider.get().create(SoltaDorService::class.java)
            SoltaDorConfig(service, StringTranslator(), ShortClipsConfigSource())
            val viewModel = ClipsViewModel()
            MutableStateFlow(ClipsUiState())
            viewModel as T
          }

          // The chain runs from LoginService, created on the shared Retrofit, through
          // LoginRemoteDataSource to LoginRepository. The repository also gets its own
          // AppDispatchers and the offline cache.
          4 -> CodeLoginViewModel(LoginRepository(LoginRemoteDataSource(viewModelComponent.singletonCImpl.retrofitProvider.get().create(LoginService::class.java)),
              AppDispatchers(),
              viewModelComponent.singletonCImpl.offlineCacheProvider.get())) as T

          // Receives the application Context rather than the Application, plus the download
          // contents and file downloader repositories.
          5 -> DownloadViewModel(singletonCImpl.downloadContentsRepositoryProvider.get(),
              singletonCImpl.fileDownloaderRepositoryProvider.get(),
              ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)) as T

          // The household service is created on onboardingRetrofitProvider, not on the
          // retrofitProvider used by ids 3 and 4. The repository maps responses through a new
          // ResponseMapper.
          6 -> HouseholdViewModel(viewModelComponent.createSessionManager(),
              HouseholdRepository(HouseholdRemoteDataSource(singletonCImpl.onboardingRetrofitProvider.get().create(HouseholdService::class.java)),
              AppDispatchers(), ResponseMapper())) as T

          // Uses the same onboarding Retrofit and layering as id 6, and adds a ManageDeviceMapper
          // for the ViewModel.
          7 -> ManageDevicesViewModel(ManageDeviceRepository(ManageDeviceRemoteDataSource(singletonCImpl.onboardingRetrofitProvider.get().create(ManageDevicesService::class.java)),
              AppDispatchers(), ResponseMapper()), ManageDeviceMapper()) as T

          // The only dependency is the profile repository, which id 12 uses as well.
          8 -> VPUserProfileViewModel(singletonCImpl.profileRepositoryProvider.get()) as T

          // Ids 9 and 10 both read myLibraryRepositoryProvider. Whether they share one repository
          // depends on that provider.
          9 -> MyLibraryContainerViewModel(singletonCImpl.myLibraryRepositoryProvider.get()) as T

          10 -> MyLibraryViewModel(singletonCImpl.myLibraryRepositoryProvider.get()) as T

          // Receives the Application and the repository from cseRepositoryProvider.
          11 -> PlayerSessionViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule),
              singletonCImpl.cseRepositoryProvider.get()) as T

          // The first argument is a new LogoutHandler from createSessionManager, and the third is
          // the current user session.
          12 -> ProfilesViewModel(viewModelComponent.createSessionManager(),
              singletonCImpl.profileRepositoryProvider.get(), singletonCImpl.userSession()) as T

          // Returns a new LiveDataMerger. The four MutableLiveData sources below start with no
          // value.
          13 -> {
            val merger = LiveDataMerger()
            val first = MutableLiveData<Any>()
            val second = MutableLiveData<Any>()
            val third = MutableLiveData<Any>()
            val fourth = MutableLiveData<Any>()
            // every source feeds the same mediator
            val mediator = MediatorLiveData<Any>()
            // Each source gets its own forwarder type, A to D, and each forwarder holds both the
            // mediator and the merger.
            mediator.addSource(first, LiveDataMerger.SourceObserver(ValueForwarderA(mediator, merger)))
            mediator.addSource(second, LiveDataMerger.SourceObserver(ValueForwarderB(mediator, merger)))
            mediator.addSource(third, LiveDataMerger.SourceObserver(ValueForwarderC(mediator, merger)))
            mediator.addSource(fourth, LiveDataMerger.SourceObserver(ValueForwarderD(mediator, merger)))
            merger as T
          }

          // Depends only on the feature flag manager, which createSessionManager also uses.
          14 -> FlagViewModel(singletonCImpl.featureFlagManagerProvider.get()) as T

          // Receives the application Context, the user session and the download manager.
          15 -> SettingsViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),
              singletonCImpl.userSession(),
              singletonCImpl.downloadManagerProvider.get()) as T

          // Builds two separate GenreRemoteSource chains over the same userSession(). One is
          // wrapped in GenreBlocksUseCase, and the other is passed directly.
          16 -> SingleGenreViewModel(GenreBlocksUseCase(GenreRemoteSource(GenreRemoteDataSource(singletonCImpl.userSession()))),
              GenreRemoteSource(GenreRemoteDataSource(singletonCImpl.userSession()))) as T

          // Every dependency that takes dispatchers gets a new AppDispatchers. The localization
          // presenter's config API is built on singletonCImpl.createRetrofit() instead of
          // retrofitProvider, and the repository turns its data through
          // LocalizationCountryDataMapper.
          17 -> SplashViewModel(AppDispatchers(),
              singletonCImpl.cachedFeatureFlagsProvider.get(),
              GetLoginLinkUseCase(AppDispatchers()),
              GetGeolocationUseCase(AppDispatchers()), GetLottieSplashScreenFeatureFlagUseCase(),
              LocalizationCountriesPresenterImpl(LocalizationCountryDataModule_ProvideConfigRepositoryFactory.provideConfigRepository(singletonCImpl.localizationCountryDataModule,
              LocalizationCountryDataModule_ProvideConfigApiFactory.provideConfigApi(singletonCImpl.localizationCountryDataModule,
              singletonCImpl.createRetrofit()),
              LocalizationCountryDataMapper()), AppDispatchers())) as T

          // BrinoFenViewModel is constructed with no arguments, and its viewModelScope is read
          // right after.
          18 -> {
            val viewModel = BrinoFenViewModel()
            // The state starts with status LOADING.
            val state = MutableStateFlow(BrinoFenViewModel.BrinoFenViewModelState(status = ContentState.LOADING))
            // SharingStarted.Eagerly starts collecting in viewModelScope at once, and
            // state.value.buildUiState() serves as the initial value.
            MappedStateFlow(state).stateIn(viewModel.viewModelScope, SharingStarted.Eagerly,
                state.value.buildUiState())
            viewModel as T
          }

          // This is the only branch that reads savedStateHandle, so this ViewModel is the only one
          // that sees the saved state of its owner.
          19 -> StreamingQualityViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule),
              viewModelComponent.savedStateHandle) as T

          // Depends only on a new AppDispatchers.
          20 -> LoginViewModel(AppDispatchers()) as T

          // Takes no dependencies.
          21 -> RefreshLoginViewModel() as T

          // The kill switch API comes from the module factory on onboardingRetrofitProvider. It is
          // wrapped in a repository and then in GetKillSwitchUseCase.
          22 -> VPStartActivityViewModel(GetKillSwitchUseCase(KillSwitchModule_ProvideKillSwitchRepositoryFactory.provideKillSwitchRepository(viewModelComponent.singletonCImpl.killSwitchModule,
              KillSwitchModule_ProvideKillSwitchApiFactory.provideKillSwitchApi(viewModelComponent.singletonCImpl.killSwitchModule,
              viewModelComponent.singletonCImpl.onboardingRetrofitProvider.get()))),
              AppDispatchers()) as T

          // checkNotNullFromProvides throws NullPointerException if getGeneralPreferences returns
          // null for the application, so get() fails instead of passing null on.
          23 -> VPWelcomeViewModel(AppDispatchers(),
              Preconditions.checkNotNullFromProvides(Preferences.getGeneralPreferences(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule)))) as T

          // The edit-profile screen's settings; the account country is the market, the user id and
          // access token come from the session, as for the user journey.
          24 -> UserSettingsViewModel(GetUserSettingsUseCase(singletonCImpl.userSettingsRepositoryProvider.get(),
              ResponseMapper(), UserIdProvider(), LocalizationProviderImpl(), ShortClipsConfigSource()),
              UpdateUserSettingsUseCase(singletonCImpl.userSettingsRepositoryProvider.get(),
              ResponseMapper(), UserIdProvider(), LocalizationProviderImpl(), ShortClipsConfigSource()),
              AppDispatchers()) as T

          else -> throw AssertionError(providerId)
        }
  }
}
