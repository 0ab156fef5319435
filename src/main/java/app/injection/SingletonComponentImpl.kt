/*
 * Builds the app's object graph by hand. The HTTP cache and cookie jar feed one OkHttpClient. Two
 * Retrofit instances, one with Moshi and one with kotlinx serialization, take that client lazily,
 * and the services and repositories are created from whichever suits their bodies. Fields that
 * only alias another provider share its instance. The start-up set, the view model map and the
 * injector map are assembled by methods. inject hands BratebexApplication its initializers,
 * preferences and scope, and the builder overrides wrap this component in new holders for the
 * narrower components.
 */
package app.injection

import android.app.Application
import app.auth.relogin.RefreshLoginFragment
import app.schedule.HeroSectionFragment
import app.tvgrid.TveGridFragment
import com.bratebex.android.onboarding.view.ChooseTitlesFragment
import com.bratebex.android.onboarding.view.FadeAnimationFragment
import com.bratebex.android.onboarding.view.OfflineFragment
import com.bratebex.android.onboarding.view.PostSignupWelcomeFragment
import com.bratebex.android.onboarding.view.profile.AddProfileFragment
import com.bratebex.android.onboarding.view.profile.DeleteProfileDialogFragment
import com.bratebex.android.onboarding.view.profile.EditProfileFragment
import com.bratebex.android.vc2.player.PlayerFragment
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import product.ui.ProductFragment
import product.ui.SportRightPageFragment
import androidx.lifecycle.ViewModel
import app.allabex.AllaBexViewModel
import app.compose.StabilityMarker
import app.player3.PlayerViewModel
import app.sport.SportViewModel
import com.bratebex.network.features.settings.presenter.MultiLanguagePresenterImpl
import com.bratebex.network.features.settings.viewmodels.LanguageSettingsViewModel
import com.bratebex.network.features.sport.GetSportLivePlayerUseCase
import com.bratebex.network.features.sport.SportLivePlayerStreamMapper
import com.bratebex.network.features.sport.StreamService
import com.bratebex.network.features.pelvalio.PelvaLioRemoteDataSource
import com.bratebex.network.features.pelvalio.PelvaLioRepository
import com.bratebex.network.features.pelvalio.PelvaLioService
import com.bratebex.network.features.sport.beacon.BeaconDataSource
import pelvalio.PelvaLioViewModel
import com.bratebex.network.features.sport.beacon.BeaconRepository
import com.bratebex.network.features.sport.beacon.BeaconService
import com.bratebex.network.features.sport.beacon.BeaconViewModel
import com.bratebex.network.features.usersettings.UserSettingsMapper
import com.bratebex.network.features.usersettings.UserSettingsPatchCreator
import com.bratebex.network.features.usersettings.UserSettingsRemoteDataSourceImpl
import com.bratebex.network.features.usersettings.UserSettingsRepository
import com.bratebex.network.features.usersettings.UserSettingsRepositoryImpl
import com.bratebex.network.features.usersettings.UserSettingsService
import com.bratebex.network.features.usersettings.usecases.GetMultiLanguageFeatureFlagUseCase
import userrating.UserRatingViewModel
import android.content.SharedPreferences
import android.net.ConnectivityManager
import app.categories.CategoriesRepository
import app.categories.CategoriesRepositoryImpl
import app.api.ContentApi
import app.config.ShortClipsConfigSource
import app.config.UserIdProvider
import app.connectivity.NetworkChecker
import app.country.CountryProvider
import app.cse.BratebexCSERepository
import app.cse.CSEClientConsentDataProvider
import app.cse.CSERepository
import app.data.holder.ItemsHolder
import app.di.AppModule
import app.di.CommonModule
import app.di.CoreModule
import app.download10.StreamingEnvironment
import app.deviceid2.DeviceIdProvider
import app.executor.TrackingFacade
import app.download5.ExoPlayerDownloadManager
import app.download5.DtgNotificationConfig
import app.download5.ExoPlayerDownloadRepository
import app.download9.DownloadContentsRepository
import app.download9.DownloadLinksRepository
import app.download9.FileDownloaderRepository
import app.downloads.OfflineContentRepository
import app.downloads.TelviNexDownloadedContentRepository
import app.environment.EnvironmentConfiguration
import app.features.marker.ProfilesStabilityMarker
import app.hilt.ActivityComponentHolder
import app.hilt.DownloadServiceComponentManager
import app.info.AppInfo
import app.init.AppInitializers
import app.init.ApplicationContextInitializer
import app.init.ApplicationScopeInitializer
import app.init.AsyncCacheInitializer
import app.init.BaseClientInitializer
import app.init.ChromecastInitializer
import app.init.ConfigInitializer
import app.init.ConsentSdkInitializer
import app.init.DataDomeInitializer
import app.init.DownloadServiceInitializer
import app.init.LogInitializer
import app.init.SplitInitializer
import app.init.PicassoInitializer
import app.init.PreferencesInitializer
import app.init.SingletonInitializer
import app.init.TrackingInitializer
import app.init.VersionInitializer
import app.logging.LogLevel
import app.logging.firebase.FirebaseLog
import app.logging.splunk.KtorfitRequestCaller
import app.setup.CallbackAdapter
import app.setup.StatusCallback
import de.jensklingenberg.ktorfit.Ktorfit
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import app.logging.splunk.SplunkLog
import app.logging2.AppLog
import app.mylibrary.MyLibraryRemoteSource
import app.mylibrary.MyLibraryRepository
import app.mylibrary.MyLibraryRepositoryImpl
import app.network.UserAgent
import app.network.api.ApiService
import com.bratebex.network.features.cookie.PersistentCookieJar
import app.preferences.Preferences
import app.profile5.UserSession
import app.profiles.ProfileRepository
import app.profiles.ProfileRepositoryDelegate
import app.runtime.RuntimeModule
import app.settings.FeatureFlagStore
import app.startup.StartupModule
import app.tasks.TaskConfigModule
import app.tasks.TaskRunnerModule
import app.tasks.TaskStorageModule
import app.tasks.TasksModule
import app.url.ExoIdFormatter
import app.viewmodel.AppInitializer
import auth.AuthRemoteDataSource
import auth.AuthRepository
import auth.AuthService
import cse.model.CSEReport
import com.bratebex.android.core.database.BratebexDataBase
import com.bratebex.android.vc2.utility.BratebexApplication
import com.bratebex.network.core.di.modules.SharedNetModule
import com.bratebex.network.core.utils.ApplicationHolder
import com.bratebex.network.features.killswitch.di.KillSwitchModule
import com.bratebex.network.features.localizationcountry.di.LocalizationCountryDataModule
import com.bratebex.network.features.login.LoginRemoteDataSource
import com.bratebex.network.features.login.LoginRepository
import com.bratebex.network.features.login.LoginService
import com.bratebex.network.features.onboarding.data.PostSignupService
import com.bratebex.network.features.onboarding.data.UserJourneyService
import com.bratebex.network.features.onboarding.di.OnboardingNetworkModule
import com.bratebex.network.repository.ContentRepository
import com.bratebex.network.repository.ContentRepositoryImpl
import com.bratebex.network.service.BratebexService
import com.bratebex.network.shared.BuildConfig
import com.google.common.collect.ImmutableMap
import com.google.common.collect.ImmutableSet
import com.google.gson.Gson
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import dispatchers.AppDispatchers
import featureflags.FeatureFlagManager
import journey.steps.JourneyStepMapper
import kotlinx.coroutines.CoroutineScope
import notification.NotificationResources
import okhttp3.Cache
import okhttp3.CookieJar
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import tasks.IntConstantsE
import tasks.IntConstantsF

