/*
 * Hosts the home navigation graph on a TV screen and turns view-model events into activity
 * actions: navigation, error dialogs, loading indicators, recreation, finishing and starting other
 * activities. onCreate installs the fragment factory before the superclass restores fragments,
 * restores the preferred-profile fields of UserInfo that onSaveInstanceState wrote, registers a
 * Cast Connect load callback and starts frame-rate sampling. Each new intent first gets the logout
 * locale sync, then is routed as a Cast Connect LOAD or LAUNCH intent or as a VIEW deep link. Key
 * presses advance a shared counter in FrameRateMonitor, which reports one summary and then stops
 * the frame callback.
 */
package com.bratebex.android.features.home

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.app.LocaleManagerCompat
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import applocale.AppLocale
import castcommand.CastLoadCommandCallback
import castconnect.CastConnectManager
import castsession.CastSessionManager
import caststate.CastConnectState
import cast.CastViewModel
import com.bratebex.android.R
import com.bratebex.android.databinding.ActivityHomeLayoutBinding
import com.bratebex.android.features.background.BackgroundViewModel
import com.bratebex.android.features.launcher.ErrorDialogListener
import com.bratebex.network.Link
import com.bratebex.network.core.utils.notifyObserver
import com.bratebex.network.features.login.UserInfo
import com.bratebex.network.features.profile.Profile
import crashreporting.CrashReporter
import deeplink.DeepLinkRouter
import deeplink.DeepLinkTracking
import errors.ErrorType
import fragmentfactory.HomeFragmentFactory
import framerate.FrameRateMonitor
import framerate.FrameRateReport
import homeshared.BaseActivity
import homeshared.ProductViewModel
import profiles.ProfileSharedViewModel
import injection.DaggerFragmentFactory as FragmentInjector
import kotlinx.coroutines.launch
import app.logging2.Logger
import app.util2.Event as PurchaseEventWrapper
import app.util2.EventObserver as PurchaseObserverWrapper
import androidx.lifecycle.ViewModelProvider.Factory as PurchaseUiModelMapper
import search.SearchViewModel
import session.SessionViewModel
import javax.inject.Inject
import java.lang.ref.WeakReference
import java.util.Locale

/**
 * Registers itself as a destination listener in onCreate, so each navigation change updates the
 * crash report key.
 */
class HomeActivity : BaseActivity(), NavController.OnDestinationChangedListener {

    companion object {
        /**
         * Read as a boolean intent extra; the three profile keys below are saved-state keys for
         * the UserInfo preferred profile.
         */
        const val KEY_IS_LOGGING_OUT = "key_is_logging_out"
        const val KEY_PREFERRED_PROFILE_ID = "key_preferred_profile_id"
        const val KEY_PREFERRED_PROFILE_TYPE = "key_preferred_profile_type"
        const val KEY_PREFERRED_PROFILE_NAME = "key_preferred_profile_name"
    }

    @Inject
    lateinit var appViewModelFactory: PurchaseUiModelMapper

    @Inject
    lateinit var userPreferences: FragmentInjector

    @Inject
    lateinit var castSessionManager: CastSessionManager

    /**
     * Holds the Bundle from the latest onCreate, and is null on a fresh start; onCreate has a
     * parameter with the same name, so it assigns through this.
     */
    var savedInstanceState: Bundle? = null

