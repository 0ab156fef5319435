/*
 * Contract for a profile's id, name, avatar, language and player mode. Most getters may return
 * null, and two separate clear methods are declared.
 */
package app.preferences

interface ProfileStore {
    fun getProfileId(): String?

    fun getProfileName(): String?

    fun getAvatarId(): String?

    fun clearProfile()

    fun setProfileId(profileId: String?)

    fun setProfileName(profileName: String?)

    fun getLanguage(): String?

    fun clearAll()

    fun setAvatarId(avatarId: String)

    fun setLanguage(language: String?)

    fun setPlayerMode(name: String?)
}
