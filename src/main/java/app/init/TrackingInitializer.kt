/*
 * Sets up tracking at app start. configureNetwork attaches a shared cookie manager to a copy of
 * the main client, builds a SessionApi on it and stores it in ApiHolder. It then configures one
 * cached tracking engine with device, environment and screen data and publishes the engine and its
 * key on TrackingFacade. initialize runs that setup first, because the UI event it then sends goes
 * through TrackingFacade.trackingEngine, which configureNetwork assigns.
 */
package app.init

import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import app.cookies.ApiHolder
import app.cookies.CookieSyncInterceptor
import app.cookies.SessionApi
import app.executor.TrackingFacade
import app.info.AppInfo
import app.logging.splunk.AppLifecycleObserver
import app.network.client.NetworkClients
import app.tracking3.DeviceTypes
import app.viewmodel.AppInitializer
import com.bratebex.android.vc2.utility.BratebexApplication
import com.bratebex.tracking.dto.TrackingConfiguration
import com.bratebex.tracking.dto.VPTrackingUiDto
import app.tracking.VPTrackingEngine
import java.net.CookieHandler
import java.net.CookiePolicy
import java.util.Locale
import logintv.isTablet
import net.zalnotia.json.JsonConverterFactory
import okhttp3.JavaNetCookieJar
import retrofit2.Retrofit

class TrackingInitializer(val appInfo: AppInfo) : AppInitializer {
    /**
     * The engine is kept in this object, so repeated calls to configureNetwork reuse the same
     * VPTrackingEngine and only configure it again.
     */
    object NetworkSetup {
        private var engine: VPTrackingEngine? = null

        @JvmStatic
        fun configureNetwork(application: Application, appInfo: AppInfo) {
            val client = NetworkClients.sInstance.mainClient
            val builder = Retrofit.Builder()
            // ApiHolder.okHttpClient receives the main client without the cookie interceptor and
            // cookie jar added below.
            ApiHolder.okHttpClient = client
            val cookieManager = ApiHolder.cookieManager
            // Because this manager becomes the process-wide CookieHandler and accepts all cookies,
            // code that uses java.net connections shares the same cookie store as the OkHttp jar.
            cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL)
            CookieHandler.setDefault(cookieManager)
            // newBuilder returns a new client, so the main client itself gets neither the
            // interceptor nor the cookie jar.
            val clientBuilder = client.newBuilder()
            clientBuilder.addInterceptor(
                CookieSyncInterceptor(
                    application
                )
            )
            clientBuilder.cookieJar(
                JavaNetCookieJar(
                    cookieManager
                )
            )
            val platformConfig = clientBuilder.build()
            builder.baseUrl("https://doesnt-actually-matter.example/")
            builder.addConverterFactory(JsonConverterFactory.createConverterFactory())
            builder.client(platformConfig)
            val create: SessionApi =
                builder.build().create(SessionApi::class.java)
            ApiHolder.instance = ApiHolder(create)
            // locale stays null when the list is empty or its first entry prints as an empty
            // string. Then the language is "zz" and the tag is "zz_ZZ".
            var locale: Locale? = null
            val locales = application.getResources().getConfiguration().locales
            if (!locales.isEmpty) {
                if (locales.get(0).toString().isNotEmpty()) {
                    locale = locales.get(0)
                }
            }
            // Only TABLET or MOBILE is chosen here, depending on isTablet.
            val trackingContext = TrackingConfiguration.DeviceData(
                if (application.isTablet()) TrackingConfiguration.DeviceCategory.TABLET
                else TrackingConfiguration.DeviceCategory.MOBILE
            )
            // The version name is a fixed string and is not read from the package info.
            val environmentData = TrackingConfiguration.EnvironmentData(versionName = "25.20.3", language = locale?.language ?: "zz")
            val localeTag = locale?.toString() ?: "zz_ZZ"
            val stateData = TrackingConfiguration.StateData(
                localeTag,
                application.getResources().getConfiguration().screenWidthDp,
                application.getResources().getConfiguration().screenHeightDp
            )
            val engineConfig =
                TrackingConfiguration(application.getPackageName(), trackingContext, environmentData, stateData)
            // The engine is created on the first call only; later calls reuse the cached instance.
            val trackingEngine = engine ?: VPTrackingEngine(application).also { engine = it }
            TrackingFacade.trackingEngine = trackingEngine
            TrackingFacade.trackingEngine.configure(engineConfig)
            // The tracking key is copied from VPTrackingEngine's companion after configure has
            // run.
            TrackingFacade.trackingKey = VPTrackingEngine.trackingKey
            val deviceType = when (engineConfig.deviceData.category) {
                TrackingConfiguration.DeviceCategory.MOBILE,
                TrackingConfiguration.DeviceCategory.TABLET -> DeviceTypes.DeviceType.Mobile
                else -> DeviceTypes.DeviceType.TV
            }
        }
    }

    override fun initialize(application: BratebexApplication) {
        NetworkSetup.configureNetwork(application, this.appInfo)
        // AppLifecycleObserver is attached to the process lifecycle, so it receives app foreground
        // and background events.
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver)
        // The event records the client icon on the home screen being clicked to open the client.
        // It is sent once each time initialize runs.
        val dto = VPTrackingUiDto(
            VPTrackingUiDto.Icon.CLIENT_ICON.value, VPTrackingUiDto.Location.HOME_SCREEN,
            action = VPTrackingUiDto.Action.OPEN, asset = VPTrackingUiDto.Asset.CLIENT,
            interaction = VPTrackingUiDto.Interaction.CLICK, element = VPTrackingUiDto.Element.CLIENT_ICON
        )
        TrackingFacade.trackUiInteraction(dto)
    }
}
