/*
 * Builds JSON bodies for a test's canned profiles API answers. profile() makes one profile object,
 * adult and kid are two ready profiles, and list() wraps any number of them with counts.
 */
package network

/** The profiles API's answers for an account with an adult (p1) and a kids (p2) profile. */
object ProfilesAnswers {
    const val PROFILES_LINK = "https://profiles.test/users/{userId}/profiles{?language}"
    const val PROFILE_LINK = "https://profiles.test/profiles/{profileId}"

    fun profile(id: String, name: String, type: String, restricted: Boolean) =
        """{"data":{"id":"$id","name":"$name","type":"$type","avatarId":1,"isOwner":false,"restricted":$restricted}}"""

    val adult = profile("p1", "Anna", "adult", false)
    val kid = profile("p2", "Kim", "child", true)

    /**
     * The counts come only from adults and children, not from how many profiles are passed. For
     * example, list(adult) with the defaults still reports numberOfProfiles 2, with one adult and
     * one child.
     */
    fun list(vararg profiles: String, adults: Int = 1, children: Int = 1) =
        """{"data":{"maxNumberOfAdultProfiles":2,"maxNumberOfProfiles":5,"numberOfProfiles":${adults + children},
            "numberOfAdultProfiles":$adults,"numberOfChildProfiles":$children},
            "embedded":{"profiles":[${profiles.joinToString(",")}]}}"""
}
