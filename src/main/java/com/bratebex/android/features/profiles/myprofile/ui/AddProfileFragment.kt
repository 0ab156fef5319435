/*
 * Runs the add-profile form. bindViews wires the child switch, three focus-tracked fields and the
 * chosen avatar. saveProfile validates the editor and hands the new profile to its
 * addProfileEvent. The result comes back on MyProfileViewModel.addProfileResult, observed in
 * onActivityCreated; on success it saves through the activity-scoped ProfileSharedViewModel and
 * pops back. The editor lives in the fragment-scoped MyProfileViewModel, avatar and switch
 * defaults come from StateViewModel, and householdSet, fed by the shared profiles, decides where
 * cancel navigates.
 */
package com.bratebex.android.features.profiles.myprofile.ui

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import background.AppScope
import com.bumptech.glide.Glide
import com.bratebex.android.R
import com.bratebex.network.features.localizationcountry.manager.LocalizationCountryManager
import com.bratebex.network.features.login.UserInfo
import com.bratebex.network.features.profile.ProfilesInfo
import com.bratebex.tracking.dto.VPTrackingUiDto
import databinding.FragmentAddProfileBinding
import androidx.lifecycle.ViewModelProvider.Factory as FragmentInjector
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import presentation.Presenter
import profileform.ProfileFormHost
import profiles.FieldFocusListener
import profiles.ProfileEditor
import profiles.ProfileSharedViewModel
import profiles.StateViewModel
import tracker.TrackerProvider
import java.io.Serializable
import java.util.Locale

class AddProfileFragment : Hilt_AddProfileFragment<FragmentAddProfileBinding>(), ProfileFormHost {

    lateinit var analytics: FragmentInjector

    /**
     * Scoped to this fragment's own ViewModelStore, so the editor and the profile being built last
     * only as long as this fragment. The owner is resolved on first access, and
     * CreationExtras.Empty is used when the owner offers no default extras.
     */
    private val profileViewModel: ViewModelLazy<MyProfileViewModel> = run {
        // The fragment itself is the owner of this view model
        val ownerProducer: () -> ViewModelStoreOwner = { this }
        val owner = lazy(LazyThreadSafetyMode.NONE) { ownerProducer() }
        ViewModelLazy(
            viewModelClass = MyProfileViewModel::class,
            storeProducer = { owner.value.viewModelStore },
            factoryProducer = { defaultViewModelProviderFactory },
            extrasProducer = {
                (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
            }
        )
    }
    /**
     * Built from the fragment arguments on first access; reading it while arguments are null
     * throws IllegalStateException.
     */
    private val stateViewModel: NavArgsLazy<StateViewModel> = NavArgsLazy(
        StateViewModel::class
    ) { arguments ?: throw IllegalStateException("Fragment $this has null arguments") }

    /**
     * Taken from the activity's store, so any fragment of the same activity that asks for
     * ProfileSharedViewModel gets this instance, and it outlives the pop back from this screen.
     */
    protected val sharedViewModel: ViewModelLazy<ProfileSharedViewModel> = ViewModelLazy(
        viewModelClass = ProfileSharedViewModel::class,
        storeProducer = { requireActivity().viewModelStore },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory },
        extrasProducer = { requireActivity().defaultViewModelCreationExtras }
    )
    private var presenter: Presenter? = null


    /**
     * Null until the first profiles emission arrives; while it is null, onCancelClicked tracks the
     * click but does not navigate.
     */
    var householdSet: Boolean? = null

    /**
     * Read through the view model on every access rather than cached, so it always returns the
     * current MyProfileViewModel editor.
     */
    override val editor: ProfileEditor
        get() = getProfileViewModel().getProfileEditor()

    // A focused control of the form is shown selected.
    override fun getFocusListener(): View.OnFocusChangeListener = View.OnFocusChangeListener { view, hasFocus -> view.isSelected = hasFocus }

    fun getProfileViewModel(): MyProfileViewModel {
        return profileViewModel.value
    }

    fun getStateViewModel(): StateViewModel {
        return stateViewModel.value
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Both observers are bound to viewLifecycleOwner, so they stop with the view and are
        // registered again when the view is recreated.
        getProfileViewModel().addProfileResult.observe(viewLifecycleOwner, Observer { result ->
            // An added profile is shown in the profiles and the form closes; a failure keeps it open.
            when (result) {
                is MyProfileViewModel.AddProfileResult.Added -> {
                    sharedViewModel.value.saveProfile()
                    findNavController().popBackStack()
                }
                is MyProfileViewModel.AddProfileResult.Failed -> onInputFailed()
            }
        })
        // A null ProfilesInfo or null list yields false rather than null, so after the first
        // emission cancel always navigates.
        sharedViewModel.value.profilesLiveData.observe(viewLifecycleOwner, Observer { profilesInfo ->
            // The household is set once the account has profiles.
            householdSet = profilesInfo?.profiles?.isNotEmpty() == true
        })
    }

