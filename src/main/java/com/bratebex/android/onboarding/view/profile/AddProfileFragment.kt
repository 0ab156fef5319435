/*
 * Shows a dialog for adding a profile, with a name field and an avatar list. onCreateView builds
 * the binding by hand. onViewCreated chooses texts by the adult flag in the nav args, attaches
 * listener objects and observes avatars and connection state for the view's lifetime.
 * updateSaveButton recomputes whether save is allowed, and scrolling turns save off until the list
 * settles. addProfileCoroutine awaits the repository: a failure restores the button and shows the
 * connection error, and a success announces the profile and navigates up.
 */
package com.bratebex.android.onboarding.view.profile

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.cast.provider.VPUserProfileViewModel
import app.databinding2.ProfileAvatarPickerBinding
import app.network.NetworkStateLiveData
import app.onboarding.profile.AddProfileDismissListener
import app.onboarding.profile.AddProfileFragmentArgs
import app.onboarding.profile.AddProfileNameWatcher
import app.onboarding.profile.AvatarPickerDialogFragment
import app.onboarding.profile.AvatarsLoadedCallback
import app.onboarding.profile.ProfileClickListener
import app.onboarding.profile.ProfileNameEditorActionListener
import app.onboarding.profile.ProfileNameFocusListener
import app.onboarding.profile.connectionStatusCallback
import app.profile.select.showProfileSnackbar
import app.resources.LayoutIds
import app.resources.ViewIds
import app.resources2.StringResources
import app.ui2.setGone
import app.ui2.setVisible
import com.bratebex.android.R
import com.bratebex.network.features.profile.VPProfileType
import com.bratebex.network.repository.ContentRepository
import com.bratebex.networkV2.api.dto.login.userprofile.VPProfileAvatarData
import com.google.android.material.snackbar.Snackbar
import dagger.android.support.AndroidSupportInjection

/**
 * Adds a profile during the post-signup journey: a name and an avatar, adult or child as the
 * profiles step asked.
 */
class AddProfileFragment : AvatarPickerDialogFragment() {

    lateinit var contentsDao: ContentRepository

    lateinit var binding: ProfileAvatarPickerBinding

    /**
     * navArgs gives a lazy reader; callers read args.value, which throws if the fragment was
     * opened without arguments.
     */
    @JvmField
    val args: Lazy<AddProfileFragmentArgs> = navArgs()

    /** The activity's factory, which builds the profile view model this dialog shares. */
    val viewModelFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    /**
     * Scoped to the host activity, so this dialog and the activity's other screens share one
     * instance; the factory is used only when that instance is first created.
     */
    val viewModel: VPUserProfileViewModel by activityViewModels { viewModelFactory }

    /**
     * Read again from the args on every access: isAdultProfile true gives adult, false gives
     * child.
     */
    private val profileType: VPProfileType
        get() = if (args.value.isAdultProfile) VPProfileType.adult else VPProfileType.child

    /** The avatars to pick from, loaded once for the profile view model. */
    @Suppress("UNCHECKED_CAST")
    private fun avatars() = viewModel.profileListSource as LiveData<ArrayList<VPProfileAvatarData>>

    /**
     * Lazy because requireActivity only works once attached; the first read is the observe call in
     * onViewCreated.
     */
    private val connectionState by lazy { NetworkStateLiveData(requireActivity().application) }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, the order dagger-android expects for fragments.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Not attached to the container, since the fragment manager adds the view itself; the cast
        // fails if the layout root is not a ConstraintLayout.
        val root = inflater.inflate(R.layout.fragment_onboarding_add_profile, container, false) as ConstraintLayout
        // The lateinit binding is set here, before onViewCreated and every listener read it.
        binding = ProfileAvatarPickerBinding(
            root,
            root.findViewById(R.id.avatar_recycler),
            root.findViewById(R.id.imgClose),
            root.findViewById(R.id.profileAddAgeLimitText),
            root.findViewById(R.id.profile_add_view),
            root.findViewById(R.id.profileLoadAvatarMessage),
            root.findViewById(R.id.profileNameEditText),
            root.findViewById(R.id.saveProfileButton),
            root.findViewById(R.id.text_title_profile)
        )
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView(binding.avatarRecycler)
        // Registers this fragment for scroll state changes, which reach the three scroll overrides
        // at the end of the class.
        avatarRecyclerView.addScrollStateChangeListener(this)
        binding.progressText.text = getString(
            if (args.value.isAdultProfile) StringResources.post_signup_onboarding_user_profile_add_header_label
            else StringResources.post_signup_onboarding_user_profile_add_child_label
        )
        // A child profile shows the age limit of what it may watch.
        if (args.value.isAdultProfile) binding.ageLimitText.setGone() else binding.ageLimitText.setVisible()
        binding.nameErrorButton.setText(StringResources.profile_save_text)
        binding.loadAvatarMessage.text = getString(StringResources.profiles_load_avatar_message)
        binding.loadAvatarMessage.setVisible()

