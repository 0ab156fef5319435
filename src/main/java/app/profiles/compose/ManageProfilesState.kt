/*
 * Holds the immutable screen state: the profiles, whether the add button shows, and the
 * fromWhoIsWatching flag, which defaults to true.
 */
package app.profiles.compose

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable
import app.profile.ProfileData

@Immutable
@Stable
data class ManageProfilesState(
    val profiles: List<ProfileData> = emptyList(),
    val showAddProfileButton: Boolean = false,
    val fromWhoIsWatching: Boolean = true
)
