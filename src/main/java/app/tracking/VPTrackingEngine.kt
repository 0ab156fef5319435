/*
 * Fills one shared tracking payload from the app configuration and sends each event to the network
 * adaptors that TrackingEventRules lists for it. trackEvent stamps the hit time into baseData. It
 * then either holds a copy in EventQueue.pending while neither login nor consent is ready, or
 * dispatches at once when approved consent exists. flushQueue later sends the held events with the
 * current consent. The companion flags consentReady, loggedIn and trackingDisabled are
 * process-wide and steer these choices.
 */
package app.tracking

import android.app.Application
import android.os.Build
import android.os.Handler
import android.os.Looper
import app.executor.EnvironmentMap
import app.logging2.AppLog
import cache.GlobalCache
import com.bratebex.tracking.data.VPTrackingEvent
import com.bratebex.tracking.dto.TrackingConfiguration
import com.bratebex.tracking.dto.VPTrackingHitDataDto
import com.bratebex.tracking.dto.VPTrackingLoginDto
import com.bratebex.tracking.network.model.BaseData
import com.bratebex.tracking.network.model.ConsentData
import com.bratebex.tracking.network.model.HitData
import com.bratebex.tracking.network.model.ProfileData
import consent.ConsentCategory
import constants.PageType
import constants.SectionId
import constants.SectionName
import constants.ViewTitle
import java.util.Locale
import java.util.regex.Pattern
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.TimeSource
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import profile.ProfileStorage
import strings.StringReplacer
import tracking.network.adaptor.TrackingNetworkAdaptor
import tracking.network.adaptor.fireEventSuspend
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class VPTrackingEngine(val application: Application) {

    /**
     * Single mutable payload written by configure, trackEvent, setSectionAndPage and
     * updateLoginConsent; queueing and dispatch take copies of it.
     */
    val baseData = BaseData()

    companion object {

        // Assigned only by SessionRegenerationTask, which creates an engine on its first run if
        // none exists.
        private var instance: VPTrackingEngine? = null

        private val throttleIntervalMillis = 300.milliseconds
        // Read once when the companion is initialised, so trackingKey keeps that first session id
        // even if the adaptor's sessionId changes later.
        private val initialSessionId = TrackingNetworkAdaptor.sessionId
        val trackingKey get() = initialSessionId

        // While loggedIn and consentReady are both false, trackEvent queues events, or clears the
        // queue if trackingDisabled is true.
        var consentReady = false
        var trackingDisabled = false
        var loggedIn = false

        // Each run sends a session regeneration event and re-posts itself on the main handler, so
        // once started it repeats every sessionTimeout.
        class SessionRegenerationTask(val application: Application) : Runnable {

            override fun run() {
                if (instance == null) {
                    instance = VPTrackingEngine(application)
                }
                val mainThreadHandler = instance?.mainHandler
                instance?.trackEvent(VPTrackingEvent.STREAM_SESSION_REGENERATION, listOf())
                mainThreadHandler?.postDelayed(this, TimeConstants.sessionTimeout.inWholeMilliseconds)
            }
        }

        // Each rule of the event gets its own copy of baseData and a send launched on its
        // networkScheduler, so the caller doesn't wait. An event with no rules is dropped
        // silently.
        private fun dispatchEvent(event: VPTrackingEvent, baseData: BaseData, eventData: List<Any>) {
            // Sent on the adaptor's network thread, with a snapshot of the base data.
            TrackingEventRules.eventRules[event]?.forEach {
                val snapshot = baseData.copy()
                CoroutineScope(it.networkScheduler).launch { it.fireEventSuspend(event, snapshot, baseData, eventData) }
            }
        }

        fun updateViewData(
            vpTrackingEngine: VPTrackingEngine,
            virtual: Boolean? = null,
            type: String? = null
        ) {
            vpTrackingEngine.baseData.apply {
                virtual?.let { this.viewData.virtual = it }
                type?.let { this.viewData.type = it }
            }
        }

        // Null inputs count as "N/A", and the first matching check wins, case-sensitively. For
        // example, "movie" plus "category" gives "Section Category", "movie" with "details" gives
        // the sanitized "details", and "root" plus "category" gives "Root Category". Failing
        // those, a "search" or who's-watching page type gives its label, else the sanitized
        // section name.
        fun resolveTitle(sectionName: String?, pageType: String?): String {
            val categoryLabel = "Section Category"
            val scratchLabel = "Root Category"
            val searchLabel = "Search"
            val whosWatchingLabel = "Who's Watching"

            // Joined with no separator, so the first and third patterns test the combined string.
            val pageAndSection = "${sectionName ?: "N/A"}${pageType ?: "N/A"}"
            return when {
                Pattern.compile("^(movie|series|kids|rental|channels|sports)category{1}$").matcher(pageAndSection).matches() -> "$categoryLabel"
                Pattern.compile("^(movie|series|kids|rental|channels|sports){1}$").matcher(
                    sectionName ?: "N/A"
                ).matches() -> (StringReplacer.sanitize(pageType ?: "N/A"))
                Pattern.compile("^(rootcategory){1}$").matcher(pageAndSection).matches() -> "$scratchLabel"
                Pattern.compile("^(search){1}$").matcher((pageType ?: "N/A")).matches() -> "$searchLabel"
                Pattern.compile("^(${PageType.WHOS_WATCHING.value}){1}$").matcher((pageType
                    ?: "N/A")).matches() -> "$whosWatchingLabel"
                else -> (StringReplacer.sanitize(sectionName ?: "N/A"))
            }
        }
    }

    private var lastInteractionBlock: TimeSource.Monotonic.ValueTimeMark? = null

    val mainHandler = Handler(Looper.getMainLooper())
    var loginData: VPTrackingLoginDto.LoginMethod? = null

    /**
     * Resets the cache and the logged-in state before copying configuration values. With a null
     * configuration, only the section, profile and traffic host steps run.
     */
    fun configure(trackingConfiguration: TrackingConfiguration?) {
        GlobalCache.cache.clear()
        baseData.userData.loggedIn = false
        trackingConfiguration?.apply {
            // The resulting key becomes the adaptor's traffic host at the end of configure.
            val band = when (this.deviceData.category) {
                TrackingConfiguration.DeviceCategory.MOBILE,
                TrackingConfiguration.DeviceCategory.TABLET -> "androidexo-se"
                TrackingConfiguration.DeviceCategory.TV,
                TrackingConfiguration.DeviceCategory.SET_TOP_BOX -> "androidstb-se"
            }

            // In these apply blocks, names prefixed with this are baseData's parts, while
            // unqualified deviceData, environmentData and stateData are the configuration's.
            baseData.deviceData.apply {
                this.name = deviceData.name
                this.architecture = deviceData.architecture
                this.manufacturer = deviceData.manufacturer
                this.os = "Android"
                this.osVersion = deviceData.osVersion
                // A formatting failure is logged and leaves year at its previous value, and
                // configure carries on.
                try {
                    this.year =
                        DateTimeFormat.forPattern("yyyy").print(DateTime(Build.TIME))
                } catch (exception: Exception) {
                    AppLog.error("Tracking Engine issue", null)
                    AppLog.error("Build.TIME: " + Build.TIME, null)
                    AppLog.logThrowable(exception)
                }
                this.packageName = trackingConfiguration.packageName
                this.category = deviceData.category.type
                this.country = "ZZ"
                this.key = band
            }
            baseData.environmentData.apply {
                this.name = trackingConfiguration.packageName
                this.environment = EnvironmentMap.environments["release"] ?: "UNKNOWN"
                this.version = environmentData.versionName
                this.language = environmentData.language.lowercase(Locale.getDefault())
                this.touchPoint = "android".lowercase(Locale.getDefault())
                this.variant = "default"
                this.currency = "XXX"
                this.market = "ZZ"
            }
            baseData.stateData.apply {
                this.locale = stateData.locale
                this.resolution = "${stateData.screenWidthDp}x${stateData.screenHeightDp}"
            }

        }
        // Because viewTitle is given here, resolveTitle isn't consulted.
        setSectionAndPage(SectionId.LOADING.value, SectionName.LOADING.value, ViewTitle.WHOS_WATCHING.value, PageType.WHOS_WATCHING.value)
        ensureProfileData()
        // With a null configuration, the host comes from whatever key baseData already holds.
        baseData.deviceData.key.apply {
            TrackingNetworkAdaptor.trafficHost = this
        }
    }

    /**
     * Once loggedIn or consentReady is true, an event is sent only if some consent category is
     * approved; otherwise it is dropped without being queued.
     */
    fun trackEvent(event: VPTrackingEvent, eventData: List<Any>) {
        // Drops UI interaction block events that follow the previous one within the throttle interval
        if (event == VPTrackingEvent.UI_INTERACTION_BLOCK) {
            val lastInteractionBlock = lastInteractionBlock
            // The mark moves only for accepted events. With events at 0, 200 and 350 ms, the first
            // and third pass and the second is dropped.
            if (lastInteractionBlock != null && lastInteractionBlock.elapsedNow() < throttleIntervalMillis) {
                return
            }
            this.lastInteractionBlock = TimeSource.Monotonic.markNow()
        }
        val hitDataDto = VPTrackingHitDataDto(System.currentTimeMillis())
        baseData.hitData = HitData(hitDataDto.clientTime, hitDataDto.featureKeys)

        // Before login or consent, copies taken now wait in the shared queue. If tracking is
        // disabled, the event and everything already queued are discarded.
        if (!loggedIn && !consentReady) {
            if (trackingDisabled) {
                EventQueue.pending.clear()
            } else {
                EventQueue.pending.add(QueueEvent(event, baseData.copy(), eventData))
            }
            return
        } else if (baseData.consentData?.approved?.isNotEmpty() == true) {
            dispatchEvent(event, baseData, eventData)
        }
    }

    /**
     * Adds USER_LOGGED_IN at most once on login and removes it on logout, replacing the list with
     * an edited copy. Since trackEvent sends only when this list is non-empty, this category alone
     * lets a logged-in user's events go out.
     */
    fun updateLoginConsent() {
        if (loggedIn) {
            val approved = baseData.consentData?.approved
            if (approved != null) {
                if (!approved.contains(ConsentCategory.USER_LOGGED_IN.value)) {
                    baseData.consentData?.approved =
                        approved.toMutableList().apply { add(ConsentCategory.USER_LOGGED_IN.value) }
                }
            } else {
                baseData.consentData = ConsentData(mutableListOf(ConsentCategory.USER_LOGGED_IN.value))
            }
        } else {
            val approved = baseData.consentData?.approved
            if (approved != null && approved.contains(ConsentCategory.USER_LOGGED_IN.value)) {
                baseData.consentData?.approved =
                    approved.toMutableList().apply { remove(ConsentCategory.USER_LOGGED_IN.value) }
            }
        }
    }

    /**
     * Does nothing until consentReady; then sends each unsent queued event once, in queue order.
     */
    fun flushQueue() {
        if (consentReady) {
            EventQueue.pending.filter { queueEvent -> !queueEvent.sent }
                .forEach { queueEvent: QueueEvent ->
                    val baseData = queueEvent.baseData
                    // The current consent replaces whatever consent the snapshot held when it was
                    // queued.
                    baseData.consentData = this.baseData.consentData
                    dispatchEvent(queueEvent.trackingEvent, baseData, queueEvent.eventData)
                    queueEvent.sent = true
                }
            // The stable sort puts unsent entries (false) ahead of sent ones, and sent entries
            // stay in the queue.
            EventQueue.pending.sortBy {
                it.sent
            }
        }
    }

    /**
     * An existing profile id is never replaced. Without one, the stored profile id is used, or
     * else the user id with type "unknown".
     */
    fun ensureProfileData() {
        if (baseData.profileData?.id == null) {
            val profileInfo = ProfileStorage.load(application)
            profileInfo?.profileId?.apply {
                this.let {
                    baseData.profileData =
                        ProfileData(it, profileInfo.profileType, profileInfo.profileCreationDate)
                }
            } ?: run {
                baseData.profileData = ProfileData(baseData.userData.userId, "unknown")
            }
        }
    }

    /**
     * Null arguments leave fields unchanged, and titles change only when pageType is given, with
     * viewTitle preferred over resolveTitle.
     */
    fun setSectionAndPage(
        sectionId: String?,
        sectionName: String?,
        viewTitle: String?,
        pageType: String?
    ) {
        sectionId?.let { this.baseData.sectionData.id = it }
        sectionName?.let { this.baseData.sectionData.name = it }
        pageType?.let {
            baseData.pageData.type = it
            baseData.viewData.type = it
            baseData.pageData.title = viewTitle ?: resolveTitle(sectionName, pageType)
            baseData.viewData.title = viewTitle ?: resolveTitle(sectionName, pageType)
        }
    }

    /**
     * If no profile info is saved, only the in-memory flag changes.
     */
    fun disableTracking() {
        trackingDisabled = true
        ProfileStorage.load(application).let { profileInfo ->
            profileInfo?.copy(trackingDisabled = trackingDisabled)?.let {
                ProfileStorage.save(it, application)
            }
        }
    }
}
