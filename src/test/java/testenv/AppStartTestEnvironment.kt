package testenv

import javax.inject.Inject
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
        ShadowPackageManager().setInstallSourceInfo(appManifest.packageName, null, null)
        super.setUpApplicationState(tmpDirName, config, appManifest)
    }
}

class AppStartTestEnvironmentSpec : AndroidSandbox.TestEnvironmentSpec(AppStartTestEnvironment::class.java)