    /**
     * Looked up on every access; the cast throws when no NavHostFragment is attached, so the
     * layout has to be set before the first use.
     */
    val navController get() = (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController

    /**
     * Retry posts a new event to retryEvent, which onCreate observes and forwards to
     * mainViewModel.retry(); dismissal re-notifies the observers of selectedProfile with its
     * current value.
     */
    private val errorDialogListener by lazy {
        object : ErrorDialogListener() {
            override fun onRetry(errorType: ErrorType) {
                mainViewModel.retryEvent.value = PurchaseEventWrapper(Any())
            }

            override fun onDismissed(errorType: ErrorType) {
                val viewModel = mainViewModel
                Logger.debug("onProfileSelected() called", null)
                viewModel.selectedProfile.notifyObserver()
            }
        }
    }

    /**
     * These view models share the injected factory, while backgroundViewModel and sessionViewModel
     * use the default one.
     */
    val mainViewModel by viewModels<ProfileSharedViewModel> { appViewModelFactory }
    private val castViewModel by viewModels<CastViewModel> { appViewModelFactory }
    private val searchViewModel by viewModels<SearchViewModel> { appViewModelFactory }
    /**
     * Inflating also calls setContentView, so the first access to binding is what puts the layout
     * on screen.
     */
    private val binding: ActivityHomeLayoutBinding by lazy {
        ActivityHomeLayoutBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }
    private val backgroundViewModel by viewModels<BackgroundViewModel>()

    private val productViewModel by viewModels<ProductViewModel> { appViewModelFactory }

    val sessionViewModel by viewModels<SessionViewModel>()

    /**
     * Read once from the launching intent and false when the intent or extra is missing; intents
     * delivered later through onNewIntent don't change it.
     */
    private val isLoggingOut by lazy { intent?.getBooleanExtra(KEY_IS_LOGGING_OUT, false) ?: false }

    private val homeFragmentFactory by lazy { HomeFragmentFactory(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.MainActivityTheme)
        // the fragment factory needs to be set before super.onCreate() restores the fragments
        supportFragmentManager.fragmentFactory = homeFragmentFactory
        super.onCreate(savedInstanceState)
        // Copied on every onCreate, so a recreated activity passes the same launch flag again.
        sessionViewModel.isLoggingOut = isLoggingOut

        this.savedInstanceState = savedInstanceState

        // Only non-null saved strings overwrite UserInfo, so on a fresh start UserInfo keeps the
        // values it already holds.
        savedInstanceState?.getString(KEY_PREFERRED_PROFILE_ID)?.let {
            UserInfo.preferredProfileId = it
        }
        savedInstanceState?.getString(KEY_PREFERRED_PROFILE_TYPE)?.let {
            UserInfo.preferredProfileType = it
        }
        savedInstanceState?.getString(KEY_PREFERRED_PROFILE_NAME)?.let {
            UserInfo.preferredProfileName = it
        }

        Logger.debug("onCreate() called with: savedInstanceState = [$savedInstanceState]", null)

        // This first touch of binding sets the content view, and the navController lookup on the
        // next statement depends on it.
        binding.lifecycleOwner = this

        navController.addOnDestinationChangedListener(this)

        val castLoadHandler = CastConnectManager.instance
        Logger.debugTagged("BratebexCastConnect", "Setting LoadCommandCallback for Cast Connect")
        // The weak reference keeps the process-wide CastConnectManager from holding this activity;
        // once the activity is collected or destroyed, load commands are dropped.
        val activityRef = WeakReference(this)
        castLoadHandler.commandReceiver.loadCommandCallback = CastLoadCommandCallback { link, profileId ->
            activityRef.get()?.takeUnless { it.isDestroyed }?.loadProductForCastConnect(link, profileId)
        }

        // A stored launch intent makes a LOAD intent that arrives later through onNewIntent wait
        // as pending instead of being handled at once.
        if (intent.action == "com.google.android.gms.cast.tv.action.LAUNCH") {
            Logger.debugTagged("BratebexCastConnect", "LaunchIntent (onCreate): ${intent.action}")
            CastConnectState.launchIntent = intent
        }

        // The listener is replaced on every onCreate, but the isRunning guard stops a recreated
        // activity from posting a second frame callback.
        FrameRateMonitor.reportListener = { report ->
            Logger.debug("fullCoverageSequence interval avg: [$report]", null)
        }
        if (!FrameRateMonitor.isRunning) {
            val frameCallback = FrameRateMonitor.frameCallback
            frameCallback.choreographer.postFrameCallback(frameCallback)
            FrameRateMonitor.isRunning = true
        }

        // Runs in lifecycleScope, so the profile load is cancelled if the activity is destroyed
        // first.
        lifecycleScope.launch { mainViewModel.loadProfiles() }

        mainViewModel.errorEvent.observe(this, PurchaseObserverWrapper { errorType: ErrorType ->
            showErrorDialog(errorType, errorDialogListener)
        })

        // The Toast, activityIntent and playbackIntent observers ignore null values.
        castViewModel.castMessage.observe(this) { message: String? ->
            if (message != null) {
                Toast.makeText(this, message, Toast.LENGTH_LONG).show()
            }
        }

        mainViewModel.navigationEvent.observe(this, PurchaseObserverWrapper { destinationId: Int ->
            navController.navigate(destinationId)
        })

        mainViewModel.loadingEvent.observe(this, PurchaseObserverWrapper { isLoading: Boolean ->
            if (isLoading) showLoading() else hideLoading()
        })

        mainViewModel.restartEvent.observe(this, PurchaseObserverWrapper<Any> { recreate() })

        mainViewModel.finishEvent.observe(this, PurchaseObserverWrapper<Any> { finish() })

        mainViewModel.activityIntent.observe(this) { activityIntent: Intent? ->
            if (activityIntent != null) {
                startActivity(activityIntent)
            }
        }

        productViewModel.playbackIntent.observe(this) { playbackIntent: Intent? ->
            if (playbackIntent != null) {
                startActivity(playbackIntent)
            }
        }

        mainViewModel.logoutEvent.observe(this, PurchaseObserverWrapper<Any> { logout() })

        mainViewModel.noInternetEvent.observe(this, PurchaseObserverWrapper<Any> { showErrorNoInternet() })

        mainViewModel.noUpdateEvent.observe(this, PurchaseObserverWrapper<Any> { showErrorNoUpdate() })

        // retryEvent is both fed by errorDialogListener and consumed here.
        mainViewModel.retryEvent.observe(this, PurchaseObserverWrapper<Any> { mainViewModel.retry() })

        lifecycleScope.launch { castSessionManager.start() }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The logout flag is consumed by the locale sync before routing starts.
        syncLocaleAfterLogout(intent)
        onNewIntentArrived(intent)
    }

    override fun onBackPressed() {
        val leanBackGuidedStepSupportFragment =
            supportFragmentManager.findFragmentByTag("leanBackGuidedStepSupportFragment")

        if (leanBackGuidedStepSupportFragment != null
            && leanBackGuidedStepSupportFragment is GuidedStepSupportFragment
        ) {
            // Guided steps are closed before the background is reset to its default.
            leanBackGuidedStepSupportFragment.finishGuidedStepSupportFragments()

            // The settings steps are the guided steps shown under this tag; the settings screen
            // itself is not in this build, so every step under the tag counts.
            if (leanBackGuidedStepSupportFragment is GuidedStepSupportFragment) {
                backgroundViewModel.apply { updateBackground(defaultBackground) }
            }
        } else {
            // without enabled back callbacks, going back from a destination other than home leads home
            if (!onBackPressedDispatcher.hasEnabledCallbacks() && navController.currentBackStackEntry?.destination?.let { it.id != R.id.homeFragment } == true) {
                // Null arguments, options and navigator extras give a plain navigation to home.
                navController.navigate(
                    R.id.homeFragment,
                    null,
                    null,
                    null
                )
            } else {
                super.onBackPressed()
            }
        }
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        val destinationId = destination.id
        // An id with no HomeDestination match, for example 42, passes "42" to updateName on the
        // single shared Unknown constant and logs that.
        val destinationName =
            HomeDestination.values().firstOrNull { it.navigationId == destinationId }
                ?: HomeDestination.Unknown.apply { updateName(destinationId.toString()) }

        Logger.debug("currentDestination:[${destinationName}]", null)

        CrashReporter.getInstance().setCustomKey("lastDestination", destinationName.screenName)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only ACTION_DOWN events count, and super.onKeyDown runs in every case, so normal key
        // handling is unaffected.
        if (event != null && event.action == KeyEvent.ACTION_DOWN) {
            val stats = FrameRateMonitor.stats
            val keyPressCount = stats.keyPressCount
            // after 15 key presses the collected frame intervals are reported once and monitoring stops
            if (keyPressCount >= 15) {
                if (FrameRateMonitor.isRunning) {
                    val reportListener = FrameRateMonitor.reportListener
                    if (reportListener != null) {
                        val intervals = stats.frameIntervals
                        // An empty interval list averages to NaN, which toInt turns into 0, and
                        // min and max fall back to 0.
                        reportListener(
                            FrameRateReport(
                                intervals.average().toInt(),
                                intervals.minOrNull() ?: 0,
                                intervals.maxOrNull() ?: 0,
                                stats.startTime
                            )
                        )
                    }
                    val frameCallback = FrameRateMonitor.frameCallback
                    frameCallback.choreographer.removeFrameCallback(frameCallback)
                    FrameRateMonitor.isRunning = false
                }
            } else {
                stats.keyPressCount = keyPressCount + 1
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Null UserInfo fields are stored as null and skipped on restore in onCreate.
        super.onSaveInstanceState(outState)
        with(UserInfo) {
            outState.putString(KEY_PREFERRED_PROFILE_ID, preferredProfileId)
            outState.putString(KEY_PREFERRED_PROFILE_TYPE, preferredProfileType)
            outState.putString(KEY_PREFERRED_PROFILE_NAME, preferredProfileName)
        }

        Logger.debug("onSaveInstanceState() called with: outState = [$outState]", null)
    }

    /**
     * The event is posted after the language is set, so observers see the new locale.
     */
    fun setAppLanguage(language: String) {
        AppLocale.setLanguage(language)
        mainViewModel.languageChangedEvent.value = PurchaseEventWrapper(Any())
    }

    fun syncLocaleAfterLogout(intent: Intent?) {
        // Only a true extra triggers the sync; a missing extra or null intent leaves the locale
        // alone.
        if (intent?.getBooleanExtra(KEY_IS_LOGGING_OUT, false) == true) {
            // the logout flag is consumed once the locale has been synced
            intent?.removeExtra(KEY_IS_LOGGING_OUT)
            val appLanguage = AppLocale.currentLocale(this)
            // Uses the first system locale, or the JVM default when the list is empty.
            val systemLocale = LocaleManagerCompat.getSystemLocales(this).get(0) ?: Locale.getDefault()

            // Only language subtags are compared, so app en-GB against system en-US changes
            // nothing; a null app locale always differs and takes the system tag.
            if (appLanguage?.language != systemLocale.language) {
                AppLocale.setLanguage(systemLocale.toLanguageTag())
            }
        }
    }

    /**
     * Launched in the view model's scope, so the load continues if the activity goes away and is
     * cancelled only when the view model is cleared.
     */
    private fun loadProductForCastConnect(link: Link, profileId: String) {
        val viewModel = productViewModel
        viewModel.viewModelScope.launch { viewModel.loadProduct(link, profileId) }
    }

    private fun onNewIntentArrived(intent: Intent?) {
        val viewModel = mainViewModel
        Logger.debugTagged("BratebexCastConnect", "onNewIntentArrived")
        Logger.debugTagged(
            "BratebexCastConnect",
            "onNewIntent() action:[${intent?.action}], data:[${intent?.data}]"
        )
        // Without data, only the Cast Connect LOAD and LAUNCH actions go on; other actions end
        // here.
        if (intent == null || intent.data == null) {
            val action = intent?.action
            if (action != "com.google.android.gms.cast.tv.action.LOAD"
                && action != "com.google.android.gms.cast.tv.action.LAUNCH"
            ) {
                return
            }
            Logger.debugTagged("BratebexCastConnect", "onCastConnectIntentReceived")
            // A LOAD that arrives after a stored LAUNCH is kept as pending rather than handled.
            if (CastConnectState.launchIntent != null && action == "com.google.android.gms.cast.tv.action.LOAD") {
                Logger.debugTagged("BratebexCastConnect", "launch and load, returning")
                CastConnectState.pendingLoadIntent = intent
            } else if (intent != null && action == "com.google.android.gms.cast.tv.action.LOAD") {
                val senderSession = CastConnectState.senderSession
                Logger.debugTagged(
                    "BratebexCastConnect",
                    "isProfileInfoCorrect ATV Receiver: ${UserInfo.preferredProfileId}, Sender: ${senderSession.senderProfile?.profileId}"
                )
                // Handled at once only when the receiver's preferred profile id equals the
                // sender's; a null sender profile matches only a null preferred id.
                if (UserInfo.preferredProfileId == senderSession.senderProfile?.profileId) {
                    CastConnectManager.instance.handleLoadIntent(intent)
                } else {
                    // On a mismatch the intent waits as pending while the sender's profile is
                    // looked up among the loaded profiles.
                    CastConnectState.pendingLoadIntent = intent
                    val castProfile: Profile? = if (CastConnectState.pendingLoadIntent != null) {
                        senderSession.senderProfile?.let { senderProfile ->
                            viewModel.profilesInfo.value?.profiles?.firstOrNull { it.id == senderProfile.profileId }
                        }
                    } else {
                        null
                    }
                    Logger.debugTagged(
                        "BratebexCastConnect",
                        "handleCastConnectLoadIntentDifferentProfile: profileId: ${castProfile?.id}"
                    )
                    // No switch happens when profiles aren't loaded or the sender's profile isn't
                    // among them.
                    if (castProfile != null) {
                        // invokeOnCompletion runs after switchProfile ends in any way, including
                        // cancellation or failure.
                        viewModel.viewModelScope.launch { viewModel.switchProfile(castProfile) }
                            .invokeOnCompletion { viewModel.onCastProfileSwitched() }
                    }
                }
            }
        } else {
            // Intents with data are handled only for the VIEW action; execution then goes on to
            // the tracking block below.
            if (intent.action != "android.intent.action.VIEW" || intent.data == null) {
                return
            }
            viewModel.handleDeepLink(intent.data, null)
        }

        // Cast intents reach this point with null data, so only VIEW intents open a link here.
        if (intent != null) {
            var data = intent.data
            if (data != null) {
                val extras = intent.extras
                // playback started from outside the app gets tracking parameters appended
                if (extras != null && extras.getBoolean("android.intent.extra.START_PLAYBACK")) {
                    val referrerExtras = intent.extras
                    val startedByAssistant = if (referrerExtras != null) {
                        referrerExtras.getBoolean("intent_started_by_katniss")
                            || referrerExtras.getString("android.intent.extra.REFERRER") == "android-app://com.google.android.katniss"
                    } else {
                        false
                    }
                    // The medium is set only when either assistant marker in the extras matches;
                    // otherwise only utm_source is added.
                    val medium = if (startedByAssistant) "google-assistant" else null
                    try {
                        val builder = data.buildUpon()
                        // Existing utm parameters are kept: a URI that already has utm_source gets
                        // none added, and gets utm_medium only when the assistant started the
                        // playback.
                        if (!medium.isNullOrEmpty() && data.getQueryParameter("utm_medium") == null) {
                            builder.appendQueryParameter("utm_medium", medium)
                        }
                        if (data.getQueryParameter("utm_source") == null) {
                            builder.appendQueryParameter("utm_source", "android-tv")
                        }
                        data = builder.build()
                    } catch (e: Exception) {
                        Logger.warn("Could not parse url to append tracking data: $DeepLinkTracking", e)
                    }
                }
                // A VIEW intent reaches both handleDeepLink above and this router call.
                DeepLinkRouter.open(data.toString())
            }
        }
    }
}
