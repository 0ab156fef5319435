/*
 * Shows the profile picker: it inflates a themed layout, passes profile lists from an
 * activity-scoped shared view model to an embedded ProfilesFragment, and closes once its own view
 * model state becomes Selected. Callbacks come through ProfileSelectionListener. Picking a profile
 * may switch the app language, starts the selection in the view model and publishes the profile to
 * the shared view model. Adding a profile sends a tracking event, turns off manual selection and
 * navigates to the add flow. The key listener set in bindViews is cleared again in onDestroyView.
 */
package com.bratebex.android.features.profiles.myprofile.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import applocale.AppLocale
import androidx.viewbinding.ViewBinding
import com.bratebex.android.R
import com.bratebex.android.features.home.HomeActivity
import com.bratebex.network.features.localizationcountry.manager.LocalizationCountryManager
import com.bratebex.network.features.login.UserInfo
import com.bratebex.network.features.profile.Profile
import com.bratebex.tracking.dto.VPTrackingUiDto
import databinding.MyProfileBinding
import directions.MyProfileDirections
import androidx.lifecycle.ViewModelProvider.Factory as FragmentInjector
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.logging2.Logger
import programs.ProductMapper
import profiles.DispatchKeyListener
import profileselection.ProfileSelectionListener
import profiles.ProfileSharedViewModel
import extensions.withTheme
import tracker.TrackerProvider

class MyProfileFragment : Hilt_MyProfileFragment<ViewBinding>(), ProfileSelectionListener {

    @Inject
    lateinit var analyticsHelper: FragmentInjector

    private val viewModel: MyProfileViewModel by viewModels(
        factoryProducer = { defaultViewModelProviderFactory }
    )
    /**
     * Scoped to the activity, so selectedProfile, isManualSelect and profileUpdates are the same
     * instances that other fragments of that activity use.
     */
    private val sharedViewModel: ProfileSharedViewModel by activityViewModels(
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger.d("onCreate() called with: savedInstanceState = [$savedInstanceState]", null)
        // The callback is tied to this fragment's lifecycle, so back pops the navigation stack
        // only while this fragment is active.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressed = { findNavController().popBackStack() })
    }

    // The layout is inflated with its own theme applied to the inflater.
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        MyProfileBinding.inflate(inflater.withTheme(R.style.Theme_Bratebex_MyProfile), container, false)

    override fun bindViews(binding: ViewBinding, savedInstanceState: Bundle?) {
        // Holds because createBinding here always returns a MyProfileBinding.
        binding as MyProfileBinding
        Logger.d("onViewCreated() called with: savedInstanceState = [$savedInstanceState]", null)
        viewModel.state.observe(viewLifecycleOwner) { state ->
            // Once a profile is picked, the screen closes.
            if (state is MyProfileViewModel.State.Selected) findNavController().popBackStack()
        }
        // Null updates are ignored, and nothing happens if the child is not a ProfilesFragment.
        // Manual selection is allowed unless isManualSelect is exactly false: a null value gives
        // true.
        sharedViewModel.profileUpdates.observe(viewLifecycleOwner) { profilesInfo ->
            if (profilesInfo != null) {
                (childFragmentManager.findFragmentById(R.id.profiles_fragment) as? ProfilesFragment)
                    ?.showProfiles(profilesInfo, sharedViewModel.isManualSelect.value != false)
            }
        }
        binding.profileContent.onDispatchKeyListener = DispatchKeyListener(binding.profileContent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The nullable cast and safe calls turn the clearing into a no-op when no binding is
        // present.
        val profileContent = (binding as MyProfileBinding?)
            ?.profileContent
        profileContent?.onDispatchKeyListener = null
    }

    override fun onProfileSelected(profile: Profile) {
        val activity = activity as? HomeActivity
        // A language is applied only when it is non-empty and differs from the current locale's
        // language. For example, with "de" resolved and "en" current, setAppLanguage("de") runs,
        // but "en" with "en" does nothing. Outside a HomeActivity no language is set.
        profile.language.let {
            val language = LocalizationCountryManager.getLanguageToUse(UserInfo.accountCountry, it)
            if (!language.isNullOrEmpty()) {
                val currentLanguage = activity?.let { homeActivity -> AppLocale.currentLocale(homeActivity) }?.language
                if (currentLanguage != language) {
                    activity?.setAppLanguage(language)
                }
            }
        }
        // Runs in the view model's scope, so it is not cancelled when this fragment's view goes
        // away.
        viewModel.viewModelScope.launch {
            viewModel.selectProfile(profile)
        }
        // Set right away, possibly before the launched selection has finished.
        sharedViewModel.selectedProfile.value = profile
        ProductMapper.resetInstance(null)
    }

    override fun onAddProfileClicked() {
        TrackerProvider.trackUi(
            VPTrackingUiDto(
                copy = resources.getString(R.string.vp_screen_myprofile_name),
                location = VPTrackingUiDto.Location.EDIT_PROFILE_MENU,
                action = VPTrackingUiDto.Action.PROFILE_ADD,
                asset = VPTrackingUiDto.Asset.PROFILE,
                interaction = VPTrackingUiDto.Interaction.CLICK,
                element = VPTrackingUiDto.Element.ADD_PROFILE_BUTTON
            )
        )
        // Profile lists shown after this point disallow manual selection and adding, because of
        // the check in bindViews.
        sharedViewModel.isManualSelect.value = false
        val directions = MyProfileDirections.actionAddProfile()
        findNavController().navigate(directions.actionId, directions.arguments, null, null)
    }
}
