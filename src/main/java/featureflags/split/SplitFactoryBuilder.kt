/*
 * Builds a Split feature-flag factory for one user and collects device metadata that later becomes
 * client attributes. Construction first fills metadata from the package manager, build info and
 * locale. It then creates the factory under a class-level lock: a local factory when the key is
 * "localhost", the network-backed SDK factory otherwise. The client stays null until
 * initializeSplit assigns it, so destroy does nothing before that call.
 */
package featureflags.split

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.os.ConfigurationCompat
import io.split.android.client.SplitClient
import io.split.android.client.SplitClientConfig
import io.split.android.client.SplitFactory
import io.split.android.client.SplitFactoryImpl
import io.split.android.client.api.Key
import io.split.android.client.exceptions.SplitInstantiationException
import io.split.android.client.localhost.LocalhostSplitFactory
import io.split.android.client.service.impressions.ImpressionsMode
import io.split.android.client.shared.UserConsent
import java.util.Locale

internal class SplitFactoryBuilder(
    context: Context,
    userId: String?,
) {
    val factory: SplitFactory
    var client: SplitClient? = null

    /**
     * Filled when the object is built, before the init block runs, and kept mutable so
     * initializeSplit can merge caller attributes over these defaults.
     */
    val metadata = mutableMapOf(*getDefaultMetaData(context))

    init {
        val config =
            SplitClientConfig
                .builder()
                .impressionsMode(ImpressionsMode.OPTIMIZED)
                .userConsent(UserConsent.UNKNOWN)
                .build()
        // A null userId becomes the shared key "anonymous_user", so every anonymous user gets
        // flags under the same key.
        val matchingKey = userId ?: "anonymous_user"
        val key = Key(matchingKey)
        // Guarded by the same lock the SDK's own factory builder uses
        factory =
            synchronized(featureflags.split.SplitFactoryBuilder::class.java) {
                try {
                    if (PRODUCTION_API_KEY.equals("localhost")) {
                        LocalhostSplitFactory(matchingKey, context, config)
                    } else {
                        SplitFactoryImpl(
                            PRODUCTION_API_KEY,
                            key,
                            config,
                            context,
                        )
                    }
                } catch (e: Exception) {
                    // Wraps any exception from either constructor so that callers only have to
                    // catch one exception type.
                    throw SplitInstantiationException("Could not instantiate SplitFactory", e)
                }
            }
    }

    private fun getDefaultMetaData(context: Context): Array<Pair<String, Any?>> {
        return arrayOf(
            Pair("touch_point", getTouchPoint(context)),
            Pair("os_version", Build.VERSION.RELEASE),
            Pair("os", "Android"),
            Pair("app_version", getAppVersion(context)),
            Pair("build_type", "release"),
            Pair("device_language", getDeviceLanguage(context)?.toString()),
        )
    }

    private fun getTouchPoint(context: Context): String {
        return if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)) {
            "android-tv"
        } else {
            "android"
        }
    }

    private fun getAppVersion(context: Context): String {
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        // Throws NullPointerException when the package has no versionName; since metadata is built
        // first, this aborts construction.
        return packageInfo.versionName!!
    }

    private fun getDeviceLanguage(context: Context): Locale? {
        // Takes the first locale of the current configuration; a null result is stored as a null
        // device_language value.
        return ConfigurationCompat.getLocales(context.resources.configuration)[0]
    }

    fun destroy() {
        client?.destroy()
    }

    private companion object {
        const val PRODUCTION_API_KEY = "SPLIT_SDK_KEY_PLACEHOLDER"
    }
}