        binding.closeImage.setOnClickListener(AddProfileDismissListener(this))
        binding.addProfileInput.addTextChangedListener(AddProfileNameWatcher(this))
        binding.addProfileInput.setOnEditorActionListener(ProfileNameEditorActionListener(this))
        binding.addProfileInput.onFocusChangeListener = ProfileNameFocusListener(this)
        // The profile type is computed once here and kept by the listener.
        binding.nameErrorButton.setOnClickListener(ProfileClickListener(0, this, profileType))
        // On a fresh dialog the name is empty, so save starts disabled.
        updateSaveButton()

        // Passes the enum name, "adult" or "child".
        val avatarsLoaded = AvatarsLoadedCallback(this, profileType.name)
        // Tied to viewLifecycleOwner, so the callback stops when the view is destroyed and never
        // sees a stale binding.
        avatars().observe(viewLifecycleOwner, Observer { avatars -> avatarsLoaded.invoke(avatars) })
        val connectionCallback = connectionStatusCallback()
        connectionState.observe(viewLifecycleOwner, Observer { event -> connectionCallback.invoke(event.content) })
    }

    /** Saving needs a name and the avatars to pick from, and no add already running. */
    fun updateSaveButton() {
        // All three must hold. With the name "Anna", 12 avatars and a null job, save is on. A name
        // of "  " counts as blank, so save is off. A null job counts as not running, while an
        // active job keeps save off.
        binding.nameErrorButton.isEnabled = !binding.addProfileInput.text.isNullOrBlank() &&
            avatarPickerAdapter.itemCount > 0 && job?.isActive != true
    }

    /**
     * Adds the profile; on success the new profile is announced and the dialog closes, otherwise
     * the connection error shows.
     */
    suspend fun addProfileCoroutine(name: String, profileType: VPProfileType, avatarId: String, avatarUrl: String?) {
        binding.profileNameProgress.setVisible()
        // Disabled before the suspend call, so the button takes no second tap while the add is in
        // flight.
        binding.nameErrorButton.isEnabled = false
        val profile = viewModel.userRepository.createProfileAsync(name, profileType, avatarId)
        binding.profileNameProgress.setGone()
        // A null result counts as failure. The button is re-evaluated instead of simply
        // re-enabled, so the name and avatar checks still apply.
        if (profile == null) {
            updateSaveButton()
            showConnectionError()
            return
        }
        // Without this view in the activity, no snackbar appears, but the dialog still closes
        // below.
        val snackView: View? = activity?.findViewById(ViewIds.onboarding_profile_snackbar)
        if (snackView != null) {
            // Made with empty text. The message passed on is the add label, a space and the name,
            // for example the label followed by " Anna", together with the avatar URL.
            val snackbar = Snackbar.make(snackView, "", Snackbar.LENGTH_LONG)
            showProfileSnackbar(
                snackbar,
                LayoutIds.profiles_snack_bar_custom_layout,
                getString(StringResources.profiles_snack_add) + " " + name,
                avatarUrl
            )
            snackbar.show()
        }
        // Reached only on success, whether or not the snackbar was shown.
        findNavController().navigateUp()
    }

    override fun onScrollStart(currentItemHolder: RecyclerView.ViewHolder, adapterPosition: Int) {
        // No avatar is picked while the list moves.
        binding.nameErrorButton.isEnabled = false
    }

    override fun onScrollEnd(currentItemHolder: RecyclerView.ViewHolder, adapterPosition: Int) {
        // Recomputes instead of just enabling, so a blank name or a running add keeps save off
        // after a scroll.
        updateSaveButton()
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
