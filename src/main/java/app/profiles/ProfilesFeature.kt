package app.profiles

import app.profile5.UserSession

/**
 * Whether the signed-in account uses profiles: a profile has been chosen for this session.
 */
object ProfilesFeature {
    @JvmStatic
    fun isEnabled(): Boolean = UserSession.instance?.profile != null
}
