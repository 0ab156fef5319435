package profile

/**
 * Registered in BratebexApplication.items; UserSession.logout tells every one of them that the
 * user has logged out.
 */
interface ProfileStateListener {
    fun onLogout()
}
