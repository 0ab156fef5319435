/*
 * Shows the profile-management screen and opens the edit screen for whichever profile the user
 * selects. The selection arrives as profileSelectedEvent on ProfileSharedViewModel. That view
 * model is scoped to the activity via ownerProducer, so it is the same instance
 * EditProfileFragment obtains through activityViewModels. bindViews installs a key-dispatch
 * listener, subscribes to selections and records a page view. onDestroyView detaches the key
 * listener again.
 */
package com.bratebex.android.features.profiles.myprofile.ui

import androidx.lifecycle.ViewModelProvider.Factory as FragmentInjector
import app.util2.EventObserver
import profiles.DispatchKeyListener
import profiles.ProfileSharedViewModel
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.bratebex.android.R
import com.bratebex.network.features.profile.Profile
import com.bratebex.tracking.dto.VPTrackingPageDto
import dagger.hilt.android.AndroidEntryPoint
import java.io.Serializable
import javax.inject.Inject
import tracker.TrackingPage
import tracker.TrackingSection
import tracker.TrackerProvider
import databinding.ManageProfileBinding
import profiles.ManageProfileListener as ProfileSelectionListener

@AndroidEntryPoint
class ManageProfileFragment : Hilt_ManageProfileFragment<ManageProfileBinding>(),
    ProfileSelectionListener {

    @Inject
    lateinit var viewModelFactory: FragmentInjector

    private val manageProfileViewModel by viewModels<ProfileSharedViewModel>(
        ownerProducer = { requireActivity() },
        factoryProducer = { viewModelFactory },
    )

    override fun openEditProfile(profile: Profile) {
        val navController = findNavController()
        val bundle = Bundle().apply {
            // Picks the bundle method by checking Profile's class at runtime. If Profile is
            // neither Parcelable nor Serializable, no "profile" entry is written and only the
            // boolean goes through.
            if (Parcelable::class.java.isAssignableFrom(Profile::class.java)) {
                putParcelable("profile", profile)
            } else if (Serializable::class.java.isAssignableFrom(Profile::class.java)) {
                putSerializable("profile", profile as Serializable)
            }
            putBoolean("comingFromOnBoarding", false)
        }
        navController.navigate(R.id.action_navManageProfileFragment_to_navMyProfileEditFragment, bundle, null, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Safe calls because the binding may already be released here; clearing the listener drops
        // its reference to browseLayout.
        binding?.browseLayout?.onDispatchKeyListener = null
    }

    fun onBindingReleased() {}

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ManageProfileBinding {
        return ManageProfileBinding.inflate(inflater, container, false)
    }

    override fun bindViews(binding: ManageProfileBinding, savedInstanceState: Bundle?) {
        // The listener is constructed around the same layout it is attached to.
        binding.browseLayout.onDispatchKeyListener = DispatchKeyListener(binding.browseLayout)

        manageProfileViewModel.profileSelectedEvent.observe(
            viewLifecycleOwner,
            EventObserver { openEditProfile(it) },
        )

        // Runs on every bindViews call, so a page view is recorded each time the view is created.
        trackPage()
    }

    private fun trackPage() {
        val trackingPage = TrackingPage.MANAGE_PROFILES
        val trackingSection = TrackingSection.MANAGE_PROFILES
        // Title and section both come from the MANAGE_PROFILES constants; the second argument is
        // passed as null.
        TrackerProvider.trackPage(
            VPTrackingPageDto(
                title = trackingPage.value,
                sectionName = trackingSection.value,
            ),
            null,
        )
    }
}
