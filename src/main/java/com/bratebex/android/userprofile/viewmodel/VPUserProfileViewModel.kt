/*
 * Exposes user profiles and avatars from the repository to the UI, requesting each only on first
 * read, plus a loading flag.
 */
package com.bratebex.android.userprofile.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.bratebex.android.userprofile.repository.UserProfileRepository
import com.bratebex.network_v2.api.dto.login.user_profile.VPProfile
import com.bratebex.network_v2.api.dto.login.user_profile.VPProfileAvatarData
import com.bratebex.network_v2.api.dto.login.user_profile.VPUserProfileListData

class VPUserProfileViewModel(val userRepository: UserProfileRepository) : ViewModel() {

    /**
     * Each pair holds the profile list and the list data, and either may be null.
     */
    val profiles: LiveData<Pair<ArrayList<VPProfile>?, VPUserProfileListData?>> by lazy {
        userRepository.getProfiles()
    }

    val avatars: MutableLiveData<ArrayList<VPProfileAvatarData>> by lazy {
        userRepository.getAvatars()
    }

    /**
     * The flag only changes when other code sets it.
     */
    var loading   = MutableLiveData<Boolean>()

    init {
        // Observers get false, not an unset value, before any load starts.
        loading.value = false
    }

}
