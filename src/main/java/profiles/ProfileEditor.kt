package profiles

import androidx.lifecycle.MutableLiveData

/**
 * The TV add-profile form: the profile being made ([getProfileToAdd]), its validation, and the
 * profile to add once the form is sent ([addProfileEvent]).
 */
class ProfileEditor {

    /** The values of the profile being made. */
    class ProfileToAdd(var name: String = "", var type: String = TYPE_ADULT, var avatarId: String = "")

    private val profileToAdd = ProfileToAdd()

    private var validation = 0

    /** The profile to add, each time the form is sent. */
    val addProfileEvent = MutableLiveData<ProfileToAdd>()

    fun getProfileToAdd(): ProfileToAdd = profileToAdd

    /** Which checks the next [isValid] makes, as flags ([VALIDATE_NAME], [VALIDATE_AVATAR]). */
    fun setNameValidation(flags: Int) {
        validation = flags
    }

    /**
     * Whether the profile can be added: it has a name; with [beforeSending] false, also what
     * [setNameValidation] asked for (an avatar).
     */
    fun isValid(beforeSending: Boolean): Boolean {
        if (profileToAdd.name.isBlank()) return false
        if (beforeSending) return true
        return validation and VALIDATE_AVATAR == 0 || profileToAdd.avatarId.isNotEmpty()
    }

    companion object {
        const val TYPE_ADULT = "adult"
        const val TYPE_CHILD = "child"
        const val VALIDATE_NAME = 1
        const val VALIDATE_AVATAR = 16
    }
}
