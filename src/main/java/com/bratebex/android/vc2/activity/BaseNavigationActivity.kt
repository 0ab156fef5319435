/*
 * Base activity for screens with a bottom navigation bar, tying menu items to the list of sections
 * by title and to a fragment back stack. onCreate sets the layout, adds EvbeViaFragment once, and
 * wires tab, reselect and flag listeners. pushFragment stacks fragments, using a numeric bread
 * crumb to mark a section root; setSupportActionBar reads that crumb to choose between a back
 * arrow and no up button. The options menu adds the cast button, whose visibility comes from
 * castState. Sections, cast visibility and SessionState strings are written to the instance state
 * bundle and read back on restore under the same keys.
 */
package com.bratebex.android.vc2.activity

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuItemCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.commitNow
import androidx.mediarouter.app.MediaRouteActionProvider
import app.auth.AuthRegulationHandler
import app.activity.base.BackStackChangeListener
import app.activity.base.BottomNavProvider
import app.activity.base.NavigationItemSelectedListener
import app.activity.base.NewArrayListProvider
import app.activity.base.ObjectProvider
import app.activity.base.SectionsMenuUpdater
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.bratebex.android.chromecast.VPMediaRouteDialogFactory
import com.bratebex.android.vc2.player.VPAuthorizeActivity
import com.bratebex.networkV2.api.dto.page.base.VPSection
import app.defaults.FlagViewModel
import app.dialog.BaseListenerDialogFragment
import app.dialog.BaseListenerDialogFragment.DialogKind
import app.dialog.ConsentDialogFragment
import app.emptystate.EmptyStateFragment
import app.logging2.AppLog
import logintv.isTablet
import app.pagecache.SectionManager
import app.resources.DrawableIds
import app.resources.MenuRes
import app.resources.ViewIds
import app.session2.SessionState
import app.evbevia.ui.EvbeViaFragment
import app.tvgrid.DebugUtilityMenuFragment
import app.tvgrid.ErrorFragment

/**
 * Subclasses supply layoutResId and onTabSelected; back stack handling, menus and dialogs are
 * shared here.
 */
abstract class BaseNavigationActivity : VPAuthorizeActivity() {
    /**
     * True by default only for VPCategoryActivity instances; when true the bottom bar is hidden
     * and the up button always shows the back arrow.
     */
    open val isCategoryActivity: Boolean
        get() = this is VPCategoryActivity
    /**
     * Matched by title against bottom menu items; when empty, the bar is hidden and no up button
     * is shown.
     */
    val sections: List<VPSection> by lazy(NewArrayListProvider())

    val bottomNavigation: BottomNavigationView? by lazy(BottomNavProvider(this))

    inner class CastMenuState {
        var castVisible = true
    }

    /**
     * castVisible is applied in onPrepareOptionsMenu and survives recreation through the saved
     * bundle.
     */
    val castState: CastMenuState by lazy(ObjectProvider(this))

    /**
     * Read only by updateNavigationVisibility, so changing it has no visible effect until that
     * method is called.
     */
    var hideNavigation: Boolean = false

    val viewModel by viewModels<FlagViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A layoutResId of -1 skips setContentView, leaving the subclass to set its own content.
        layoutResId.takeIf { it != -1 }?.let(::setContentView)

        supportFragmentManager.addOnBackStackChangedListener(BackStackChangeListener(this))
        // Orientation and EvbeViaFragment are set up only on first creation. After recreation
        // the fragment manager restores the added fragment, so adding it again would duplicate it.
        // commitNow attaches it before onCreate continues.
        if (savedInstanceState == null) {
            updateOrientation()

            // Add EvbeViaFragment
            supportFragmentManager.commitNow {
                add(ViewIds.evbevia_fragment, EvbeViaFragment())
            }
        }

        bottomNavigation?.setOnItemSelectedListener(NavigationItemSelectedListener(this))

        // Reselecting a tab opens its section again, which pops back to the section's root.
        bottomNavigation?.setOnItemReselectedListener { item -> onTabSelected(getSectionIndex(item.order)) }

