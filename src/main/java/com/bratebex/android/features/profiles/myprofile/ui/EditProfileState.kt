package com.bratebex.android.features.profiles.myprofile.ui

import androidx.lifecycle.MutableLiveData

/**
 * The TV edit-profile form: the profile's values ([data]), and the values to save once the form
 * is sent ([dataLiveData]).
 */
class EditProfileState {

    class Data(var profileId: String = "", var name: String = "", var avatarId: String = "", var isChild: Boolean = false)

    val data = Data()

    val dataLiveData = MutableLiveData<Data>()

    private var step = 0

    /** How far the form got ([SAVE_STEP]: about to be sent). */
    fun setStep(step: Int) {
        this.step = step
    }

    /**
     * Whether the values can be saved: an avatar is set; with [beforeSending] false, also the
     * profile they belong to is known and the form is being sent.
     */
    fun validate(beforeSending: Boolean): Boolean {
        if (data.avatarId.isEmpty()) return false
        return beforeSending || (data.profileId.isNotEmpty() && step == SAVE_STEP)
    }

    companion object {
        const val SAVE_STEP = 17
    }
}
