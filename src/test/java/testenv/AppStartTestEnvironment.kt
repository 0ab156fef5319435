package testenv

import javax.inject.Inject
import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import app.pagecache.PageCache
import app.pagecache.SectionManager
import app.preferences.Preferences
import app.profiles.VPUserProfileRepository
import app.session2.SessionState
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
        // A new process starts without the last one's preferences, session links, sections and
        // cached pages and profiles (a sandbox keeps statics from test to test).
        ReflectionHelpers.setStaticField(Preferences::class.java, "instance", null)
        SessionState.clearSession()
        SectionManager.sections = ArrayList()
        PageCache.clearCache()
        VPUserProfileRepository.SingletonHolder.instance = null
        // Compose's main dispatcher (a static) counts the dispatch and the frame it asked the main
        // looper for as pending; the last test's looper was cleared with them, so it would wait
        // for them for good and no composition would run again.
        val composeMain = ReflectionHelpers.getStaticField<Lazy<CoroutineContext>>(AndroidUiDispatcher::class.java, "Main\$delegate")
        if (composeMain.isInitialized()) {
            ReflectionHelpers.setField(composeMain.value[ContinuationInterceptor], "scheduledTrampolineDispatch", false)
            ReflectionHelpers.setField(composeMain.value[ContinuationInterceptor], "scheduledFrameDispatch", false)
        }
        ShadowPackageManager().setInstallSourceInfo(appManifest.packageName, null, null)
        super.setUpApplicationState(tmpDirName, config, appManifest)
    }
}

class AppStartTestEnvironmentSpec : AndroidSandbox.TestEnvironmentSpec(AppStartTestEnvironment::class.java)
