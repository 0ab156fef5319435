package com.bratebex.android.features.profiles.myprofile.ui

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.bratebex.network.features.login.UserInfo
import com.bratebex.network.features.profile.Profile
import com.bratebex.network.features.profile.db.ProfileLocalDataSource
import javax.inject.Inject
import profiles.ProfileEditor

/**
 * State of the TV profile screens: picking the profile to watch as ([state], [selectProfile]),
 * the add-profile form ([getProfileEditor], [addProfileResult]) and the edit-profile form
 * ([editState], [saveEvent], [closeEvent]). Profiles are kept in the profiles stored on the
 * device; the account's profile service is not part of this build.
 */
class MyProfileViewModel @Inject constructor(
    private val profileLocalDataSource: ProfileLocalDataSource,
) : ViewModel() {

    sealed class State {
        data object Idle : State()
        data class Selected(val profile: Profile) : State()
    }

    /** What happened to a profile sent by the add-profile form. */
    sealed class AddProfileResult {
        data class Added(val profile: Profile) : AddProfileResult()
        data class Failed(val exception: Exception) : AddProfileResult()
    }

    val state = MutableLiveData<State>(State.Idle)

    private val profileEditor = ProfileEditor()

    /** The add-profile form's profile, added as it is sent. */
    val addProfileResult: LiveData<AddProfileResult> = profileEditor.addProfileEvent.switchMap { toAdd ->
        liveData {
            emit(
                try {
                    val profile = Profile(
                        id = "local-" + System.currentTimeMillis(),
                        name = toAdd.name,
                        avatarUrl = "",
                        avatarId = toAdd.avatarId,
                        language = "",
                        type = toAdd.type,
                        isRestricted = toAdd.type == ProfileEditor.TYPE_CHILD,
                    )
                    profileLocalDataSource.insertProfiles(listOf(profile))
                    AddProfileResult.Added(profile)
                } catch (e: Exception) {
                    AddProfileResult.Failed(e)
                }
            )
        }
    }

    val editState = EditProfileState()

    /** The edit-profile form's values, saved as they are sent. */
    val saveEvent: LiveData<Unit> = editState.dataLiveData.switchMap { data ->
        liveData {
            profileLocalDataSource.getAllProfiles().firstOrNull { it.id == data.profileId }?.let { profile ->
                profileLocalDataSource.insertProfiles(
                    listOf(
                        profile.copy(
                            name = data.name.ifBlank { profile.name },
                            avatarId = data.avatarId,
                            type = if (data.isChild) ProfileEditor.TYPE_CHILD else ProfileEditor.TYPE_ADULT,
                            isRestricted = data.isChild,
                        )
                    )
                )
            }
            emit(Unit)
        }
    }

    /** The avatar picker closed; the view it was shown from. */
    val closeEvent = MutableLiveData<View>()

    fun getProfileEditor(): ProfileEditor = profileEditor

    /** Makes [profile] the one the user watches as. */
    suspend fun selectProfile(profile: Profile) {
        UserInfo.preferredProfileId = profile.id
        UserInfo.preferredProfileType = profile.type
        UserInfo.preferredProfileName = profile.name
        profileLocalDataSource.clearSelectedProfile()
        profileLocalDataSource.updateSelectedProfile(profile.copy(isSelected = true))
        state.value = State.Selected(profile)
    }
}
