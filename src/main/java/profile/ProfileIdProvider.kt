package profile

/** Gives the id of the profile the user watches as, for the requests made on its behalf. */
interface ProfileIdProvider {
    fun getProfileId(): String?
}