        val menuUpdater = SectionsMenuUpdater(this)
        // Bound to this activity's lifecycle, so menu updates arrive only while it is active and
        // stop once it is destroyed.
        viewModel.flagsLiveData.observe(this) { sections -> menuUpdater.invoke(sections) }
    }

    /**
     * Used only by subclasses to provide the layout to be inflated at activity creation time.
     * If -1 is returned, setContentView(int) will not be called by BaseNavigationActivity.
     */
    @get:LayoutRes
    abstract val layoutResId: Int

    /**
     * The index refers to the sections list, as produced by getSectionIndex, not to a menu
     * position.
     */
    abstract fun onTabSelected(index: Int)

    /**
     * Hook for subclasses; does nothing by default.
     */
    open fun onNavigationIndexChanged(index: Int) {}

    /**
     * Tablets keep any orientation and phones are locked to portrait; onCreate calls this only
     * when there is no saved state.
     */
    open fun updateOrientation() {
        val tablet = isTablet()
        requestedOrientation = if (tablet) {
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    /**
     * Reads the title of the menu item at currentIndex and returns the first section with the same
     * title. For example, if item 2 is titled "Sports" and sections[4] has that title, the result
     * is 4. The result is 0 when there is no bar or no title matches. currentIndex must be a valid
     * menu position.
     */
    fun getSectionIndex(currentIndex: Int): Int {
        bottomNavigation?.let { navigation ->
            val name = navigation.menu.getItem(currentIndex).title
            sections.forEachIndexed { index, section ->
                if (section.title == name) {
                    return index
                }
            }
        }

        return 0
    }

    /**
     * A non-null breadCrumbId marks a section root push. For example, with stack [A(crumb "1"), B,
     * C] and a push of another A with id 1, the stack is first popped back to [A], and the push is
     * then skipped because entry 0 already has that tag and crumb. With id 2, the new fragment is
     * pushed, giving [A, A].
     */
    fun pushFragment(
        @IdRes
        fragmentContainer: Int,
        fragment: EmptyStateFragment,
        breadCrumbId: Int?
    ) {
        AppLog.warnTagged("VPNavigationActivity", "pushFragment()" + fragment)

        // Stored as text so setSupportActionBar can parse it back with toIntOrNull to recognise
        // root entries.
        val breadCrumbShortTitle = breadCrumbId?.toString()

        val tag = fragment.javaClass.name
        supportFragmentManager.run {
            val fragmentManager = this
            if (null != breadCrumbShortTitle && fragmentManager.backStackEntryCount > 1) {
                val id = fragmentManager.getBackStackEntryAt(0).id
                // Flag 0 pops only the entries above the first one and keeps that first entry.
                fragmentManager.popBackStack(id, 0)
            }

            if (breadCrumbShortTitle != null) {
                AppLog.warnTagged("VPNavigationActivity", "isRootFragment$tag")
                if (fragmentManager.backStackEntryCount > 0) {
                    val entry = fragmentManager.getBackStackEntryAt(0)
                    // Returning here avoids stacking a second copy of a root fragment that is
                    // already at the bottom.
                    if (entry.name == tag && entry.breadCrumbShortTitle == breadCrumbShortTitle) {
                        return
                    }
                }
            }

            val prev: Fragment? =
                fragmentManager.findFragmentByTag(ErrorFragment::class.java.name)
            if (prev != null) {
                val ft: FragmentTransaction = fragmentManager.beginTransaction()
                ft.remove(prev)
                ft.commit()
                // Runs the removal immediately, so the error fragment is gone before the replace
                // transaction is built.
                fragmentManager.executePendingTransactions()
            }

            val ft: FragmentTransaction = fragmentManager.beginTransaction()
            // Left null for ordinary pushes, which setSupportActionBar then treats as a back arrow
            // case.
            ft.setBreadCrumbShortTitle(breadCrumbShortTitle)
            ft.replace(fragmentContainer, fragment, tag)
            ft.setReorderingAllowed(true)
            // Uses the class-name tag as the back stack entry name, which the root check above
            // compares against.
            ft.addToBackStack(tag)
            ft.commit()
        }
    }

    fun updateNavigationVisibility() {
        // The bar is shown only when navigation is not hidden, this is not a category activity,
        // and there is at least one section.
        bottomNavigation?.visibility =
            if (!hideNavigation && !isCategoryActivity && sections.isNotEmpty()) View.VISIBLE else View.GONE
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(MenuRes.menu_main, menu)
        // The cast button is added only when Play services are available; its dialog factory is
        // replaced only if the provider is a MediaRouteActionProvider.
        if (isPlayServicesAvailable) {
            val mediaRouteMenuItem: MenuItem =
                CastButtonFactory.setUpMediaRouteButton(this, menu, ViewIds.media_route_menu_item)
            val mediaRouteActionProvider: MediaRouteActionProvider? =
                MenuItemCompat.getActionProvider(
                    mediaRouteMenuItem
                ) as? MediaRouteActionProvider
            mediaRouteActionProvider?.let {
                it.dialogFactory = VPMediaRouteDialogFactory()
            }
        }

        return super.onCreateOptionsMenu(menu)
    }

    @Suppress("DEPRECATION")
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        // A missing list becomes an empty one, which is still written to SectionManager and posted
        // to its observers.
        val list: ArrayList<VPSection> =
            savedInstanceState.getParcelableArrayList("com.vp.section.all.extra")
                ?: arrayListOf()
        SectionManager.sections = list
        SectionManager.sectionsObservable.postValue(list)

        // Defaults to hidden when the key is absent.
        castState.castVisible = savedInstanceState.getBoolean("bundle.show.cast", false)

        // Rebuilds the menu so onPrepareOptionsMenu applies the restored cast visibility.
        invalidateOptionsMenu()
        // Each SessionState string falls back to an empty string when its key is absent; the keys
        // must stay identical to those in onSaveInstanceState.
        SessionState.sessionToken =
            savedInstanceState.getString("bundle.profiles.profile", "")
        SessionState.refreshToken =
            savedInstanceState.getString("bundle.profiles.profiles", "")
        SessionState.deviceId =
            savedInstanceState.getString("bundle.profiles.avatars", "")
        SessionState.cookieValue =
            savedInstanceState.getString("bundle.usersettings", "")
        SessionState.pendingToken =
            savedInstanceState.getString("bundle.localizationLanguages", "")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Writes a copy of the current sections so the restore path can rebuild SectionManager.
        outState.putParcelableArrayList(
            "com.vp.section.all.extra", ArrayList(SectionManager.sections)
        )
        outState.putBoolean("bundle.show.cast", castState.castVisible)
        outState.putString("bundle.profiles.profile", SessionState.sessionToken)
        outState.putString("bundle.profiles.profiles", SessionState.refreshToken)
        outState.putString("bundle.profiles.avatars", SessionState.deviceId)
        outState.putString("bundle.usersettings", SessionState.cookieValue)
        outState.putString("bundle.localizationLanguages", SessionState.pendingToken)

        super.onSaveInstanceState(outState)
    }

    /**
     * The checks run in order: category activities get the back arrow, no sections means no up
     * button, and a numeric crumb on the top stack entry means a section root with no up button.
     * Any other crumb, including a null one whose text "null" does not parse, gets the back arrow.
     * An empty stack also gets no up button.
     */
    final override fun setSupportActionBar(toolbar: Toolbar?) {
        super.setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        if (isCategoryActivity) {
            supportActionBar?.setHomeAsUpIndicator(DrawableIds.ic_back)
        } else if (sections.isEmpty()) {
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
        } else if (supportFragmentManager.backStackEntryCount > 0) {
            val stackEntry: FragmentManager.BackStackEntry =
                supportFragmentManager.getBackStackEntryAt(supportFragmentManager.backStackEntryCount - 1)
            // A numeric bread crumb marks a root section entry
            val section = stackEntry.breadCrumbShortTitle.toString().toIntOrNull()
            if (section == null) {
                supportActionBar?.setHomeAsUpIndicator(DrawableIds.ic_back)
            } else {
                supportActionBar?.setDisplayHomeAsUpEnabled(false)
            }
        } else {
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
        }
    }

    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The up button behaves exactly like the system back action.
                onBackPressed()
                return true
            }

            ViewIds.menu_debug_utility_dialog -> {
                val debugFragment = DebugUtilityMenuFragment()
                debugFragment.show(supportFragmentManager, null)

                // Rebuilds the menu after the debug fragment is shown.
                invalidateOptionsMenu()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menu.findItem(ViewIds.media_route_menu_item)?.isVisible = castState.castVisible
        // Always hidden here, so its handler runs only if something else makes the item visible.
        menu.findItem(ViewIds.menu_debug_utility_dialog)?.isVisible = false

        return super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume while a regulation check is required; the tag lookup keeps a
        // second consent dialog from being stacked.
        if (AuthRegulationHandler.requiresRegulationCheck &&
            supportFragmentManager.findFragmentByTag("bratebex.dialog") == null
        ) {
            val dlg: ConsentDialogFragment = ConsentDialogFragment()
            dlg.arguments = Bundle().apply {
                // The kind is stored as an ordinal, matching how onPause decodes it with values().
                putInt("dialogType", DialogKind.CONSENT.ordinal)
            }
            dlg.show(supportFragmentManager, "bratebex.dialog")
        }
    }

    override fun onPause() {
        super.onPause()
        // Only DELETE_DOWNLOAD and DISMISSABLE error dialogs are dismissed when pausing; other
        // kinds stay. A missing argument maps to ordinal 0.
        val prevFragment = supportFragmentManager.findFragmentByTag("bratebex.error.dialog")
            as? BaseListenerDialogFragment

        if (prevFragment != null) {
            if (prevFragment.isAdded) {
                val kind: DialogKind =
                    DialogKind.values()[prevFragment.arguments?.getInt("dialogType") ?: 0]
                if (kind == DialogKind.DELETE_DOWNLOAD || kind == DialogKind.DISMISSABLE) {
                    prevFragment.dismiss()
                }
            }
        }
    }

    /**
     * Checks the first menu item whose title equals the first enabled section's title. It does
     * nothing when there is no enabled section, no bar or no matching item.
     */
    fun selectCurrentSection() {
        SectionManager.firstEnabledSection()?.let { section ->
            val sectionName = section.title
            bottomNavigation?.menu?.let { menu ->
                for (index in 0 until menu.size()) {
                    if (menu.getItem(index).title == sectionName) {
                        bottomNavigation?.menu?.getItem(index)?.isChecked = true
                        return
                    }
                }
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }
}
