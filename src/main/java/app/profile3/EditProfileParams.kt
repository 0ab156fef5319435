/*
 * Carries one profile edit as plain values: the id, the new and current profile types, an optional
 * name, avatar and language, and two age-restriction flags.
 */
package app.profile3

import com.bratebex.network.features.profile.VPProfileType

data class EditProfileParams(
    val profileId: String,
    val profileName: String?,
    val profileType: VPProfileType,
    val currentProfileType: VPProfileType,
    val avatarId: String?,
    val isAgeRestrictedToggled: Boolean,
    val isAgeRestricted: Boolean,
    val languageCode: String?
)
