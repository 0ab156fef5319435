package app.config

import app.profile5.UserSession

/** The signed-in user's id, or null while no one is logged in. */
class UserIdProvider {
    fun userId(): String? = UserSession.instance?.userId
}
