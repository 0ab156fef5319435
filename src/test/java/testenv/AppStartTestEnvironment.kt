package testenv

import androidx.compose.ui.platform.AndroidUiDispatcher
import javax.inject.Inject
import app.country.CountryProvider
import app.pagecache.PageCache
import app.pagecache.SectionManager
import app.preferences.Preferences
import app.profiles.VPUserProfileRepository
import app.session2.SessionState
import featureflags.FeatureFlagManager
import household.VerificationStatus
import household.VerificationStatusStore
import network.UrlConnectionAnswers
import org.robolectric.util.ReflectionHelpers
import javax.inject.Named
import org.robolectric.android.internal.AndroidTestEnvironment
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.ShadowProvider
import org.robolectric.manifest.AndroidManifest
import org.robolectric.pluginapi.Sdk
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import org.robolectric.pluginapi.config.ConfigurationStrategy
import org.robolectric.shadows.ShadowPackageManager
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Two things Android does before Application.onCreate and Robolectric does not, on which the app's
 * start relies: it creates the manifest's content providers (FirebaseInitProvider starts Firebase,
 * which the initializers use), and it knows how its own package was installed
 * (BratebexApplication reads getInstallSourceInfo; here it counts as side-loaded, no installer).
 * Requests sent through HttpURLConnection (the feature-flag SDK the start sets up) fail in process
 * unless the test answers them (UrlConnectionAnswers): nothing leaves the process.
 * Chosen through META-INF/services/org.robolectric.internal.AndroidSandbox$TestEnvironmentSpec.
 */
class AppStartTestEnvironment @Inject constructor(
    @Named("runtimeSdk") runtimeSdk: Sdk,
    @Named("compileSdk") compileSdk: Sdk,
    shadowProviders: Array<ShadowProvider>,
    lifecyclePlugins: Array<TestEnvironmentLifecyclePlugin>,
) : AndroidTestEnvironment(runtimeSdk, compileSdk, shadowProviders, lifecyclePlugins) {
    init {
        setInstallContentProviders(true)
    }

    override fun setUpApplicationState(
        tmpDirName: String,
        config: ConfigurationStrategy.Configuration,
        appManifest: AndroidManifest,
    ) {
        UrlConnectionAnswers.answer(null)
        // A new process starts without the last one's preferences, market (the provider that read
        // them), session links, sections and cached pages and profiles (a sandbox keeps statics
        // from test to test).
        ReflectionHelpers.setStaticField(Preferences::class.java, "instance", null)
        ReflectionHelpers.setStaticField(CountryProvider::class.java, "current", null)
        SessionState.clearSession()
        SectionManager.sections = ArrayList()
        PageCache.clearCache()
        VPUserProfileRepository.SingletonHolder.instance = null
        // Nor the last one's feature flag client (ended as the next flag set-up ends it).
        FeatureFlagManager.store?.destroy()
        FeatureFlagManager.store = null
        ShadowPackageManager().setInstallSourceInfo(appManifest.packageName, null, null)
        super.setUpApplicationState(tmpDirName, config, appManifest)
        // Nor the last one's sections handed to the screens' observers, nor its household
        // verification: set once the main looper and the application are there (the store's first
        // use takes this application as the one whose logout resets it).
        SectionManager.sectionsObservable.value = SectionManager.sections
        VerificationStatusStore.setStatus(VerificationStatus.UNKNOWN, true, 0)
        rearmComposeUiDispatcher()
    }

    /**
     * Compose's main UI dispatcher is one per sandbox, and it posts its queue's run to the main
     * looper only when no run is pending. A run that the last test left posted was dropped when
     * Robolectric emptied the looper, so the dispatcher would wait for it for good: nothing queued
     * on it runs again (among them the global snapshot's apply notifications, without which no
     * screen recomposes when its state changes). Here the pending run is posted again.
     */
    private fun rearmComposeUiDispatcher() {
        val main = ReflectionHelpers.getStaticField<Lazy<CoroutineContext>>(AndroidUiDispatcher::class.java, "Main\$delegate")
        if (!main.isInitialized()) return
        val dispatcher = main.value[ContinuationInterceptor] as AndroidUiDispatcher
        synchronized(ReflectionHelpers.getField<Any>(dispatcher, "lock")) {
            if (!ReflectionHelpers.getField<Boolean>(dispatcher, "scheduledTrampolineDispatch")) return
            ReflectionHelpers.setField(dispatcher, "scheduledTrampolineDispatch", false)
            ReflectionHelpers.setField(dispatcher, "scheduledFrameDispatch", false)
        }
        dispatcher.dispatch(EmptyCoroutineContext) {}
    }
}

class AppStartTestEnvironmentSpec : AndroidSandbox.TestEnvironmentSpec(AppStartTestEnvironment::class.java)
