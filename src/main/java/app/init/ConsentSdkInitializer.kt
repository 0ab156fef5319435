/*
 * Sets up consent handling at app start. It reads the OneTrust flags from private preferences,
 * fills in absent flag keys from feature toggling and starts an asynchronous flag refresh. It then
 * builds three Retrofit services on the shared main client, stores them in global holders and sets
 * the touch point and client version on ConsentManager. It launches the BOID update job in the
 * background and, only when the SDK flag is on, starts the OneTrust headless SDK with a domain id
 * chosen by the vendor-list flag.
 */
package app.init

import android.net.ConnectivityManager
import androidx.core.os.ConfigurationCompat
import androidx.lifecycle.ProcessLifecycleOwner
import app.consent.AppType
import app.callback.ConsentCallback
import app.callback.ConsentManager
import app.callback.TouchPoint
import userconsent.BoidUpdateJob
import userconsent.BratebexBoidService
import userconsent.ConnectivityHolder
import userconsent.MmsPingService
import userconsent.ServiceHolder
import userconsent.TcfStorageGlobals
import userconsent.TcfStorageService
import app.consent.ui.OneTrustHelper
import com.bratebex.network.usecases.GetOneTrustFeatureFlagUseCase
import app.logging2.AppLog
import app.network.client.NetworkClients
import prefs.putBoolean
import app.viewmodel.AppInitializer
import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams
import com.onetrust.otpublishers.headless.Public.DataModel.OTUXParams
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.bratebex.utility.feature_toggling.FeatureFlag
import com.bratebex.utility.feature_toggling.VPFeatureToggling
import com.bratebex.android.vc2.utility.BratebexApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.zalnotia.json.JsonConverterFactory
import retrofit2.Retrofit

