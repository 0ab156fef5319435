package app.network.client

import android.app.Application
import app.auth.DataDomeHelper
import app.logging2.AppLog
import app.network.interceptors.DateHeaderInterceptor
import app.network.interceptors.RateLimitInterceptor
import app.preferences.Preferences
import co.datadome.sdk.DataDomeInterceptor
import com.bratebex.android.vc2.utility.BratebexApplication
import com.bratebex.network.features.cookie.ClearableCookieJar
import network.NetworkEngine
import okhttp3.Cache
import okhttp3.CookieJar
import okhttp3.OkHttpClient
import java.io.File
import java.net.InetSocketAddress
import java.net.MalformedURLException
import java.net.Proxy
import java.net.URL
import java.util.concurrent.TimeUnit

/**
 * Manages network-related components for the application.
 *
 * This class handles the creation and configuration of OkHttp clients according to specific needs.
 * For example  DataDom requires DataDomeClient and other services.
 *
 * @param application The application context, used for building clients and cache directories.
 * @param baseClient The primary [OkHttpClient] instance used as a base for derived clients.
 * @param cookieJar A [CookieJar] instance for managing cookies across HTTP requests.
 */
class NetworkClients (
    application: BratebexApplication,
    val baseClient: OkHttpClient,
    cookieJar: CookieJar
) {
    /**
     * This is null when the given jar is not a ClearableCookieJar. In init the constructor
     * parameter shadows this property, so the clients get the original jar.
     */
    val cookieJar = cookieJar as? ClearableCookieJar
    /**
     * 10 * 1000 * 1000 = 10,000,000 bytes as the cache's maximum size.
     */
    val smallCache: Cache = Cache(File(application.cacheDir, "http_cache_small"), 10 * 1000 * 1000)

    /**
     * The main [OkHttpClient] instance, configured with a larger cache and a [RateLimitInterceptor].
     */
    val mainClient: OkHttpClient

    /**
     * An [OkHttpClient] instance configured with only the small cache, without other interceptors.
     */
    val smallCacheClient: OkHttpClient

    /**
     * An [OkHttpClient] instance configured with a [DateHeaderInterceptor].
     */
    val interceptedClient: OkHttpClient

    /**
     * An [OkHttpClient] instance specifically configured for DataDome services.
     * It includes the DataDome interceptor and uses the DataDome-specific cookie jar.
     */
    val dataDomeClient: OkHttpClient

    /**
     * Initializes the [NetworkClients] instance.
     *
     * This involves:
     * - Setting up the cache.
     * - Creating a [Cache] for network responses.
     * - Configuring the [RateLimitInterceptor] and [DateHeaderInterceptor].
     * - Initializing the main [OkHttpClient] instances with appropriate configurations.
     * - Setting up a DataDome-specific client.
     *
     * @param application The application context.
     * @param baseClient The base [OkHttpClient] instance.
     * @param cookieJar The [CookieJar] instance.
     */
    init {
        // 50 * 1000 * 1000 = 50,000,000 bytes. It is used only by mainClient and, through
        // newBuilder, by dataDomeClient.
        val bigCache = Cache(File(application.cacheDir, "http_cache_big"), 50 * 1000 * 1000)
        val rateLimitInterceptor = RateLimitInterceptor()
        val dateHeaderInterceptor = DateHeaderInterceptor { application }

        mainClient = configureBuilder(application, cookieJar).apply {
            addNetworkInterceptor(rateLimitInterceptor)
            cache(bigCache)
            // The 30-second timeouts apply to mainClient and dataDomeClient only. The other
            // clients keep the timeouts of baseClient.
            readTimeout(30L, TimeUnit.SECONDS)
            connectTimeout(30L, TimeUnit.SECONDS)
            writeTimeout(30L, TimeUnit.SECONDS)
        }.build()

        // This client shares the proxy and cookie jar setup but has neither the rate limiter nor
        // the date header interceptor.
        smallCacheClient = configureBuilder(application, cookieJar).cache(smallCache).build()
        interceptedClient =
            configureBuilder(application, cookieJar).apply {
                addNetworkInterceptor(dateHeaderInterceptor)
            }.build()

        val interceptor = DataDomeInterceptor(application, DataDomeHelper.builder)
        val dataDomeCookieJar = interceptor.getDataDomeCookieJar(cookieJar)
        // Deriving from mainClient gives this client the rate limiter, big cache and timeouts as
        // well.
        dataDomeClient = mainClient.newBuilder().apply {
            // Index 0 makes the DataDome interceptor run before any application interceptors
            // inherited from baseClient.
            interceptors().add(0, interceptor)
        }
            .cookieJar(dataDomeCookieJar)
            .build()
    }

    /**
     * Configures a new [OkHttpClient.Builder] instance based on the [baseClient],
     * applying the provided [application] context for debug proxy settings and setting the [cookieJar].
     *
     * @param application The application context.
     * @param cookieJar The [CookieJar] instance.
     * @return A configured [OkHttpClient.Builder] instance.
     */
    fun configureBuilder(
        application: Application,
        cookieJar: CookieJar
    ): OkHttpClient.Builder {
        // Builders from newBuilder share baseClient's connection pool and dispatcher.
        val builder = baseClient.newBuilder()

        // Set up debug proxy if enabled.
        val proxyUrlString = Preferences
            .getDebugPreferences(application)
            .appProxyUrl

        // A null or empty setting means the client is built without a proxy.
        if (proxyUrlString != null && proxyUrlString.isNotEmpty()) {
            try {
                val proxyUrl = URL(proxyUrlString)
                // The URL must name a port. URL.port is -1 without one, and InetSocketAddress
                // rejects that.
                val proxy = Proxy(
                    Proxy.Type.HTTP,
                    InetSocketAddress(proxyUrl.host, proxyUrl.port)
                )

                builder.proxy(proxy)
            } catch (e: MalformedURLException) {
                // A malformed proxy URL is only logged, and the builder is returned without a
                // proxy.
                AppLog.logException(e)
            }
        }

        builder.cookieJar(cookieJar)

        return builder
    }

    /**
     * Creates and returns a new [NetworkEngine] instance configured with the [interceptedClient].
     *
     * This engine includes the [DateHeaderInterceptor].
     *
     * @return A new [NetworkEngine] instance.
     */
    fun createInterceptedFactory(): NetworkEngine {
        // Each call creates a new engine, but all of them share the same interceptedClient.
        return NetworkEngine(interceptedClient)
    }

    /**
     * Creates and returns a new [NetworkEngine] instance configured with the [mainClient].
     *
     * This engine includes the [RateLimitInterceptor] and uses the larger cache.
     *
     * @return A new [NetworkEngine] instance.
     */
    fun createMainFactory(): NetworkEngine {
        return NetworkEngine(mainClient)
    }

    /**
     * The client for account requests (login), which go through the DataDome protection.
     */
    val authorizationClient: OkHttpClient
        get() = dataDomeClient

    /**
     * Creates a [NetworkEngine] for creating, editing and deleting profiles, over the
     * DataDome-protected [dataDomeClient].
     */
    fun getProfilesManagementClient(): NetworkEngine {
        return NetworkEngine(dataDomeClient)
    }

    companion object {
        /**
         * The singleton instance of [NetworkClients], set once by BaseClientInitializer.
         */
        lateinit var sInstance: NetworkClients

        val isInitialized: Boolean
            get() = this::sInstance.isInitialized
    }
}
