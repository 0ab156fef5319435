/*
 * Lets the user edit a profile's name, kids flag and avatar, starting from the profile passed in
 * the navigation arguments. Edits build up in editViewModel.editState.data. save() validates,
 * stamps the profile id, moves the state to SAVE_STEP, validates again and then publishes the data
 * through dataLiveData. When the view model emits saveEvent, finishEditing asks the
 * activity-scoped ProfileSharedViewModel to save and pops the back stack. A shared focus listener
 * swaps the kids container background and opens the avatar picker when the avatar image gains
 * focus.
 */
package com.bratebex.android.features.profiles.myprofile.ui

import androidx.lifecycle.ViewModelProvider.Factory as FragmentInjector
import app.util2.EventObserver
import profiles.ProfileSharedViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.bratebex.android.R
import com.bratebex.network.features.localizationcountry.manager.LocalizationCountryManager
import com.bratebex.network.features.login.UserInfo
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import views.hide
import views.show
import databinding.EditProfileBinding
import profiles.ProfileEditListener

@AndroidEntryPoint
class EditProfileFragment : Hilt_EditProfileFragment<EditProfileBinding>(), ProfileEditListener {
    @Inject
    lateinit var viewModelFactory: FragmentInjector

    /**
     * Lives as long as the view: it is created in bindViews and set back to null in onDestroyView.
     */
    private var avatarPicker: AvatarPicker? = null

    private val editViewModel by viewModels<MyProfileViewModel>(
        factoryProducer = { viewModelFactory },
    )

    /**
     * Scoped to the activity, so it is the same instance that other fragments of that activity
     * get, unlike editViewModel, which belongs to this fragment.
     */
    private val profileViewModel by activityViewModels<ProfileSharedViewModel>(
        factoryProducer = { viewModelFactory },
    )

    private val args: EditProfileFragmentArgs by navArgs()

    // ProfileEditListener methods
    override fun onProfileSaved() {}

    override fun navigateToProfileName() {
        val navController = findNavController()
        // With no profile argument, the bundle still holds the "profileName" key, with a null
        // value.
        val profileName = args.profile?.name
        val bundle = Bundle().apply {
            putString("profileName", profileName)
        }
        navController.navigate(
            R.id.action_navMyProfileFragment_to_navProfileNameFragment,
            bundle,
            null,
            null,
        )
    }

    override fun getEditState(): EditProfileState {
        return editViewModel.editState
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // All three observers are tied to viewLifecycleOwner, so they are removed when the view is
        // destroyed and not stacked up again when it is recreated.
        editViewModel.saveEvent.observe(viewLifecycleOwner) { finishEditing() }

        profileViewModel.navigationEvent.observe(viewLifecycleOwner, EventObserver { onNavigate(Destination(it)) })

        editViewModel.closeEvent.observe(viewLifecycleOwner, ::onCloseAvatarPicker)
    }

    private fun shouldValidate(): Boolean {
        return editViewModel.editState.validate(true)
    }

    /**
     * Two validation passes: validate(true) gates the whole save, and validate(false) runs again
     * after the step becomes SAVE_STEP. The data is published only if both pass. The profile id is
     * copied only when the argument profile has one.
     */
    override fun save() {
        if (shouldValidate()) {
            args.profile?.id?.let {
                editViewModel.editState.data.profileId = it
            }
            editViewModel.editState.setStep(EditProfileState.SAVE_STEP)
            if (editViewModel.editState.validate(false)) {
                saveEvent()
            }
        }
    }

    private fun saveEvent() {
        editViewModel.editState.apply {
            // Publishing the accumulated data through LiveData.value; setValue must run on the
            // main thread.
            dataLiveData.value = data
        }
    }

    private fun onNavigate(destination: Destination) {
        findNavController().navigate(destination.id, destination.args)
    }

