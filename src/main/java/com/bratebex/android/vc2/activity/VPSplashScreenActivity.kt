package com.bratebex.android.vc2.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import app.activity.base.ActivityResultHandler
import app.activity.base.RemoteConfigObserver
import app.activity.base.SplashActivityBase
import app.activity.base.SplashFadeOutListener
import app.activity.base.SplashProfileRouter
import app.activity.base.SplashStartAction
import app.onboarding.viewmodel.UserJourneyViewModel
import app.splash.viewmodel.SplashViewModel
import app.profile5.UserSession
import app.content.CacheableContent
import app.content.FeatureboxPage
import app.pagecache.PageHolder
import app.pagecache.PageLoader
import app.pageloader2.PageLoadCallback
import app.profiles.ProfileRepositoryDelegate
import app.session2.SessionState
import app.solrofen.SectionPageParser
import com.bratebex.network.features.login.VPLink
import app.viewmodel.ViewModelFactories
import com.bratebex.android.R
import javax.inject.Inject

/**
 * The launcher. It shows the logo, then routes: a signed-out user goes to VPLoginActivity once the
 * user journey is known; a signed-in user goes through profile selection (SplashProfileRouter) to
 * VPStartActivity. Every route ends in startNextActivity, which finishes the splash.
 */
class VPSplashScreenActivity : SplashActivityBase() {

    @Inject
    lateinit var viewModelFactoryLookup: ViewModelFactories

    val userJourneyViewModel: UserJourneyViewModel by viewModels { viewModelFactoryLookup.createFactory(this) }

    /** The start's config (login links, localization countries, market by geolocation); it starts its work when onCreate builds it. */
    lateinit var splashViewModel: SplashViewModel

    val userSession: UserSession?
        get() = UserSession.instance

    var logoView: View? = null
        private set

    /** Runs a screen that has to finish before startup goes on (RESULT_OK continues). */
    val startupStepLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this))

    override val isOfflineCapable: Boolean
        get() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        splashViewModel = ViewModelProvider(this)[SplashViewModel::class.java]
        logoView = findViewById(R.id.logo)
        val logo = logoView
        if (logo == null) {
            onSplashAnimationEnd()
            return
        }
        logo.alpha = 0f
        logo.animate()
            .alpha(1f)
            .setDuration(SPLASH_FADE_MS)
            .setListener(SplashFadeOutListener(this))
    }

    fun onSplashAnimationEnd() {
        continueStartup()
    }

    /**
     * Signed in: the profiles are loaded and SplashProfileRouter picks the next screen. Signed out:
     * the remote config and user journey decide (RemoteConfigObserver), which leads to the login.
     */
    fun continueStartup() {
        if (userSession?.isLoggedIn() == true) {
            // The profiles link comes with the start page (the page parser keeps it in
            // SessionState, with the sections), so a new process loads that page first.
            val startPage = CacheableContent(SectionPageParser(), VPLink(VPStartActivity.rootPageUrl()), START_PAGE_VALID_MS)
            PageLoader(startPage, object : PageLoadCallback<FeatureboxPage> {
                override fun onGetPageSuccess(page: FeatureboxPage?) = routeByProfiles()
                override fun onGetPageFailure(pageHolder: PageHolder<FeatureboxPage>) = routeByProfiles()
            }).loadPage()
        } else {
            RemoteConfigObserver(this).invoke(true)
        }
    }

    /** Without a profiles link there is no profile answer to wait for (SplashProfileRouter's "no response"). */
    private fun routeByProfiles() {
        val router = SplashProfileRouter(this)
        if (SessionState.refreshToken.isEmpty()) {
            router.invoke(null)
        } else {
            ProfileRepositoryDelegate().getProfiles().observe(this) { profiles -> router.invoke(profiles) }
        }
    }

    /** The screen startup leads to for this launch: the start screen when signed in, else the login. */
    fun resolveStartIntent(intent: Intent?): Intent =
        if (userSession?.isLoggedIn() == true) {
            createStartIntent(intent)
        } else {
            carryOver(intent, Intent(this, VPLoginActivity::class.java))
        }

    fun continueWithoutProfiles(intent: Intent?) {
        startNextActivity(createStartIntent(intent), false)
    }

    fun proceedWithIntent(intent: Intent) {
        launchActivity(createStartIntent(intent), false)
    }

    fun launchActivity(intent: Intent, animate: Boolean) {
        startNextActivity(intent, animate)
    }

    /** Starts intent and finishes the splash; without animate the transition is skipped. */
    fun startNextActivity(intent: Intent, animate: Boolean) {
        if (isFinishing) return
        SplashStartAction(this, intent, animate).invoke(animate)
    }

    private fun carryOver(source: Intent?, target: Intent): Intent {
        source?.extras?.let { target.putExtras(it) }
        source?.data?.let { target.data = it }
        return target
    }

    companion object {
        private const val SPLASH_FADE_MS = 600L
        /** As long as the sections keep their pages (SectionFragment). */
        private const val START_PAGE_VALID_MS = 14400000L

        /** Restarts the app from the splash, clearing the task. */
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(
                Intent(context, VPSplashScreenActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
        }
    }
}
