package com.bratebex.android.onboarding.view.profile

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.cast.provider.VPUserProfileViewModel
import app.databinding2.ProfileFormBinding
import app.managedevices.ProfileListUpdater
import app.network.NetworkStateLiveData
import app.onboarding.profile.AvatarPickerDialogFragment
import app.onboarding.profile.DeleteProfileResultHandler
import app.onboarding.profile.DialogClickListener
import app.onboarding.profile.EditProfileDismissListener
import app.onboarding.profile.EditProfileEditorActionListener
import app.onboarding.profile.EditProfileFocusChangeListener
import app.onboarding.profile.EditProfileFragmentArgs
import app.onboarding.profile.EditProfileNameWatcher
import app.onboarding.profile.EditProfileQuaternaryProvider
import app.onboarding.profile.EditProfileQuinaryProvider
import app.onboarding.profile.EditProfileSaveClickListener
import app.onboarding.profile.EditProfileSecondaryProvider
import app.onboarding.profile.EditProfileTertiaryProvider
import app.resources.ColorResources
import app.resources.DrawableIds
import app.resources.ViewIds
import app.resources2.StringResources
import com.bratebex.android.R
import com.bratebex.network.features.profile.VPProfileType
import com.bratebex.network.repository.ContentRepository
import com.bratebex.networkV2.api.dto.login.userprofile.VPProfileAvatarData
import dagger.android.support.AndroidSupportInjection
import kotlinx.coroutines.Job

/**
 * Edits a profile during the post-signup journey: name, avatar, child and age restriction; the
 * profile can also be deleted from here.
 */
class EditProfileFragment : AvatarPickerDialogFragment() {

    lateinit var contentRepository: ContentRepository

    lateinit var binding: ProfileFormBinding

    val profileArgs: EditProfileFragmentArgs by navArgs()

    /** The activity's factory, which builds the profile view model this dialog shares. */
    val viewModelFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    val viewModel: VPUserProfileViewModel by activityViewModels { viewModelFactory }

    val selectedProfileId: String by lazy(EditProfileQuaternaryProvider(this))

    /** The name the profile had when the dialog opened. */
    val profileName = lazy(EditProfileSecondaryProvider(this))

    /** The avatar the profile had when the dialog opened; the snackbar shows it. */
    val currentSnackbarAction = lazy(EditProfileTertiaryProvider(this))

    /** Whether the profile was age-restricted when the dialog opened. */
    val childSwitchState = lazy(EditProfileQuinaryProvider(this))

    /** Id of the avatar the profile had when the dialog opened. */
    val selectedAvatarIndex = lazy { profileArgs.avatarId }

    /** The profile's type before this edit ("adult" or "child"), the avatar set shown. */
    val profileTypeName: String
        get() = profileArgs.profileType

    /** The running delete; a new confirmation cancels it. */
    @JvmField
    var deleteJob: Job? = null

    /** The avatars to pick from, loaded once for the profile view model. */
    @Suppress("UNCHECKED_CAST")
    private fun avatars() = viewModel.profileListSource as LiveData<ArrayList<VPProfileAvatarData>>