    override fun onResume() {
        super.onResume()
        // Asks the shared view model to save every time the fragment resumes, separately from the
        // save in finishEditing.
        profileViewModel.saveProfile()
    }

    override fun getFocusListener(): View.OnFocusChangeListener {
        // Views are matched by identity against the binding; binding!! throws if this runs after
        // the view has been destroyed.
        return View.OnFocusChangeListener { view, isFocused ->
            when (view) {
                binding!!.avatarImageView -> {
                    if (isFocused) {
                        focusAvatarPicker()
                    }
                }

                binding!!.kidsSwitch -> {
                    if (isFocused) {
                        binding!!.kidsContainer.background =
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.bg_kids_profile_selected,
                            )
                    } else {
                        binding!!.kidsContainer.background =
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.bg_kids_profile_edit,
                            )
                    }
                }

                else -> Unit
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): EditProfileBinding {
        return EditProfileBinding.inflate(inflater, container, false)
    }

    override fun bindViews(binding: EditProfileBinding, savedInstanceState: Bundle?) {
        avatarPicker = AvatarPicker()
        binding.lifecycleOwner = this
        binding.nameField.setText(args.profile?.name)
        // Only the exact type "child" counts; a missing profile or any other type gives false.
        val isProfileChild = if (args.profile?.type == "child") true else false
        binding.kidsSwitch.isChecked = isProfileChild
        // Seeds isChild from the switch so the data is correct even if the user never toggles it.
        editViewModel.editState.data.isChild = binding.kidsSwitch.isChecked
        val hasKidsDisabled = LocalizationCountryManager.hasKidsDisabled(
            UserInfo.accountCountry.lowercase(Locale.US),
        )
        // The kids option is hidden for the owner profile or when the account country has kids
        // disabled.
        if ((args.profile?.isOwner == true) || hasKidsDisabled) {
            binding.kidsContainer.hide()
        }
        binding.kidsSwitch.setOnCheckedChangeListener { _, isChecked ->
            editViewModel.editState.data.isChild = isChecked
        }
        binding.nameFocusView.onFocusChangeListener =
            View.OnFocusChangeListener { view, hasFocus -> view.isSelected = hasFocus }
        if (args.profile?.isOwner == true) {
            binding.ownerHintView.hide()
            binding.defaultProfileMessageTextView.show()
        }
        binding.ownerHintView.onFocusChangeListener =
            View.OnFocusChangeListener { view, hasFocus -> view.isSelected = hasFocus }

        args.profile?.let { profile ->
            editViewModel.editState.data.avatarId = profile.avatarId
            Glide.with(this)
                .load(profile.avatarUrl)
                .into(binding.avatarImageView)
        }
        binding.avatarImageView.setOnClickListener {
            focusAvatarPicker()
        }

        // observeResult may return null, in which case no avatar-update observer is attached.
        ResultStore.observeResult(this, "updatedAvatarInfo")?.observe(
            viewLifecycleOwner,
            AvatarUpdateObserver(this, binding, binding),
        )
    }

    private fun focusAvatarPicker() {
        // A non-null choice highlights the avatar frame, shows the new image and records its id. A
        // null choice only clears the highlight and leaves avatarId unchanged.
        pickImage { selectedAvatar ->
            if (selectedAvatar != null) {
                binding!!.marginView.setBackgroundResource(R.drawable.bg_selected_avatar)
                Glide.with(this)
                    .load(selectedAvatar.url)
                    .into(binding!!.avatarImageView)
                editViewModel.editState.data.avatarId = selectedAvatar.id
            } else {
                binding!!.marginView.background = null
            }
        }
    }

    private fun onCloseAvatarPicker(view: View) {
        // Moves focus off the view reported by closeEvent and back to the name field.
        view.clearFocus()
        binding!!.nameField.requestFocus()
    }

    fun finishEditing() {
        profileViewModel.saveProfile()
        findNavController().popBackStack()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        avatarPicker = null
    }
}