class ConsentSdkInitializer : AppInitializer {
    override fun initialize(application: BratebexApplication) {
        // The !! makes initialization throw a NullPointerException if the package declares no
        // versionName.
        val appVersion = application.packageManager.getPackageInfo(application.packageName, 0).versionName!!
        val mainClient = NetworkClients.sInstance.mainClient

        val consentPrefs = application.getSharedPreferences(
            "user_consent_preferences", android.content.Context.MODE_PRIVATE
        )
        // These reads run before the keys are filled in below, so a launch where they are absent
        // gets true for both flags, whatever feature toggling says.
        OneTrustHelper.sdkEnabled = consentPrefs.getBoolean(FeatureFlag.ONE_TRUST_FEATURE.key, true)
        OneTrustHelper.uiEnabled = consentPrefs.getBoolean(FeatureFlag.ONE_TRUST_VENDOR_LIST.key, true)

        val flagUseCase = GetOneTrustFeatureFlagUseCase(consentPrefs)
        val onFlagsFetched = {}
        val key = flagUseCase.oneTrustFeatureFlag.key
        // The local toggle value is written only when nothing is stored, so a value already in
        // preferences is never overwritten here.
        if (!consentPrefs.contains(key)) {
            putBoolean(consentPrefs, key, VPFeatureToggling.isFeatureEnabled(flagUseCase.oneTrustFeatureFlag))
        }
        val vendorListKey = flagUseCase.oneTrustVendorListFlag.key
        if (!consentPrefs.contains(vendorListKey)) {
            putBoolean(consentPrefs, vendorListKey, VPFeatureToggling.isFeatureEnabled(flagUseCase.oneTrustVendorListFlag))
        }

        // The remote-config fetch is asynchronous and only a success stores the fetched flags, so a
        // failed fetch leaves the stored flags unchanged.
        flagUseCase { onFlagsFetched() }

        val appType = AppType.MOBILE
        // Local copies fix the flag values for the rest of this method, so nothing the
        // asynchronous fetch stores later changes this launch.
        val sdkEnabled = OneTrustHelper.sdkEnabled
        val uiEnabled = OneTrustHelper.uiEnabled
        val onConsentResult: (Boolean) -> Unit = {}

        // The BOID and TCF storage services both use the JSON converter and the main OkHttp
        // client, so they share its connection pool and interceptors.
        val boidBuilder = Retrofit.Builder()
        boidBuilder.baseUrl("https://boid.example")
        val boidJsonConverter = JsonConverterFactory.createConverterFactory()
        boidBuilder.addConverterFactory(boidJsonConverter)
        boidBuilder.client(mainClient)
        val boidService = boidBuilder.build().create(BratebexBoidService::class.java)

        val tcfBuilder = Retrofit.Builder()
        tcfBuilder.baseUrl("https://tcf-storage.example")
        val tcfJsonConverter = JsonConverterFactory.createConverterFactory()
        tcfBuilder.addConverterFactory(tcfJsonConverter)
        tcfBuilder.client(mainClient)
        val tcfService = tcfBuilder.build().create(TcfStorageService::class.java)

        // No converter factory is added, so MmsPingService methods can only use types Retrofit
        // handles by default, such as ResponseBody.
        val nielsenBuilder = Retrofit.Builder()
        nielsenBuilder.baseUrl("https://nielsen-audit-ping.example")
        nielsenBuilder.client(mainClient)
        val mmsPingService = nielsenBuilder.build().create(MmsPingService::class.java)

        ServiceHolder.bratebexBoidService = boidService!!
        ServiceHolder.mmsPingService = mmsPingService!!
        TcfStorageGlobals.tcfStorageService = tcfService!!
        // The `as` cast throws if the system returns null for the connectivity service.
        ConnectivityHolder.connectivityManager = application.getSystemService("connectivity") as ConnectivityManager

        // appType is always MOBILE here, so touchPoint is always MOBILE.
        val touchPoint = when (appType) {
            AppType.MOBILE -> TouchPoint.MOBILE
            AppType.TV -> TouchPoint.TV
        }
        ConsentManager.touchPoint = touchPoint
        ConsentManager.clientVersion = appVersion
        // The values are read back from ConsentManager and checked for null before the background
        // job uses them.
        val capturedTouchPoint = ConsentManager.touchPoint
        val clientVersion = ConsentManager.clientVersion

        // A failure to read the process lifecycle state is only logged, so it cannot stop consent
        // setup.
        try {
            val state = ProcessLifecycleOwner.get().lifecycle.currentState
            AppLog.log(
                AppLog.Severity.INFO,
                "",
                "AppLaunch boid service",
                null,
                mapOf(Pair("process.state", state.toString()))
            )
        } catch (e: Exception) {
            AppLog.error("AppLaunch: Error getting process state", e)
        }

        // This is a detached IO scope that is not tied to any lifecycle; the job is skipped when
        // either value is null.
        CoroutineScope(Dispatchers.IO).launch {
            if (capturedTouchPoint != null && clientVersion != null) {
                BoidUpdateJob(capturedTouchPoint, clientVersion).run()
            }
        }

        // isInitialized is written even when the SDK flag is off, so it is false in that case and
        // the block below is skipped.
        ConsentManager.isInitialized = sdkEnabled
        if (sdkEnabled) {
            // The vendor-list flag is stored as the GDPR-region choice. For example, with the flag
            // true on MOBILE the non-ALT mobile id is chosen, and with false the ALT one is
            // chosen.
            ConsentManager.isGdprRegion = uiEnabled
            val otPublishersHeadlessSDK = OTPublishersHeadlessSDK(application)
            val consentCallback = ConsentCallback(onConsentResult)
            // The only setting passed to the SDK is the UX theme.
            val sdkParams = OTSdkParams.SdkParamsBuilder.newInstance()
                .setOTUXParams(OTUXParams.OTUXParamsBuilder.newInstance()
                    .setOTSDKTheme("OT_THEME_APP_COMPACT_LIGHT_NO_ACTION_BAR")
                    .build())
                .build()
            val oneTrustDomainId = if (ConsentManager.isGdprRegion) {
                if (appType == AppType.MOBILE) "YOUR_ONETRUST_MOBILE_APP_ID"
                else "YOUR_ONETRUST_TV_APP_ID"
            } else {
                if (appType == AppType.MOBILE) "YOUR_ONETRUST_MOBILE_APP_ID_ALT"
                else "YOUR_ONETRUST_TV_APP_ID_ALT"
            }
            // tcString holds the chosen domain id, the same value passed to startSDK.
            ConsentManager.tcString = oneTrustDomainId
            val locale = ConfigurationCompat.getLocales(application.getResources().getConfiguration()).get(0)
            // get(0) is null when the configuration has no locales, and "EN" is used in that case.
            // Set before the start: its callback (ConsentCallback.onSuccess) reads it.
            ConsentManager.oneTrustSDK = otPublishersHeadlessSDK
            otPublishersHeadlessSDK.startSDK("cdn.cookielaw.org", oneTrustDomainId, locale?.toString() ?: "EN", sdkParams, consentCallback)
        }
    }
}