    override fun onResume() {
        super.onResume()
        AppScope.launch {
            delay(100)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAddProfileBinding {
        return FragmentAddProfileBinding.inflate(inflater, container, false)
    }

    override fun bindViews(binding: FragmentAddProfileBinding, savedInstanceState: Bundle?) {
        presenter = Presenter()

        binding.setFragment(this)

        // Lowercased with Locale.US so the lookup key does not change with the device language.
        val country = UserInfo.accountCountry.lowercase(Locale.US)
        val countryWithKidsDisabled = LocalizationCountryManager.hasKidsDisabled(country)

        val profileSwitch = binding.isChildSwitch
        // With kids disabled, the switch row is hidden and gets no listener, so nothing on this
        // screen sets the profile type to child.
        if (countryWithKidsDisabled) {
            binding.isChildView.visibility = View.GONE
        } else {
            profileSwitch.setOnCheckedChangeListener { _, isChecked ->
                editor.getProfileToAdd().type = if (isChecked) ProfileEditor.TYPE_CHILD else ProfileEditor.TYPE_ADULT
            }
        }

        val leadingView = binding.leadingView!!
        leadingView.onFocusChangeListener =
            FieldFocusListener(leadingView, this)
        val nameInput = binding.nameInput!!
        nameInput.onFocusChangeListener =
            FieldFocusListener(nameInput, this)
        // Initial focus goes to the name field.
        nameInput.requestFocus()
        val trailingView = binding.trailingView!!
        trailingView.onFocusChangeListener =
            FieldFocusListener(trailingView, this)

        // With no avatar in the state, nothing is loaded and the image view keeps what the layout
        // gives it.
        val avatar = getStateViewModel().getAvatar()
        avatar?.let {
            Glide.with(this).load(it.avatarUrl)
                .into(binding.avatarImage)
        }

        // Set after the listener is attached, so restoring a checked state fires it and marks the
        // profile as a child; an unchanged false state fires nothing.
        profileSwitch.isChecked = getStateViewModel().getIsCheckedChild()
    }

    override fun onCancelClicked() {
        val dto = VPTrackingUiDto(
            resources.getString(R.string.add_profile_title),
            VPTrackingUiDto.Location.CREATE_PROFILE_MENU,
            action = VPTrackingUiDto.Action.PROFILE_CANCEL_CREATE,
            asset = VPTrackingUiDto.Asset.PROFILES,
            interaction = VPTrackingUiDto.Interaction.CLICK,
            element = VPTrackingUiDto.Element.CANCEL_CREATE_PROFILE_BUTTON
        )
        TrackerProvider.track(dto)
        // No navigation while the household state is unknown
        val isHouseholdSet = householdSet ?: return
        // With existing profiles, cancel goes to the profiles list with isHouseholdSet false; with
        // none, it goes to the first-profile creation screen. Both pass profilesInfo as null.
        if (isHouseholdSet) {
            val navController = findNavController()
            val bundle = Bundle()
            // profilesInfo is stored the way ProfilesInfo can be written to a bundle
            if (Parcelable::class.java.isAssignableFrom(ProfilesInfo::class.java)) {
                bundle.putParcelable("profilesInfo", null)
            } else if (Serializable::class.java.isAssignableFrom(ProfilesInfo::class.java)) {
                bundle.putSerializable("profilesInfo", null)
            }
            bundle.putBoolean("isHouseholdSet", false)
            navController.navigate(R.id.action_add_profile_to_my_profiles, bundle)
        } else {
            val navController = findNavController()
            val bundle = Bundle()
            if (Parcelable::class.java.isAssignableFrom(ProfilesInfo::class.java)) {
                bundle.putParcelable("profilesInfo", null)
            } else if (Serializable::class.java.isAssignableFrom(ProfilesInfo::class.java)) {
                bundle.putSerializable("profilesInfo", null)
            }
            navController.navigate(R.id.action_add_profile_to_create_new_profile_first, bundle)
        }

    }

    override fun saveProfile() {
        // Validation runs twice: first isValid(true) on the current input, then, after attaching
        // the avatar id and setting the name and avatar flags ORed together, isValid(false). The
        // profile is emitted only if both pass.
        if (editor.isValid(true)) {
            val avatar = getStateViewModel().getAvatar()
            if (avatar != null) {
                // An avatar whose id is null leaves the profile's avatarId as it was.
                val avatarId = avatar.avatarId
                if (avatarId != null) {
                    editor.getProfileToAdd().avatarId = avatarId
                }
            }
            editor.setNameValidation(ProfileEditor.VALIDATE_NAME or ProfileEditor.VALIDATE_AVATAR)
            if (editor.isValid(false)) {
                // The profile is handed over by assigning the event's value; nothing here calls
                // the view model directly.
                editor.addProfileEvent.value = editor.getProfileToAdd()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped with the view so the fragment does not hold it beyond the view's lifetime.
        presenter = null
    }

    // Nothing to do here for this screen.
    override fun onInputFailed() {
    }

}
