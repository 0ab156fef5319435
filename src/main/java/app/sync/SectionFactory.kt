/*
 * Maps a section's id to a new fragment instance and falls back to a placeholder for a null or
 * unknown id. Every fragment then gets the same fresh arguments bundle. Only the root fragment
 * receives the pending page, which is set as a property and so survives the bundle replacement.
 * createFragment takes the same path with no pending page and no initial tab.
 */
package app.sync

import android.os.Bundle
import androidx.core.os.bundleOf
import app.categories.CategoriesFragment
import app.content.FeatureboxPage
import app.download.DownloadFragment
import app.emptystate.EmptyStateFragment
import app.logging2.AppLog
import app.mylibrary.MyLibraryContainerFragment
import app.schedule.HeroSectionFragment
import app.schedule.KidsSectionFragment
import app.schedule.PlaceholderSectionFragment
import app.schedule.ScheduleSectionFragment
import app.schedule.SportSectionFragment
import app.schedule.StoreSectionFragment
import app.schedule.TveSectionFragment
import app.timeline.WatchedFragment
import com.bratebex.android.search.ui.SearchFragment
import com.bratebex.networkV2.api.dto.page.base.VPSection
import settings.SettingsFragment

object SectionFactory {
    val TAG: String = SectionFactory::class.java.simpleName

    fun createSectionFragment(section: VPSection?, pendingPage : FeatureboxPage?, initialTab: String?): EmptyStateFragment {
        AppLog.debugTagged(TAG, "Section ID : ${section?.id}")
        // A null section matches no id and yields a PlaceholderSectionFragment.
        val fragment = when (section?.id) {
            "com.bratebex.section.downloads" -> DownloadFragment().apply {
                arguments = bundleOf("from_my_library" to false)
            }
            "root" -> ScheduleSectionFragment().apply { this.pendingPage = pendingPage ; }
            "library" -> MyLibraryContainerFragment()
            "com.bratebex.section.settings" -> SettingsFragment()
            "com.bratebex.section.search" -> SearchFragment()
            "1a6a2ec0-d4e2-11e2-8b8b-0800200c9a66" -> StoreSectionFragment()

            "94ac6b96-d662-4850-9e72-964dfbbffc5e", "30aa4f20-d40c-11e2-8b8b-0800200c9a76", "805d29ab-0dd5-4a12-9586-5406552e643d" -> TveSectionFragment()

            "com.bratebex.section.watched" -> WatchedFragment()

            "8e5febf0-d4e0-11e2-8b8b-0800200c9a66" -> SportSectionFragment().apply {
                arguments = Bundle()
            }
            "85561ec0-d4e1-11e2-8b8b-0800200c9a66" -> KidsSectionFragment()
            "cd1885e2-f6d6-11ec-b939-0242ac120002" -> HeroSectionFragment()
            "371f43e6-6f43-11ee-b962-0242ac120002" -> CategoriesFragment().apply { arguments = bundleOf("com.vp.section.extra" to section) }
            else -> PlaceholderSectionFragment()
        }
        // Replaces any arguments set above
        fragment.arguments = Bundle().apply {
            // Every fragment type stores the section under the same key, and null is stored when
            // the section is null.
            putParcelable("com.vp.section.extra", section)
            // Any non-null initialTab stores the fixed value "saved-offline"; for example, "x"
            // still yields "saved-offline".
            if (initialTab != null) {
                putString("initial_tab", "saved-offline")
            }
        }
        return fragment
    }

    fun createFragment(section: VPSection?): EmptyStateFragment {
        // Equivalent to createSectionFragment with no pending page and no initial tab, so no
        // "initial_tab" entry is written.
        return createSectionFragment(section, null, null)
    }
}
