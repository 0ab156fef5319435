package com.bratebex.android.vc2.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.dialog3.createSheet
import app.activity.base.StartActivityBase
import app.activity.base.loadProfileImage
import app.activity.base.showWatchingSnackBar
import app.activity.base.verifyDeviceIfRequired
import household.HouseholdViewModel
import household.VerificationStatusStore
import com.bratebex.network.features.household.HouseholdLinkStore
import kotlinx.coroutines.flow.filterNotNull
import app.injection.resolveDeepLink
import app.pagecache.SectionManager
import app.sync.SectionFactory
import app.util2.LoadState
import app.tvgrid.ErrorFragment
import app.emptystate.EmptyStateFragment
import androidx.core.os.bundleOf
import app.country.CountryProvider
import app.url.UrlBuilder
import com.bratebex.network.features.localizationcountry.manager.LocalizationCountryManager
import app.viewmodel.ViewModelFactories
import com.bratebex.android.R
import com.bratebex.networkV2.api.dto.page.base.VPSection
import kotlinx.coroutines.launch
import start.viewmodel.VPStartActivityViewModel
import javax.inject.Inject

/**
 * The home screen: one section at a time in the content container, chosen from the bottom
 * navigation (BaseNavigationActivity builds the menu from SectionManager). It opens on the section
 * named by the "SECTION_ID" extra, else on the default section ("root", which loads the sections),
 * and hands a launching link to resolveDeepLink.
 */
class VPStartActivity : StartActivityBase() {

    @Inject
    lateinit var viewModelFactoryLookup: ViewModelFactories

    /** The avatar shown in the toolbar, reloaded only when the profile's avatar URL changes. */
    var currentAvatarUrl: String? = null
    var avatarDrawable: Drawable? = null

    /** The kill switch: asks for the store update when this version is below the minimum. */
    internal val startViewModel by viewModels<VPStartActivityViewModel>()

    /** Asks the household whether this device is verified. */
    private val householdViewModel by viewModels<HouseholdViewModel>()

    /** Set once the device-verification dialog was shown (VerifyDeviceCoroutine). */
    var verificationDialogShown = false

    /** The load state of the section on screen; a failed load shows the error state. */
    var loadState: LoadState = LoadState.UNINITIALIZED
        private set

    override val layoutResId: Int
        get() = R.layout.activity_start

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(findViewById(R.id.toolbar))
        if (savedInstanceState == null) {
            openSection(startSection(intent), SectionManager.defaultSectionIndex.coerceAtLeast(DEFAULT_INDEX))
            resolveDeepLink(this, intent)?.let { startActivity(it) }
        }
        if (intent.getBooleanExtra(EXTRA_WATCHING_AS_PROFILE, false)) {
            lifecycleScope.launch { showWatchingSnackBar(this@VPStartActivity) }
        }
        lifecycleScope.launch { loadProfileImage(this@VPStartActivity, findViewById(R.id.toolbar)) }
        lifecycleScope.launch { verifyDeviceIfRequired(this@VPStartActivity, VerificationStatusStore.status) }
        // Each household link a page gives is asked whether this device is verified.
        lifecycleScope.launch { HouseholdLinkStore.householdLink.filterNotNull().collect { householdViewModel.checkDevice(it) } }
        startViewModel.getKillSwitch().observe(this) { item ->
            createSheet(
                this, getString(item.titleResId), getString(item.descriptionResId), item.googlePlayLink,
                getString(item.buttonResId), getString(R.string.cancel)
            ).show(supportFragmentManager, KILL_SWITCH_TAG)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        resolveDeepLink(this, intent)?.let { startActivity(it) }
    }

    override fun onTabSelected(index: Int) {
        val section = sections.getOrNull(index) ?: return
        openSection(section, index)
    }

