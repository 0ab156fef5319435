/*
 * Builds the ordered section list from a section response and wraps it in SupportedSections. The
 * server's sections are copied. A root entry may be put in front of them, depending on the profile
 * flags. A library entry may then be inserted near the front. If the response, its pageLinks or
 * its sections list is missing, the result wraps null.
 */
package com.bratebex.network.core.utils

import com.bratebex.network.dto.VPSection
import com.bratebex.network.dto.VPSectionResponse
import com.bratebex.network.features.sections.SupportedSections
import app.logging2.Logger

object SectionsHelper {


    /**
     * The profile flags are nullable, and the checks below compare them with true, so a null flag
     * acts like false.
     */
    data class SectionGenerateParams(val vpSectionResponse: VPSectionResponse?, val preferredProfileType: String? = null, val hasProfileLink: Boolean? = null, val hasProfiles: Boolean? = null)

    fun generateSections(sectionGenerateParams: SectionGenerateParams): SupportedSections {
        var sections: MutableList<VPSection>? = null
        var finalSections: MutableList<VPSection>? = null
        var rootSection: VPSection? = null

        val pageLinksRoot = sectionGenerateParams.vpSectionResponse?.pageLinks
        if (pageLinksRoot != null) {
            rootSection = pageLinksRoot.rootSection
        }
        val preferredProfile = sectionGenerateParams.preferredProfileType
        val hasProfileLink = sectionGenerateParams.hasProfileLink

        Logger.log("generateSections(), rootSection:[$rootSection], preferredProfile:[$preferredProfile], hasProfileLink:[$hasProfileLink]", null)

        val pageLinks = sectionGenerateParams.vpSectionResponse?.pageLinks
        if (pageLinks != null) {
            // If sections is null here, finalSections stays null and neither the root nor the
            // library entry is added.
            sections = pageLinks.sections?.toMutableList()
            if (sections != null) {
                Logger.log("sections:[$sections]", null)

                // The root section is prepended unless a profile link and profiles exist for a non-adult profile
                finalSections = if (pageLinks.rootSection != null && (sectionGenerateParams.hasProfileLink != true || sectionGenerateParams.hasProfiles != true || sectionGenerateParams.preferredProfileType == "adult")) {
                    Logger.log("rootSection:[${pageLinks.rootSection}]", null)
                    val sectionsCopy = sections.toMutableList()
                    pageLinks.rootSection?.let {
                        sectionsCopy.add(0, VPSection.Factory.createRootSection(it))
                    }
                    sectionsCopy
                } else {
                    sections
                }

                val library = pageLinks.libraryLink

                library?.let {
                    // For example, [R,A,B] whose first entry has ROOT type gives [R,L,A,B]. [A,B]
                    // for a child profile also puts the library at index 1, giving [A,L,B].
                    // Otherwise the library goes first.
                    val libraryInsertPosition = if (finalSections.firstOrNull()?.type == VPSection.SectionType.ROOT || (sectionGenerateParams.preferredProfileType == "child" && finalSections.isNotEmpty())) 1 else 0
                    VPSection.Factory.createMyLibrarySection(library)?.let {
                        finalSections.add(libraryInsertPosition, it)
                    }
                }
            }
        }
        return SupportedSections(finalSections)

    }
}
