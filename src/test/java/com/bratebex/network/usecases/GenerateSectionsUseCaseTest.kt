/*
 * Tests GenerateSectionsUseCase, which builds the TV home's section list from the links of a
 * section response. The list depends on whether a profiles link is present and on the selected
 * profile's type. The result is also stored in UserInfo.supportedSections. The response helper
 * puts an optional profiles link in front of the fixed series, root and library links, so each
 * case changes only that link.
 */
package com.bratebex.network.usecases

import androidx.test.core.app.ApplicationProvider
import com.bratebex.network.dto.VPSection.SectionType
import com.bratebex.network.dto.VPSectionResponse
import com.bratebex.network.features.login.UserInfo
import com.bratebex.network.general.GsonCreator
import com.chibatching.kotpref.Kotpref
import featureflags.FeatureFlagManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The TV home's top sections: the server's list, led by the root page unless a non-adult profile
 * is in use, with My Library added.
 */
@RunWith(RobolectricTestRunner::class)
class GenerateSectionsUseCaseTest {

    @Before
    fun setUp() {
        Kotpref.init(ApplicationProvider.getApplicationContext())
    }

    /**
     * When profilesLink is not empty it must end with a comma, because it is spliced in front of
     * the other links.
     */
    private fun response(profilesLink: String) = GsonCreator.create().fromJson(
        """{"_links":{$profilesLink
            "bratebex:sections":[{"id":"s","title":"Series","href":"https://c.test/series","type":"vod","name":"series"}],
            "bratebex:root":{"id":"r","title":"Start","href":"https://c.test/start","type":"vod","name":"start"},
            "bratebex:library":{"href":"https://c.test/library","title":"My Library"}}}""",
        VPSectionResponse::class.java
    )

    private fun types(response: VPSectionResponse, selected: Boolean, profileType: String?) =
        GenerateSectionsUseCase(FeatureFlagManager)(response, selected, profileType).sections!!.map { it.type }

    @Test
    fun rootLeadsAndLibraryFollowsItUnlessAChildProfileIsSelected() {
        val noProfiles = response("")
        val result = GenerateSectionsUseCase(FeatureFlagManager)(noProfiles, false, null)
        // Without a profiles link the order is root, library, then the server's vod section, even
        // with no profile selected.
        assertEquals(listOf(SectionType.ROOT, SectionType.LIBRARY, SectionType.VOD), result.sections!!.map { it.type })
        // The use case stores the very same result object in UserInfo.supportedSections.
        assertSame(result, UserInfo.supportedSections)

        val withProfiles = response(""""bratebex:profiles2":{"href":"https://c.test/profiles"},""")
        // With a child profile selected, root is left out and library moves after the vod section.
        assertEquals(listOf(SectionType.VOD, SectionType.LIBRARY), types(withProfiles, true, "child"))
        // An adult profile gets the same order as when there is no profiles link.
        assertEquals(listOf(SectionType.ROOT, SectionType.LIBRARY, SectionType.VOD), types(withProfiles, true, "adult"))
    }
}