    /**
     * A failed, offline, empty or blocked load shows the ErrorFragment over the content, with the
     * texts of the screen on top (EmptyStateFragment: its empty texts, else its error texts; the
     * blocked state keeps the ErrorFragment's own).
     */
    fun setLoadState(state: LoadState) {
        loadState = state
        setLoading(state == LoadState.LOADING)
        if (state in ERROR_STATES) {
            val screen = getCurrentFragment() as? EmptyStateFragment
            val texts = when (state) {
                LoadState.EMPTY_RESPONSE -> screen?.emptyResponseTitle() to screen?.emptyResponseMessage()
                LoadState.BRUTE_FORCE_BLOCKED -> null to null
                else -> screen?.rowCount to screen?.spacing
            }
            addFragmentOnce(R.id.fragment_content_layout, ErrorFragment().apply {
                arguments = bundleOf("args.status.code" to state, "args.message.title" to texts.first, "args.message.text" to texts.second)
            })
        }
    }

    /**
     * The error screen's "Please try again.": popFragmentIfPresent takes the failed screen's entry
     * away (if Settings, Downloads or a resume has not already), so that screen is pushed anew (a
     * screen opened inside the section as a new one of its class and arguments, else the section
     * opened last), which removes the error screen (pushFragment) and loads the screen again.
     */
    override fun onReload() {
        val failed = (getCurrentFragment() as? EmptyStateFragment)?.takeIf { supportFragmentManager.backStackEntryCount > 1 }
        // Read before the pop, which takes the screen's container id away.
        val container = failed?.id ?: 0
        val screen = failed?.let { supportFragmentManager.fragmentFactory.instantiate(classLoader, it.javaClass.name) as EmptyStateFragment }
        screen?.arguments = failed?.arguments
        popFragmentIfPresent()
        if (screen != null) {
            pushFragment(container, screen, null)
        } else {
            openedSection?.let { (section, index) -> openSection(section, index) }
        }
    }

    /** The root section opened last, with its navigation index. */
    private var openedSection: Pair<VPSection?, Int>? = null

    /** A screen's load state (NavigationFragment.updateStatus), shown as the section's is. */
    override fun onPlaybackEvent(events: LoadState) = setLoadState(events)

    /** A root section is pushed with its navigation index as bread crumb. */
    private fun openSection(section: VPSection?, index: Int) {
        openedSection = section to index
        pushFragment(R.id.fragment_container, SectionFactory.createFragment(section), index)
        updateNavigationVisibility()
    }

    private fun startSection(intent: Intent?): VPSection {
        val sectionId = intent?.getStringExtra(EXTRA_SECTION_ID)
        return sectionId?.let { SectionManager.sectionById(it) }
            ?: SectionManager.getSectionAt(SectionManager.defaultSectionIndex)
            ?: VPSection(ROOT_SECTION_ID, "", rootPageUrl())
    }

    companion object {
        /** With no sections yet, the root section is the market's start page, whose links give them. */
        fun rootPageUrl(): String =
            UrlBuilder.instance!!.buildUrl(LocalizationCountryManager.getContentBaseUrl(), CountryProvider.instance.currentCountryCode)

        private const val EXTRA_SECTION_ID = "SECTION_ID"
        private const val EXTRA_WATCHING_AS_PROFILE = "extra_watching_as_profile"
        private const val EXTRA_LINK = "com.vp.link.extra"
        private const val ROOT_SECTION_ID = "root"
        private const val KILL_SWITCH_TAG = "bratebex.killswitch.dialog"
        private val ERROR_STATES = setOf(LoadState.FAILED, LoadState.OFFLINE, LoadState.EMPTY_RESPONSE, LoadState.BRUTE_FORCE_BLOCKED)

        /** The home screen on top of a cleared stack, opening link (if any) once it is up. */
        @JvmStatic
        fun createIntent(context: Context, link: String?): Intent =
            Intent(context, VPStartActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                link?.let { putExtra(EXTRA_LINK, it) }
            }

        /** The home screen restarted for the current profile; watchingAsProfile shows the snackbar. */
        @JvmStatic
        fun newIntent(context: Context, watchingAsProfile: Boolean): Intent =
            Intent(context, VPStartActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtra(EXTRA_WATCHING_AS_PROFILE, watchingAsProfile)
            }
    }
}
