/*
 * Bundles one profile's id, name, avatar URL, selected and child flags.
 */
package app.profile

data class ProfileData(
    val id: String,
    val name: String,
    val avatarUrl: String,
    val isSelected: Boolean,
    val isChildProfile: Boolean
)
