/*
 * Turns a section response and the user's preferred-profile choice into SupportedSections through
 * SectionsHelper, then publishes the result to shared UserInfo state before returning it.
 */
package com.bratebex.network.usecases

import featureflags.FeatureFlagManager

import com.bratebex.network.core.utils.SectionsHelper
import com.bratebex.network.dto.VPSectionResponse
import com.bratebex.network.features.login.UserInfo
import com.bratebex.network.features.sections.SupportedSections

class GenerateSectionsUseCase(
    private val flagManager: FeatureFlagManager
) {
    operator fun invoke(
        sectionResponse: VPSectionResponse,
        preferredProfileSelected: Boolean,
        preferredProfileType: String?
    ): SupportedSections {
        val supportedSections = SectionsHelper.generateSections(
                sectionGenerateParams = SectionsHelper.SectionGenerateParams(
                    sectionResponse,
                    preferredProfileType,
                    sectionResponse.hasProfileLink(),
                    preferredProfileSelected
                )
            )
        // The result is stored globally so that code reading UserInfo.supportedSections sees the
        // latest value, and each call overwrites the one before.
        UserInfo.supportedSections = supportedSections
        return supportedSections
    }
}
