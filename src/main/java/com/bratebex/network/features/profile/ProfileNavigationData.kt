/*
 * Pairs a ProfilesInfo with a flag telling whether the household is set.
 */
package com.bratebex.network.features.profile

data class ProfileNavigationData(
    val profilesInfo: ProfilesInfo,
    val isHouseholdSet: Boolean
)
