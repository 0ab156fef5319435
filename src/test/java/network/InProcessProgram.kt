package network

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import app.country.CountryProvider
import app.profile5.UserSession
import com.bratebex.network.features.login.VPUserData
import com.google.android.gms.common.GoogleApiAvailability
import org.robolectric.Shadows.shadowOf
import androidx.test.core.app.ApplicationProvider
import app.init.ApplicationContextInitializer
import app.init.AsyncCacheInitializer
import app.init.ChromecastInitializer
import app.init.ConfigInitializer
import app.init.DataDomeInitializer
import app.init.PreferencesInitializer
import app.init.SingletonInitializer
import app.init.TrackingInitializer
import app.init.VersionInitializer
import app.injection.SingletonComponentImpl
import app.network.client.NetworkClients
import com.bratebex.android.vc2.utility.BratebexApplication
import okhttp3.Interceptor
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import testenv.idleUntil

/**
 * The program as BratebexApplication starts it: its component, and the start's initializers that
 * the jobs under test stand on, run in the start's order, with every HTTP request the program's
 * clients send answered in process by [answer]. Left out: the log listeners (Firebase, Splunk),
 * the device id (read from the database in the background; a test that needs it sets it), Split,
 * the consent SDK, Picasso and the download service, which these jobs don't use.
 *
 * VPApi keeps the first NetworkClients of the process, so one NetworkClients is built per test
 * sandbox and its answer is swapped per test; tests using this run in their own sandbox
 * ([SANDBOX], through @Config(instrumentedPackages = [InProcessProgram.SANDBOX])).
 */
object InProcessProgram {
    const val SANDBOX = "network.inprocess"

    /** Answers the requests of the current test. */
    var answer: Interceptor = CannedResponses(503, "{}")

    private var clients: NetworkClients? = null

    lateinit var application: BratebexApplication
    lateinit var component: SingletonComponentImpl

    /**
     * For a test whose application is BratebexApplication itself (@Config(application = ...)): the
     * program's clients as BaseClientInitializer builds them, with every request answered by [answer].
     */
    fun answerRequestsOf(application: BratebexApplication, answer: Interceptor) {
        val component = application.generatedComponent() as SingletonComponentImpl
        NetworkClients.sInstance = NetworkClients(
            application,
            component.okHttpClientProvider.get().newBuilder().addInterceptor(answer).build(),
            component.cookieJarProvider.get(),
        )
    }

    /** As [answerRequestsOf], with a user signed in on the Swedish market, as the home screens' tests open. */
    fun signIn(application: BratebexApplication, answer: Interceptor) {
        answerRequestsOf(application, answer)
        CountryProvider.instance.country = "se"
        UserSession.instance!!.setUserData(VPUserData(userId = "u1", accessToken = "t", accountCountry = "se"))
    }

    /** As [answerRequestsOf], and the program's base client too, on which its Retrofit services are built. */
    fun answerAllRequestsOf(application: BratebexApplication, answer: Interceptor): SingletonComponentImpl {
        answerRequestsOf(application, answer)
        val component = application.generatedComponent() as SingletonComponentImpl
        ReflectionHelpers.setField(component.okHttpClientProvider, "instance",
            component.okHttpClientProvider.get().newBuilder().addInterceptor(answer).build())
        return component
    }

    fun start(answer: Interceptor): SingletonComponentImpl {
        this.answer = answer
        application = BratebexApplication()
        ReflectionHelpers.callInstanceMethod<Any>(
            ContextWrapper::class.java, application, "attachBaseContext",
            ClassParameter.from(Context::class.java, ApplicationProvider.getApplicationContext<Context>())
        )
        BratebexApplication.instance = application
        // The merged manifest declares the Play services version (play-services-basement's own
        // manifest); this build merges no library manifest, so it is declared here.
        shadowOf(application.packageManager).getInternalMutablePackageInfo(application.packageName)
            .applicationInfo!!.apply { metaData = (metaData ?: Bundle()) }
            .metaData.putInt("com.google.android.gms.version", GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE)
        component = application.generatedComponent() as SingletonComponentImpl
        // The initializers as SingletonComponentImpl.initializers() builds them (that set also
        // builds the download service's cache, which one process may open only once).
        val appInfo = component.appInfoProvider.get()
        ApplicationContextInitializer().initialize(application)
        VersionInitializer().initialize(application)
        AsyncCacheInitializer().initialize(application)
        ConfigInitializer(component.userSession()).initialize(application)
        DataDomeInitializer(appInfo).initialize(application)
        // The program's base client (CoreModule's) answered in process: the Retrofit services are
        // built on it, and BaseClientInitializer's clients below.
        val base = component.okHttpClientProvider.get().newBuilder().addInterceptor { InProcessProgram.answer.intercept(it) }.build()
        ReflectionHelpers.setField(component.okHttpClientProvider, "instance", base)
        val network = clients ?: NetworkClients(application, base, component.cookieJarProvider.get()).also { clients = it }
        NetworkClients.sInstance = network
        network.cookieJar?.clear()
        TrackingInitializer(appInfo).initialize(application)
        ChromecastInitializer().initialize(application)
        PreferencesInitializer().initialize(application)
        SingletonInitializer().initialize(application)
        return component
    }

    /**
     * Makes the program's application the one activities run on, as on a device: Robolectric
     * attaches them to [RuntimeEnvironment.getApplication], and their contexts' application
     * context is the package's application (LoadedApk's), which Hilt's entry points read.
     */
    fun hostActivities() {
        val robolectricApplication = RuntimeEnvironment.getApplication()
        if (robolectricApplication === application) return
        val packageInfo = ReflectionHelpers.getField<Any>(robolectricApplication.baseContext, "mPackageInfo")
        ReflectionHelpers.setField(packageInfo, "mApplication", application)
        RuntimeEnvironment.application = application
    }

    /**
     * Runs the main looper until [value] gives something (the program answers on other threads), as
     * [testenv.idleUntil] runs it; fails when nothing comes within [timeoutMs].
     */
    fun <T> await(timeoutMs: Long = 10_000, clockStepMs: Long = 0, value: () -> T?): T {
        var found: T? = null
        check(idleUntil(timeoutMs, clockStepMs) { value()?.also { found = it } != null }) { "no value within ${timeoutMs / 1000} s" }
        return found!!
    }
}
