/*
 * Keeps one process-wide section list and publishes it through LiveData. setSections,
 * clearSections and disableAllSections change or replace the list and post it, so observers hear
 * of the change later on the main thread. The restoreSections setter replaces the list without
 * posting. Lookups by index or id read the current list directly.
 */
package app.pagecache

import androidx.lifecycle.MutableLiveData
import app.logging2.AppLog
import app.profile5.UserSession
import app.resources2.StringResources
import com.bratebex.android.vc2.utility.BratebexApplication
import com.bratebex.networkV2.api.dto.page.base.VPSection
import com.bratebex.tracking.data.VPTrackingSectionType

/**
 * Holds the app's sections and publishes changes to them
 */
object SectionManager {
    private val tag = SectionManager::class.java.simpleName
    /**
     * Section types that are kept when new sections are set
     */
    private val internalSectionIds: List<String> = listOf("app_internal", "app_internal_root",
            "tve", "tvod", "vod",
            "sport", "channels", "library")
    private var currentSections: ArrayList<VPSection> = ArrayList()
    private val sectionsData = MutableLiveData<ArrayList<VPSection>>()

    val sectionsObservable: MutableLiveData<ArrayList<VPSection>> = sectionsData

    /** The current sections; a screen restoring its state puts its saved list back here. */
    @set:JvmName("restoreSections")
    var sections: ArrayList<VPSection>
        get() = currentSections
        set(value) {
            currentSections = value
        }

    /**
     * Child profiles default to a fixed section id and other profiles to root; if that id is not
     * in the list, the default is index 0.
     */
    val defaultSectionIndex: Int
        get() {
            val sectionId = if (UserSession.instance?.profile != null &&
                UserSession.instance?.profile?.isChild() == true) {
                "1a6a2ec0-d4e2-11e2-8b8b-0800200c9a66"
            } else {
                "root"
            }
            return sectionIndex(sectionId)
        }

    fun firstEnabledSection(): VPSection? {
        for (section in currentSections) {
            if (section.isActive) return section
        }
        return null
    }

    fun sectionById(id: String): VPSection? {
        for (section in currentSections) {
            if (section.id == id) return section
        }
        return null
    }

    fun getSectionAt(index: Int): VPSection? {
        if (index >= 0 && index < currentSections.size) {
            return currentSections.get(index)
        }
        return null
    }

    fun sectionIndex(permalink: String): Int {
        for (i in currentSections.indices) {
            if (currentSections.get(i).id == permalink) {
                return i
            }
        }
        // A missing id falls back to index 0, the same result as a match in the first position.
        return 0
    }

    fun hasSections(): Boolean {
        return !currentSections.isEmpty()
    }

    fun isSectionEnabled(sectionIndex: Int): Boolean {
        try {
            // An out-of-range index throws here, which is caught and logged, so the result is
            // false rather than a crash.
            return currentSections.get(sectionIndex).isActive
        } catch (e: Exception) {
            e.message?.let { AppLog.errorTagged(tag, it, null) }
        }
        return false
    }

    fun clearSections() {
        currentSections = ArrayList()
        sectionsData.postValue(currentSections)
    }

    /**
     * Settings and search are appended to the caller's list, which is changed in place. Then only
     * sections whose type is in internalSectionIds are kept, in their order. For example, API
     * sections of types vod and news, plus the two added sections, leave vod, settings and search.
     */
    fun setSections(sectionsFromApi: ArrayList<VPSection>) {
        val context = BratebexApplication.instance
        val res = context?.resources

        // Add section for settings
        sectionsFromApi.add(
            VPSection("com.bratebex.section.settings", res?.getString(StringResources.settings),
                "http://content.stage.example/android-se/settings", "app_internal", VPTrackingSectionType.SETTINGS.valueName
            )
        )
        // Add section for search
        sectionsFromApi.add(
            VPSection("com.bratebex.section.search", res?.getString(StringResources.search_text),
                "", "app_internal",
                VPTrackingSectionType.SEARCH.valueName
            )
        )

        AppLog.infoTagged(tag, "Setting new sections, size: " + sectionsFromApi.size)

        val newSections = ArrayList<VPSection>()
        val filteredSections = sectionsFromApi.filterNotNull()

        for (filteredSection in filteredSections) {
            if (internalSectionIds.contains(filteredSection.type)) {
                newSections.add(filteredSection)
            }
        }

        AppLog.warnTagged(tag, "Updating sections: $newSections")

        // A fresh copy is stored and posted, so observers never receive the caller's list.
        currentSections = ArrayList(newSections)
        sectionsData.postValue(currentSections)
    }

    fun disableAllSections(): Unit {
        // Sections are changed in place and the same list object is posted again.
        for (section in currentSections) {
            section.isActive = false
        }

        sectionsData.postValue(currentSections)
    }
}