/**
 * The app-wide component, built once by InjectingApplication from its modules. Scoped bindings are
 * provider fields cached by DoubleCheck (one instance per process); a method builds a new object
 * on every call. The activity-retained, activity, fragment, view model and service components
 * reach their singleton bindings through these members.
 */
class SingletonComponentImpl(
  @JvmField val profilesStabilityMarker: ProfilesStabilityMarker,
  @JvmField val appModule: AppModule,
  @JvmField val applicationContextModule: ApplicationContextModule,
  @JvmField val startupModule: StartupModule,
  @JvmField val killSwitchModule: KillSwitchModule,
  @JvmField val localizationCountryDataModule: LocalizationCountryDataModule,
  @JvmField val coreModule: CoreModule,
  @JvmField val taskRunnerModule: TaskRunnerModule,
  @JvmField val taskStorageModule: TaskStorageModule,
  @JvmField val intConstantsE: IntConstantsE,
  @JvmField val intConstantsF: IntConstantsF,
  @JvmField val tasksModule: TasksModule,
  @JvmField val taskConfigModule: TaskConfigModule,
  @JvmField val onboardingNetworkModule: OnboardingNetworkModule,
  @JvmField val commonModule: CommonModule,
  @JvmField val runtimeModule: RuntimeModule,
) : ApplicationMembersInjector, BratebexApplication.ApplicationInjector,
    ActivityComponentHolder.ActivityRetainedEntryPoint,
    DownloadServiceComponentManager.ServiceEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint, GeneratedComponent {

  /**
   * Not cached here: each read goes through the Hilt module factory. Every binding below that
   * needs a context takes it from this getter.
   */
  val application: Application
    get() = ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule)

  // Objects every other binding stands on.

  @JvmField val gsonProvider: Provider<Gson> = doubleCheck { appModule.provideGson() }

  /**
   * One AppInfo, shared by the DataDome and tracking initializers.
   */
  @JvmField val appInfoProvider: Provider<AppInfo> = doubleCheck { appModule.provideAppInfo() }

  /** FeatureFlagManager is an object: every request gets the one instance. */
  @JvmField val featureFlagManagerProvider: Provider<FeatureFlagManager> = Provider { FeatureFlagManager }

  /**
   * An alias of the same provider object, so both names yield the one FeatureFlagManager.
   */
  @JvmField val provideFeatureFlagManagerProvider: Provider<FeatureFlagManager> = featureFlagManagerProvider

  /**
   * Built once from the application context; later gets return the same store.
   */
  @JvmField val cachedFeatureFlagsProvider: Provider<FeatureFlagStore> =
      doubleCheck { commonModule.provideCachedFeatureFlags(application) }

  /**
   * One mapper for the process; the field below hands out this same instance.
   */
  @JvmField val userJourneyProvider: Provider<JourneyStepMapper> = doubleCheck { JourneyStepMapper() }

  /**
   * An alias: a request under this name gets the same JourneyStepMapper.
   */
  @JvmField val provideJourneyStepsStatusMapperProvider: Provider<JourneyStepMapper> = userJourneyProvider

  /**
   * One ItemsHolder for the process.
   */
  @JvmField val itemsHolderProvider: Provider<ItemsHolder> = doubleCheck { ItemsHolder() }

  /**
   * An alias of itemsHolderProvider, so a request under this name gets the same ItemsHolder.
   */
  @JvmField val provideAnalyticsServiceProvider: Provider<ItemsHolder> = itemsHolderProvider

  /** The push service's token store: the tracking preferences, which keep the Firebase token. */
  @JvmField val firebaseTokenStoreProvider: Provider<app.preferences.SessionStore> =
      Provider { Preferences.getTrackingPreferences(application) }

  /**
   * This one scope is also handed to ApplicationScopeInitializer and set as application.asyncScope
   * in inject, so all three share it.
   */
  @JvmField val applicationScopeProvider: Provider<CoroutineScope> =
      doubleCheck { runtimeModule.provideApplicationScope() }

  /**
   * Built once; the offline repositories below read their DAOs from this same database.
   */
  @JvmField val databaseProvider: Provider<BratebexDataBase> =
      doubleCheck { coreModule.provideDatabase(application) }

  // Network.

  @JvmField val offlineCacheProvider: Provider<Cache> = doubleCheck { coreModule.provideHttpCache(application) }

  /**
   * One persistent cookie jar; the client and BaseClientInitializer both end up with it.
   */
  @JvmField val persistentCookieJarProvider: Provider<PersistentCookieJar> =
      doubleCheck { coreModule.provideCookieJar(application) }

  /**
   * Unscoped, but each get returns the scoped persistent jar, typed as OkHttp's CookieJar.
   */
  @JvmField val cookieJarProvider: Provider<CookieJar> = Provider { persistentCookieJarProvider.get() }

  /**
   * Built once from the shared cache and cookie jar. The Retrofits, BaseClientInitializer and the
   * log Ktorfit all use this one client.
   */
  @JvmField val okHttpClientProvider: Provider<OkHttpClient> =
      doubleCheck { coreModule.provideBaseClient(offlineCacheProvider.get(), cookieJarProvider.get()) }

  /** The client is built on its first call, off the main thread. */
  @JvmField val retrofitProvider: Provider<Retrofit> = doubleCheck {
    // This Retrofit uses Moshi converters. The lazy wraps the scoped provider, so this Retrofit
    // and the one below use the same OkHttpClient instance.
    SharedNetModule.provideRetrofit(DoubleCheck.lazy<OkHttpClient>(okHttpClientProvider), SharedNetModule.provideMoshi(), BuildConfig.BASE_URL)
  }

  /**
   * This is the kotlinx-serialization Retrofit on the same base URL and client. Services whose
   * bodies are kotlinx-serialization classes are created here: post-signup, user settings,
   * download links and the sport stream.
   */
  @JvmField val onboardingRetrofitProvider: Provider<Retrofit> = doubleCheck {
    SharedNetModule.provideRetrofitKotlinSerialization(DoubleCheck.lazy<OkHttpClient>(okHttpClientProvider), BuildConfig.BASE_URL)
  }

  /**
   * The module creates the user journey service on the Moshi Retrofit.
   */
  @JvmField val userJourneyServiceProvider: Provider<UserJourneyService> =
      doubleCheck { onboardingNetworkModule.provideUserJourneyService(retrofitProvider.get()) }

  /**
   * Unlike the journey service, the post-signup service comes from the kotlinx-serialization
   * Retrofit.
   */
  @JvmField val postSignupServiceProvider: Provider<PostSignupService> =
      doubleCheck { onboardingRetrofitProvider.get().create(PostSignupService::class.java) }

  /**
   * The environment is built once, but it holds a lambda rather than values, so each invoke
   * recomputes its configuration.
   */
  @JvmField val streamingEnvConfigProvider: Provider<StreamingEnvironment> = doubleCheck {
    StreamingEnvironment(EnvironmentConfiguration {
      // Each call reads the current country code, prefixed by the formatter, and the cached device
      // id. The device id is null while none is cached.
      StreamingEnvironment.StreamingEnvConfiguration(
          deviceKey = ExoIdFormatter.sInstance.prefixExoId(CountryProvider.instance.currentCountryCode),
          deviceId = DeviceIdProvider.cachedDeviceId?.id,
          userAgent = UserAgent.userAgent())
    })
  }

  /**
   * An alias: the same StreamingEnvironment under a second name.
   */
  @JvmField val streamingEnvironmentProvider: Provider<StreamingEnvironment> = streamingEnvConfigProvider

  // Repositories.

  @JvmField val contentRepositoryImplProvider: Provider<ContentRepository> = doubleCheck {
    // Uses the Moshi Retrofit's BratebexService and the system ConnectivityManager.
    ContentRepositoryImpl(retrofitProvider.get().create(BratebexService::class.java),
        application.getSystemService(ConnectivityManager::class.java))
  }

  /**
   * An alias of the implementation's provider, so both names give the one repository.
   */
  @JvmField val contentRepositoryProvider: Provider<ContentRepository> = contentRepositoryImplProvider

  /**
   * The login repository is built once.
   */
  @JvmField val loginRepositoryProvider: Provider<LoginRepository> = doubleCheck {
    // It also gets the scoped HTTP cache, the same Cache object the OkHttpClient writes to. Each
    // repository gets its own AppDispatchers object.
    LoginRepository(LoginRemoteDataSource(retrofitProvider.get().create(LoginService::class.java)), AppDispatchers(),
        offlineCacheProvider.get())
  }

  /**
   * The auth repository is built once, with its service on the Moshi Retrofit.
   */
  @JvmField val authRepositoryProvider: Provider<AuthRepository> = doubleCheck {
    AuthRepository(AuthRemoteDataSource(retrofitProvider.get().create(AuthService::class.java)), AppDispatchers())
  }

  /**
   * This repository has no dependencies; one instance is kept.
   */
  @JvmField val categoriesRepositoryProvider: Provider<CategoriesRepository> =
      doubleCheck { CategoriesRepositoryImpl() }

  /**
   * This repository has no dependencies; one instance is kept.
   */
  @JvmField val profileRepositoryProvider: Provider<ProfileRepository> =
      doubleCheck { ProfileRepositoryDelegate() }

  /**
   * Building this forces the user session provider, so the remote source holds the process's one
   * session.
   */
  @JvmField val myLibraryRepositoryProvider: Provider<MyLibraryRepository> =
      doubleCheck { MyLibraryRepositoryImpl(MyLibraryRemoteSource(userSession())) }

  /** UserSettingsModule's one repository; the settings DTO and patch are kotlinx-serialization classes. */
  @JvmField val userSettingsRepositoryProvider: Provider<UserSettingsRepository> = doubleCheck {
    // The service comes from the kotlinx-serialization Retrofit. The mapper and patch creator are
    // created once, with the repository.
    UserSettingsRepositoryImpl(UserSettingsRemoteDataSourceImpl(onboardingRetrofitProvider.get().create(UserSettingsService::class.java),
        UserSettingsMapper(), UserSettingsPatchCreator()))
  }

  /**
   * The repository is built once; its ApiService comes from the Moshi Retrofit.
   */
  @JvmField val cseRepositoryProvider: Provider<CSERepository> = doubleCheck {
    // The consent is read on every report, so the tracking engine's latest consent goes out.
    BratebexCSERepository(CSEClientConsentDataProvider {
      // With no consent data in the tracking engine, consentData is null. Otherwise its approved
      // and rejected values are copied into a CSEReport.ConsentData.
      CSEClientConsentDataProvider.CSEClientConfiguration(consentData = TrackingFacade.trackingEngine.baseData.consentData
          ?.let { CSEReport.ConsentData(it.approved, it.rejected) })
    }, retrofitProvider.get().create(ApiService::class.java))
  }

  // Offline downloads.

  /** One repository of the offline contents, shared by the downloads and the player. */
  @JvmField val offlineContentRepositoryProvider: Provider<OfflineContentRepository> = doubleCheck {
    // The database is fetched once and used for both DAOs.
    val database = databaseProvider.get()
    // Takes the settings and analytics DAOs plus a new NetworkChecker over the application.
    OfflineContentRepository(database.getSettings(), database.getAnalytics(), NetworkChecker(application))
  }

  /**
   * Built once; the download manager's listener and the download service initializer receive this
   * same instance.
   */
  @JvmField val downloadContentsRepositoryProvider: Provider<DownloadContentsRepository> = doubleCheck {
    // The database is fetched once for the router DAO.
    val database = databaseProvider.get()
    // The router DAO is wrapped in the downloaded-content repository. The scoped offline
    // repository is passed in, so downloads and the player share its state.
    DownloadContentsRepository(TelviNexDownloadedContentRepository(database.getRouter()),
        offlineContentRepositoryProvider.get(), application)
  }

  /**
   * The file downloader is built once.
   */
  @JvmField val fileDownloaderRepositoryProvider: Provider<FileDownloaderRepository> = doubleCheck {
    // Its API is created on the Moshi Retrofit.
    FileDownloaderRepository(retrofitProvider.get().create(app.api.FileDownloadApi::class.java))
  }

  /**
   * Built once from the application; the media3 DownloadManager below is made from these
   * components.
   */
  @JvmField val downloadComponentsProvider: Provider<app.download5.DownloadComponents> =
      doubleCheck { coreModule.provideDownloadComponents(application) }

  /**
   * Because the provider is scoped, this block runs once and the listener is added once; a second
   * run would register a second listener writing each change again.
   */
  @JvmField val downloadManagerProvider: Provider<androidx.media3.exoplayer.offline.DownloadManager> =
      doubleCheck {
        // Its changes (progress, completed, failed, stopped) are written to the offline store.
        coreModule.provideDownloadManager(downloadComponentsProvider.get())
            .also { it.addListener(app.download5.DownloadChangeListener(downloadContentsRepositoryProvider.get())) }
      }

  /** The player screen's playback settings; a singleton built by its injectable constructor. */
  @JvmField val playbackSettingsProvider: Provider<playbacksettings.PlaybackSettings> =
      doubleCheck { playbacksettings.PlaybackSettings() }

  /** The download service's notifications use the filled icon, as the download channel does. */
  @JvmField val iconNotificationProvider: Provider<DtgNotificationConfig> =
      doubleCheck { DtgNotificationConfig(NotificationResources.icon_notification_filled) }

  /** The download authorization's answers are kotlinx-serialization classes (ContentApi). */
  @JvmField val offlineDownloadManagerProvider: Provider<ExoPlayerDownloadManager> = doubleCheck {
    // Joins the shared download-contents repository, a new ExoPlayerDownloadRepository over a
    // default HTTP data source factory, and the scoped media3 DownloadManager. It also takes
    // download links from the kotlinx-serialization Retrofit and the scoped file downloader.
    ExoPlayerDownloadManager(application, downloadContentsRepositoryProvider.get(),
        ExoPlayerDownloadRepository(application, androidx.media3.datasource.DefaultHttpDataSource.Factory()),
        downloadManagerProvider.get(), DownloadLinksRepository(onboardingRetrofitProvider.get().create(ContentApi::class.java)),
        fileDownloaderRepositoryProvider.get())
  }

  // Start-up.

  @JvmField val appInitializersProvider: Provider<AppInitializers> = doubleCheck {
    // The scoped provider builds the set once; a direct call to initializers() would create new
    // initializer objects. Guava's ImmutableSet keeps insertion order, so iteration follows the
    // add calls. 16 is only a size hint for the 17 entries. SplitInitializer gets its userSession
    // before it enters the set, so its lateinit field is set before initialize runs.
    startupModule.provideAppInitializers(initializers())
  }

  /** Every initializer of the app; BratebexApplication.onCreate puts them in order. */
  fun initializers(): Set<AppInitializer> = ImmutableSet.builderWithExpectedSize<AppInitializer>(16)
      .add(LogInitializer(firebaseLogFactory(), splunkLogFactory()))
      .add(ApplicationContextInitializer())
      .add(ApplicationScopeInitializer(applicationScopeProvider.get()))
      .add(VersionInitializer())
      .add(AsyncCacheInitializer())
      .add(ConfigInitializer(userSession()))
      .add(SplitInitializer().also { it.userSession = userSession() })
      .add(DataDomeInitializer(appInfoProvider.get()))
      .add(BaseClientInitializer(okHttpClientProvider.get(), cookieJarProvider.get()))
      .add(TrackingInitializer(appInfoProvider.get()))
      .add(ConsentSdkInitializer())
      .add(PicassoInitializer())
      .add(DownloadServiceInitializer(app.download4.DownloadServiceInitializer(downloadContentsRepositoryProvider.get(),
          offlineDownloadManagerProvider.get())))
      .add(ChromecastInitializer())
      .add(PreferencesInitializer())
      .add(com.bratebex.android.notifications.initializer.NotificationChannelInitializer()
          .also { NotificationChannelInitializerInjectorFactory(this).create(it).inject(it) })
      .add(SingletonInitializer())
      .build()

  /**
   * Each call makes a new factory; each create returns a new FirebaseLog with the given
   * thresholds.
   */
  fun firebaseLogFactory(): FirebaseLog.Factory = object : FirebaseLog.Factory {
    // Only the two thresholds are passed on; the log gets nothing else from this component.
    override fun create(minReportSeverity: AppLog.Severity, minLogLevel: LogLevel): FirebaseLog =
        FirebaseLog(minReportSeverity, minLogLevel)
  }

  /**
   * Each call makes a new factory whose SplunkLog is wired to this component's objects.
   */
  fun splunkLogFactory(): SplunkLog.Factory = object : SplunkLog.Factory {
    // Each create calls logKtorfit, so every SplunkLog gets its own HttpClient over the shared
    // OkHttpClient. It also gets the one FeatureFlagManager and new config and user-id sources.
    override fun create(contextHolder: SplunkLog.ContextHolder, minReportSeverity: AppLog.Severity,
        minLogLevel: LogLevel): SplunkLog =
        SplunkLog(contextHolder, minReportSeverity, minLogLevel, application, ApplicationHolder(application),
            UserIdProvider(), ShortClipsConfigSource(), KtorfitRequestCaller(logKtorfit()),
            featureFlagManagerProvider.get())
  }

  /** LogApi's Ktorfit: JSON bodies on the shared OkHttp client (CallbackAdapter), the service's base URL (StatusCallback). */
  fun logKtorfit(): Ktorfit {
    // A new HttpClient is made on every call; its OkHttp engine is set up by CallbackAdapter from
    // the one scoped OkHttpClient.
    val client = HttpClient(OkHttp) { CallbackAdapter(okHttpClientProvider.get(), 0).invoke(this) }
    // StatusCallback configures the builder around that client before build() produces the
    // Ktorfit.
    return Ktorfit.Builder().also { StatusCallback(client, 0).invoke(it) }.build()
  }

  /**
   * The signed-in session is one per process: ConfigInitializer makes it UserSession.instance, and
   * the LogoutHandlers and view models given it must end that same session.
   */
  @JvmField val userSessionProvider: Provider<UserSession> = doubleCheck { commonModule.provideUserSession(application) }

  /**
   * A shortcut to the scoped provider: every caller, including ConfigInitializer, SplitInitializer
   * and the MyLibrary source, receives the same session.
   */
  fun userSession(): UserSession = userSessionProvider.get()

  // Unscoped bindings: a new object on every call.

  fun provideOnboardingPreferences(): SharedPreferences =
      onboardingNetworkModule.provideOnboardingPreferences(application)

  /**
   * Unscoped: each call asks commonModule again.
   */
  fun providePostSignupPreferences(): SharedPreferences = commonModule.providePostSignupPreferences(application)

  /** The Retrofit of the localization countries' config API (the splash's), whose answers are kotlinx-serialization classes. */
  fun createRetrofit(): Retrofit = onboardingRetrofitProvider.get()

  /**
   * The plain (not assisted) view model bindings of this component: the view models that screens
   * ask a ViewModelFactories lookup for besides the assisted post-signup and user journey ones
   * (the sport section, the player fragment and its activity, the product page's rating, the
   * language sheet). Each get() builds a new view model; the store of the screen keeps it.
   */
  fun createViewModelMap(): ImmutableMap<Class<*>, javax.inject.Provider<ViewModel>> =
      ImmutableMap.builderWithExpectedSize<Class<*>, javax.inject.Provider<ViewModel>>(6)
          // GetStreamResponse is a kotlinx-serialization class, so the stream service is built on
          // that Retrofit (StreamModule's service and mapper).
          .put(SportViewModel::class.java, Provider<ViewModel> {
            // Each get builds a new use case, stream service and mapper. The 6 given to the
            // builder is only a size hint for the seven entries. ImmutableMap's build throws on a
            // duplicate key, so each view model class can appear once.
            SportViewModel(GetSportLivePlayerUseCase(onboardingRetrofitProvider.get().create(StreamService::class.java),
                SportLivePlayerStreamMapper()), AppDispatchers())
          })
          .put(PlayerViewModel::class.java, Provider<ViewModel> {
            // Each player view model gets the debug preferences and the application.
            PlayerViewModel(Preferences.getDebugPreferences(application), application)
          })
          .put(AllaBexViewModel::class.java, Provider<ViewModel> { AllaBexViewModel(featureFlagManagerProvider.get()) })
          .put(PelvaLioViewModel::class.java, Provider<ViewModel> {
            // A new repository and remote source are built each time, with the service on the
            // Moshi Retrofit.
            PelvaLioViewModel(PelvaLioRepository(PelvaLioRemoteDataSource(retrofitProvider.get().create(PelvaLioService::class.java)),
                AppDispatchers()))
          })
          .put(BeaconViewModel::class.java, Provider<ViewModel> {
            // The beacon view model gets a new repository over the Moshi Retrofit's service, plus
            // the one FeatureFlagManager.
            BeaconViewModel(BeaconRepository(BeaconDataSource(retrofitProvider.get().create(BeaconService::class.java)),
                AppDispatchers()), featureFlagManagerProvider.get())
          })
          // The presenter's account country is the market (MultiLanguageModule's binding).
          .put(LanguageSettingsViewModel::class.java, Provider<ViewModel> {
            // The language sheet gets a new presenter with a fresh config source, dispatchers and
            // flag use case.
            LanguageSettingsViewModel(MultiLanguagePresenterImpl(ShortClipsConfigSource(), AppDispatchers(),
                GetMultiLanguageFeatureFlagUseCase()))
          })
          .put(UserRatingViewModel::class.java, Provider<ViewModel> { UserRatingViewModel(StabilityMarker()) })
          .build()

  /**
   * The dagger-android injector factories of the classes that inject themselves through
   * AndroidInjection/AndroidSupportInjection (the player, the product and sport pages, the
   * relogin, onboarding and profile screens), keyed by the class each one casts its instance to.
   * Each get() builds a new factory. The messaging service's and the notification channels'
   * factories are not in this build.
   */
  fun androidInjectorFactories(): ImmutableMap<Class<*>, javax.inject.Provider<AndroidInjector.Factory<*>>> =
      ImmutableMap.builderWithExpectedSize<Class<*>, javax.inject.Provider<AndroidInjector.Factory<*>>>(13)
          .put(AddProfileFragment::class.java, Provider { AddProfileFragmentBinder(this) })
          .put(TveGridFragment::class.java, Provider { BaseFragmentFactory(this) })
          .put(ChooseTitlesFragment::class.java, Provider { ChooseTitlesFragmentBinder(this) })
          .put(DeleteProfileDialogFragment::class.java, Provider { DeleteProfileFragmentFactory(this) })
          .put(EditProfileFragment::class.java, Provider { EditProfileFragmentFactory(this) })
          .put(FadeAnimationFragment::class.java, Provider { FadeAnimationFragmentFactory(this) })
          .put(SportRightPageFragment::class.java, Provider { FragmentFactoryBinder(this) })
          .put(ProductFragment::class.java, Provider { ProfileSetupFragmentBinder(this) })
          .put(HeroSectionFragment::class.java, Provider { SubscriptionFragmentBinder(this) })
          .put(RefreshLoginFragment::class.java, Provider { VPRefreshLoginFragmentFactory(this) })
          .put(OfflineFragment::class.java, Provider { OfflineFragmentInjectorFactory(this) })
          .put(PlayerFragment::class.java, Provider { PlayerFragmentInjectorFactory(this) })
          .put(PostSignupWelcomeFragment::class.java, Provider { PostSignupWelcomeFragmentInjectorFactory(this) })
          .build()

  // Members injection and entry points.

  override fun inject(instance: BratebexApplication?) {
    // A null instance throws IllegalStateException before any field is set.
    val application = checkNotNull(instance)
    // Comes from the scoped provider, so a repeated inject hands over the same AppInitializers
    // object.
    application.initializers = appInitializersProvider.get()
    // Unscoped: each inject asks commonModule for the preferences again.
    application.generalPreferences = commonModule.provideGeneralPreferences(application)
    // The same scope that ApplicationScopeInitializer holds.
    application.asyncScope = applicationScopeProvider.get()
  }

  /** BratebexApplication's dagger-android injector, dispatching on the factories above. */
  override fun androidInjector(): DispatchingAndroidInjector<Any> =
      DispatchingAndroidInjector_Factory.newInstance(androidInjectorFactories(), ImmutableMap.of())

  /**
   * Each call wraps this component in a new holder; ComponentViewModelFactory reads its
   * singletonCImpl.
   */
  override fun getActivityComponentBuilder(): ActivityRetainedHolder = ActivityRetainedHolder(this)

  /**
   * Each call returns a new ActivityHolder around this component for the download service's entry
   * point.
   */
  override fun getServiceComponentBuilder(): ActivityHolder = ActivityHolder(this)

  /**
   * Hilt's builder entry point gets the same holder type as getActivityComponentBuilder, also new
   * on each call.
   */
  override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder = ActivityRetainedHolder(this)

  /** Hilt's @DisableFragmentGetContextFix multibinding: no module adds to it. */
  override fun getDisableFragmentGetContextFix(): Set<Boolean> = ImmutableSet.of()
}

/** A provider that builds its object on the first get() and hands out that one instance after. */
private fun <T> doubleCheck(create: () -> T): Provider<T> = DoubleCheck.provider<T>(Provider { create() })
