/*
 * Pairs one edited profile with the list of profiles returned alongside it.
 */
package com.bratebex.network.features.profile

import androidx.annotation.Keep

@Keep
data class AddEditProfilesInfo(val profile: AddEditProfile, val profiles: List<Profile>)