    private val connectionState by lazy { NetworkStateLiveData(requireActivity().application) }

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_edit_profile_post_signup_flow, container, false) as ConstraintLayout
        binding = ProfileFormBinding(
            root,
            root.findViewById(R.id.ageRestrictInfoTextView),
            root.findViewById(R.id.ageRestrictSwitchInfoTextView),
            root.findViewById(R.id.saveProfileButton),
            root.findViewById(R.id.image_close_button),
            root.findViewById(R.id.isAgeRestrictSwitchView),
            root.findViewById(R.id.profile_age_restriction_view_container),
            root.findViewById(R.id.child_switch),
            root.findViewById(R.id.isChildSwitchView),
            root.findViewById(R.id.isChildTextView),
            root.findViewById(R.id.profileAgeTypeContainer),
            root.findViewById(R.id.profileDefaultTextView),
            root.findViewById(R.id.profile_edit_view),
            root.findViewById(R.id.profileInfoTextView),
            root.findViewById(R.id.profileLoadAvatarMessage),
            root.findViewById(R.id.progressBarDelete),
            root.findViewById(R.id.progressBarSave),
            root.findViewById(R.id.deleteProfileButton)
        )
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView(view.findViewById(R.id.avatar_recycler))
        avatarRecyclerView.addScrollStateChangeListener(this)

        val isChild = profileTypeName == VPProfileType.child.name
        binding.infoEditText.setText(profileName.value)
        binding.childProfileSwitch.isChecked = isChild
        binding.imageCloseSwitch.isChecked = childSwitchState.value
        // A child profile cannot become an adult one once the account has all its adults.
        binding.childProfileSwitch.isEnabled = !(isChild && profileArgs.isMaxNumberOfAdultProfilesReached)
        binding.defaultText.text = getString(
            if (isChild) StringResources.profiles_kids_switch_on else StringResources.profiles_kids_only_info
        )
        if (isChild) {
            binding.rootView.setBackgroundColor(ContextCompat.getColor(requireContext(), ColorResources.kids_background_color))
            binding.infoEditText.background =
                ContextCompat.getDrawable(requireContext(), DrawableIds.profile_name_edit_text_kid_onboarding)
        }
        setAgeLabel(if (isChild) "7+" else "15+")
        binding.avatarButton.setText(StringResources.profile_save_text)
        binding.deleteButton.setText(StringResources.profiles_delete_text)
        // Saving waits for the avatars.
        binding.avatarButton.isEnabled = false

        binding.deleteImage.setOnClickListener(EditProfileDismissListener(this))
        binding.avatarButton.setOnClickListener(EditProfileSaveClickListener(this))
        binding.deleteButton.setOnClickListener(DialogClickListener(this, 0))
        binding.infoEditText.addTextChangedListener(EditProfileNameWatcher(this))
        binding.infoEditText.setOnEditorActionListener(EditProfileEditorActionListener(this))
        binding.infoEditText.onFocusChangeListener = EditProfileFocusChangeListener(this)

        val avatarsLoaded = ProfileListUpdater(this, 1)
        avatars().observe(viewLifecycleOwner, Observer { avatars -> avatarsLoaded.invoke(avatars) })
        // The delete dialog answers through the shared view model.
        val deleteResult = DeleteProfileResultHandler(this)
        viewModel.pendingEvent.observe(viewLifecycleOwner, Observer { confirmed -> deleteResult.invoke(confirmed) })
        connectionState.observe(viewLifecycleOwner, Observer { event ->
            if (!event.content.connected) findNavController().navigate(ViewIds.offlineFragment)
        })
    }

    /** Saving needs a name. */
    fun updateSaveState() {
        binding.avatarButton.isEnabled = !binding.infoEditText.text.isNullOrBlank()
    }

    /** Shows the age the profile's content is limited to, also in the age restriction text. */
    fun setAgeLabel(age: String) {
        binding.ageTypeText.text = age
        binding.ageRestrictSwitchInfoText.text = String.format(
            getString(
                if (binding.imageCloseSwitch.isChecked) StringResources.profiles_age_restrict_switch_hide
                else StringResources.profiles_age_restrict_switch_info
            ),
            age
        )
    }

    override fun onScrollStart(currentItemHolder: RecyclerView.ViewHolder, adapterPosition: Int) {
        // No avatar is picked while the list moves.
        binding.avatarButton.isEnabled = false
    }

    override fun onScrollEnd(currentItemHolder: RecyclerView.ViewHolder, adapterPosition: Int) {
        updateSaveState()
    }

    override fun onScroll(
        scrollPosition: Float,
        currentPosition: Int,
        newPosition: Int,
        currentHolder: RecyclerView.ViewHolder?,
        newCurrent: RecyclerView.ViewHolder?
    ) {
        // Only where the list settles matters (onScrollEnd).
    }
}
