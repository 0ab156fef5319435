/*
 * Groups the per-section payload objects of a tracking request into one mutable record that
 * kotlinx.serialization can encode; each section except hitData and profileData starts as a
 * default instance rather than null.
 */
package com.bratebex.tracking.network.model

import androidx.annotation.Keep
import consent.ConsentCategory
import kotlinx.serialization.Serializable

/**
 * Unless a caller replaces it, consentData marks functional, performance and targeted consent as
 * approved.
 */
@Keep
@Serializable
data class BaseData(
        var consentData: ConsentData? = ConsentData(
            approved = mutableListOf(ConsentCategory.FUNCTIONAL.value, ConsentCategory.PERFORMANCE.value, ConsentCategory.TARGETED.value),
        ),
        var hitData: HitData? = null,
        var deviceData: DeviceData = DeviceData(),
        var environmentData: EnvironmentData = EnvironmentData(),
        var pageData: PageData = PageData(),
        var profileData: ProfileData? = null,
        var sectionData: SectionData = SectionData(),
        var stateData: StateData = StateData(),
        var userData: UserData = UserData(),
        var viewData: ViewData = ViewData(),
    )
