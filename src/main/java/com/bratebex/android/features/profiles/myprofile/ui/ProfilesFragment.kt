/*
 * Renders a profile list through Compose. Its screenName, which decides whether items appear in
 * the lock or remove flow, is taken from a direct assignment, a layout attribute or the arguments.
 * showProfiles maps a ProfilesInfo into ProfileItems and publishes a ProfilesUiState on the view
 * model.
 */
package com.bratebex.android.features.profiles.myprofile.ui

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import com.bratebex.android.R
import com.bratebex.network.features.profile.ProfilesInfo
import app.logging2.Logger
import profileitems.ProfileItem
import profileitems.ProfilesUiState
import profiles.ProfilesContent
import profiles.ProfilesViewModel
import styleable.ProfilesStyleable

class ProfilesFragment : Hilt_ProfilesFragment() {
    /**
     * The first value found is kept, because onInflate and onAttach each fill it only while it is
     * still null.
     */
    var screenName: String? = null
    private val viewModel: ProfilesViewModel by viewModels()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = content {
        ProfilesContent(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (screenName == null) {
            screenName = arguments?.getString("screen_name")
        }
    }

    override fun onInflate(context: Context, attrs: AttributeSet, savedInstanceState: Bundle?) {
        super.onInflate(context, attrs, savedInstanceState)
        if (screenName == null) {
            val arr = context.obtainStyledAttributes(attrs, ProfilesStyleable.attributes)
            // Index 0 is the only attribute read. If the attribute is absent, screenName stays
            // null. The array is recycled in both cases.
            if (arr.hasValue(0)) {
                screenName = arr.getString(0)
            }
            arr.recycle()
        }
    }

    fun showProfiles(profilesInfo: ProfilesInfo, allowManualSelection: Boolean) {
        Logger.d(
            "onProfilesLoaded() called with: " +
                "profilesInfo and flag and screenName = " +
                "[$profilesInfo] and [$allowManualSelection] and [$screenName]",
            null
        )
        // A null screenName matches neither string, so both flows stay false.
        val isLockedFlow =
            screenName == requireContext().getString(R.string.vp_screen_edit_profiles_lock_name)
        val isRemoveFlow =
            screenName == requireContext().getString(R.string.vp_screen_edit_profiles_remove_name)
        // Adding is offered only when the limit is not reached and manual selection is allowed. A
        // reached limit, or a false flag, gives false.
        val canAddProfile = !profilesInfo.isProfileNumberLimitReached() && allowManualSelection
        viewModel.profilesInfo = profilesInfo
        val profiles = profilesInfo.profiles.map { profile ->
            ProfileItem(
                profile.id,
                profile.isOwner,
                profile.name,
                profile.avatarUrl,
                profile.isSelected && isRemoveFlow,
                isLockedFlow
            )
        }
        // profilesInfo is stored on the view model before the new state is published.
        viewModel.uiState.value = ProfilesUiState(profiles, canAddProfile)
    }
}
