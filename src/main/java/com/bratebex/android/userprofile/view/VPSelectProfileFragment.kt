package com.bratebex.android.userprofile.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.compose.content
import androidx.navigation.fragment.findNavController
import app.databinding2.ProfileSelectionBinding
import app.executor.TrackingFacade
import app.logging2.AppLog
import app.profile.select.HiltSelectProfileFragmentBase
import app.profile.select.SelectProfileRootLambda
import app.profile.select.SelectToAddAction
import app.profile2.ProfilesAdapter
import app.profile4.ProfileUtils
import app.session2.SessionState
import app.ui2.setGone
import app.ui2.setVisible
import com.bratebex.android.vc2.activity.VPStartActivity
import com.bratebex.tracking.dto.VPTrackingPageDto
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import constants.PageType
import constants.SectionId
import constants.SectionName
import constants.ViewTitle
import app.cast.provider.VPUserProfileViewModel
import com.bratebex.network.repository.ContentRepository
import com.bratebex.networkV2.api.dto.login.userprofile.VPProfile
import com.bratebex.networkV2.api.dto.login.userprofile.VPProfileData
import network.profiles.VPUserProfileListData

/**
 * "Who is watching": the account's profiles, the remember-my-choice switch and the way to manage profiles. A tap on a profile makes it the
 * session's profile through VPSelectProfileActivity; the add tile opens the add profile screen.
 */
class VPSelectProfileFragment : HiltSelectProfileFragmentBase(), ProfilesAdapter.ProfileListener {

    lateinit var contentRepository: ContentRepository

    val profileViewModelState: VPUserProfileViewModel by activityViewModels {
        (requireActivity() as VPUserProfileActivity).viewModelFactory
    }

    /** Follows the remember-my-choice switch. */
    var rememberProfile = false

    /** The counts and limits of the account's profiles, from the list last shown. */
    var profileListData: VPUserProfileListData? = null

    val profilesAdapter: ProfilesAdapter by lazy { ProfilesAdapter(this) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        content { SelectProfileRootLambda(this).invoke() }

    /**
     * Shows the account's profiles once they are loaded. An account whose profile list cannot be
     * had (an empty list) leaves the profiles and restarts at VPStartActivity instead.
     */
    fun updateProfileView(binding: ProfileSelectionBinding, profiles: Pair<ArrayList<VPProfile>, VPUserProfileListData>?) {
        // While nothing is loaded nothing is bound, so the screen stays as it is.
        if (profiles == null) return
        val list = ProfileUtils.collectProfileData(profiles.first)
        val listData = profiles.second
        profileListData = listData
        if (list.isEmpty()) {
            AppLog.logThrowable(Throwable("Error getting the profiles list!"))
            SessionState.clearSession()
            SessionState.loggedOut = true
            startActivity(Intent(activity, VPStartActivity::class.java))
            activity?.finish()
        } else {
            // A single profile gets its own header instead of "who is watching".
            if (listData.numberOfProfiles == 1) {
                binding.textSingleProfile.setVisible()
                binding.textWhoIsWatching.setGone()
            }
            profilesAdapter.submitProfiles(profiles, null, false)
            // Flexbox with centred content keeps a partly filled last row centred.
            val manager = FlexboxLayoutManager(activity)
            manager.justifyContent = JustifyContent.CENTER
            binding.recyclerviewProfiles.layoutManager = manager
            binding.recyclerviewProfiles.adapter = profilesAdapter
            TrackingFacade.trackPageView(
                VPTrackingPageDto(
                    sectionName = SectionName.LOADING.value,
                    sectionId = SectionId.LOADING.value,
                    title = ViewTitle.WHOS_WATCHING.value,
                    type = PageType.WHOS_WATCHING.value,
                ),
                null,
            )
        }
    }

    /** The picker shows no edit mode, so a toggle picks the profile like a tap. */
    override fun onProfileSelected(profile: VPProfile, forKids: Boolean) {
        profile.data?.let { onProfileEdit(it) }
    }

    /** A tap on a profile in the picker (the adapter's mode without editing). */
    override fun onProfileEdit(profileData: VPProfileData) {
        (requireActivity() as VPSelectProfileActivity).selectProfile(profileData, rememberProfile)
    }

    override fun onAddProfile(forKids: Boolean) {
        findNavController().navigate(
            SelectToAddAction(profileListData?.hasReachedAdultLimit() == true, rememberProfile)
        )
    }
}
