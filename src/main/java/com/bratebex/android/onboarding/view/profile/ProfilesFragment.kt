package com.bratebex.android.onboarding.view.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.cast.provider.VPUserProfileViewModel
import app.databinding2.StartWatchingBinding
import app.network.NetworkStateLiveData
import app.onboarding.navigation.NavigationOptions
import app.onboarding.navigation.StepNavigator
import app.onboarding.profile.ActionPostSignupProfilesFragmentToEditProfileFragment
import app.onboarding.profile.BaseProfilesFragment
import app.onboarding.profile.PostSignupToAddProfileAction
import app.onboarding.profile.ProfilesCallback
import app.onboarding.profile.ProfilesClickListener
import app.onboarding.profile.ProfilesLoadCallback
import app.onboarding.tracking.TrackAddProfile
import app.onboarding.tracking.TrackingScopeHolder
import app.onboarding.tracking.trackUiInteractionEditProfile
import app.onboarding.tracking.trackViewEventForProfiles
import app.onboarding.viewmodel.UserJourneyViewModel
import app.profile2.ProfilesAdapter
import app.resources2.StringResources
import app.viewmodel.ViewModelFactories
import com.bratebex.android.R
import com.bratebex.network.repository.ContentRepository
import com.bratebex.networkV2.api.dto.login.userprofile.VPProfile
import com.bratebex.networkV2.api.dto.login.userprofile.VPProfileData
import com.google.android.material.snackbar.Snackbar
import journey.steps.JourneyStepMapper
import kotlinx.coroutines.launch

/**
 * The journey's profiles step: lists the account's profiles, lets the user add or edit them, and
 * starts watching when done.
 */
class ProfilesFragment : BaseProfilesFragment(), ProfilesAdapter.ProfileListener {

    lateinit var contentRepository: ContentRepository
    lateinit var viewModelFactories: ViewModelFactories
    lateinit var userJourney: JourneyStepMapper

    /** Id of the journey step this screen shows. */
    val stepId = "profilesScreen"

    val stepNavigator = StepNavigator()

    lateinit var binding: StartWatchingBinding

    @JvmField
    var profilesAdapter = ProfilesAdapter(this)

    /** Whether the account has all the adult profiles it may have; set with each profile list. */
    @JvmField
    var adultLimitReached = false

    /** Shared with the activity and the other steps, which read the same journey. */
    val viewModel: UserJourneyViewModel by activityViewModels {
        viewModelFactories.createFactory(requireActivity())
    }

    /** Shared with the add, edit and delete dialogs of this step. */
    val profileViewModel: VPUserProfileViewModel by activityViewModels()

    private val connectionState by lazy { NetworkStateLiveData(requireActivity().application) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.profiles_fragment, container, false) as ConstraintLayout
        binding = StartWatchingBinding(
            root,
            root.findViewById(R.id.button_start_watching),
            root.findViewById(R.id.profilesRecyclerView),
            root.findViewById(R.id.text_subtitle_profile)
        )
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.carouselRecycler.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.carouselRecycler.adapter = profilesAdapter
        binding.startWatchingButton.setOnClickListener(ProfilesClickListener(this))
        val loadCallback = ProfilesLoadCallback(this)
        profileViewModel.userProfileInfo?.observe(viewLifecycleOwner, Observer { profiles -> loadCallback.invoke(profiles) })
        val connectionCallback = ProfilesCallback(this, 0)
        connectionState.observe(viewLifecycleOwner, Observer { event -> connectionCallback.invoke(event.content) })
    }

    override fun onResume() {
        super.onResume()
        trackViewEventForProfiles()
    }

    /** No profiles to show: says so, and starting to watch stays possible. */
    fun showErrorState() {
        Snackbar.make(binding.root, getString(StringResources.general_error_message_title), Snackbar.LENGTH_LONG).show()
    }

    /** The journey's remaining steps were skipped: the journey is over, the start screen opens. */
    fun onRemainingStepsSkipped() {
        stepNavigator.navigate(userJourney, findNavController(), stepId, NavigationOptions())
    }

    /** Tapping a profile edits it. */
    override fun onProfileSelected(profile: VPProfile, forKids: Boolean) {
        profile.data?.let { onProfileEdit(it) }
    }

    override fun onProfileEdit(profileData: VPProfileData) {
        trackUiInteractionEditProfile()
        findNavController().navigate(
            ActionPostSignupProfilesFragmentToEditProfileFragment(
                profileId = profileData.id,
                profileName = profileData.name,
                profileType = profileData.type,
                avatarId = profileData.avatarId,
                avatarUrl = profileData.avatarUrl.orEmpty(),
                isAgeRestricted = profileData.restricted,
                isMaxNumberOfAdultProfilesReached = adultLimitReached,
                isAdultProfile = !profileData.isChild()
            )
        )
    }

    /** The adapter passes true from its "add profile" item and false from its "add child" item. */
    override fun onAddProfile(forKids: Boolean) {
        TrackingScopeHolder.scope.launch { TrackAddProfile().track() }
        findNavController().navigate(PostSignupToAddProfileAction(adultLimitReached, forKids))
    }
}
