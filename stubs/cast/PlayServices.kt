package cast

import android.content.Context
import android.content.pm.PackageManager
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter
import com.google.android.gms.cast.CastMediaControlIntent
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.Session
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.Executor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers

/**
 * A STAND-IN for Google Play services and its cast framework, which the tests can't have: Play
 * services is an app signed by Google, `CastContext` loads its implementation from Play services'
 * cast module and a session binds Play services' device-controller service. These Robolectric
 * shadows (they need `@Config(instrumentedPackages = [PlayServices.GMS_COMMON, PlayServices.CAST])`)
 * count Play services present and give the program one `CastContext`, built as the framework builds
 * it from the app's options provider named in the manifest, whose media router finds the TV of
 * [TvRouteProvider] and whose [SessionManager] tells its listeners of the session that selecting the
 * TV's route starts and unselecting it ends.
 */
object PlayServices {
    const val GMS_COMMON = "com.google.android.gms.common"
    const val CAST = "com.google.android.gms.cast.framework"
}

@Implements(GoogleApiAvailability::class)
class ShadowGoogleApiAvailability {
    @Implementation
    fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS
}

@Implements(CastContext::class)
class ShadowCastContext {
    lateinit var selector: MediaRouteSelector
    val manager: SessionManager = Shadow.newInstanceOf(SessionManager::class.java)
    private val stateListeners = mutableListOf<CastStateListener>()

    @Implementation fun getMergedSelector(): MediaRouteSelector = selector
    @Implementation fun getSessionManager(): SessionManager = manager
    @Implementation fun addCastStateListener(listener: CastStateListener) { stateListeners += listener }

    fun castStateChanged(state: Int) = stateListeners.toList().forEach { it.onCastStateChanged(state) }

    companion object {
        var shared: CastContext? = null
            private set
        private var app: Context? = null

        /** One context per application: a test's new application is a new process, with its own. */
        @JvmStatic @Implementation
        fun getSharedInstance(context: Context): CastContext =
            context.applicationContext.let { if (it === app) shared!! else create(it) }

        @JvmStatic @Implementation
        fun getSharedInstance(context: Context, executor: Executor): Task<CastContext> = Tasks.forResult(getSharedInstance(context))

        /** How CastButtonFactory asks for the context. */
        @JvmStatic @Implementation
        fun zzb(context: Context): CastContext = getSharedInstance(context)

        fun of(castContext: CastContext): ShadowCastContext = Shadow.extract(castContext)

        private fun create(app: Context): CastContext {
            // The new process's TV starts afresh, and so does its process-wide media router.
            this.app = app
            TvDevice.reset()
            ReflectionHelpers.setStaticField(MediaRouter::class.java, "sGlobal", null)
            // As the framework finds the options: the provider class the manifest names.
            val metaData = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA).metaData
            val provider = Class.forName(metaData.getString(CastContext.OPTIONS_PROVIDER_CLASS_NAME_KEY)!!)
                .getDeclaredConstructor().newInstance() as OptionsProvider
            // The app's receiver id is a setting left empty here (README): the TV then runs the default receiver.
            val receiver = provider.getCastOptions(app).receiverApplicationId.ifEmpty { CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID }
            val category = CastMediaControlIntent.categoryForCast(receiver)
            val castContext = Shadow.newInstanceOf(CastContext::class.java).also { shared = it }
            of(castContext).selector = MediaRouteSelector.Builder().addControlCategory(category).build()
            MediaRouter.getInstance(app).addProvider(TvRouteProvider(app, category))
            of(castContext).castStateChanged(CastState.NOT_CONNECTED)
            return castContext
        }
    }
}

@Implements(SessionManager::class)
class ShadowSessionManager {
    private val listeners = mutableListOf<SessionManagerListener<CastSession>>()

    @Suppress("UNCHECKED_CAST")
    @Implementation
    fun <T : Session> addSessionManagerListener(listener: SessionManagerListener<T>, type: Class<T>) {
        listeners += listener as SessionManagerListener<CastSession>
    }

    /** The TV's route was selected: a session starts on it and connects. */
    fun started(session: CastSession) {
        val castContext = ShadowCastContext.of(ShadowCastContext.shared!!)
        castContext.castStateChanged(CastState.CONNECTING)
        listeners.toList().forEach { it.onSessionStarting(session) }
        ShadowSession.of(session).connected = true
        listeners.toList().forEach { it.onSessionStarted(session, session.sessionId!!) }
        castContext.castStateChanged(CastState.CONNECTED)
    }

    /** The TV's route was unselected: the session ends. */
    fun ended(session: CastSession) {
        listeners.toList().forEach { it.onSessionEnding(session) }
        ShadowSession.of(session).connected = false
        listeners.toList().forEach { it.onSessionEnded(session, 0) }
        ShadowCastContext.of(ShadowCastContext.shared!!).castStateChanged(CastState.NOT_CONNECTED)
    }

    companion object {
        fun of(manager: SessionManager): ShadowSessionManager = Shadow.extract(manager)
    }
}
