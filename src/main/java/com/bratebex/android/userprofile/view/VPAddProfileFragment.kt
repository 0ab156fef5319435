/*
 * Builds its view binding by hand from the inflated layout, then wires the avatar carousel, the
 * name field and the save button, all of which feed updateSaveButtonState. The kids switch starts
 * from the market and argument rules. On each change it refilters the last loaded avatars by
 * profile type and updates its label. Avatars arrive through the activity-scoped view model's
 * profileListSource, while FetchAvatarsCoroutine is started in the view's lifecycle scope. Any
 * save still held in job is cancelled when the fragment stops.
 */
package com.bratebex.android.userprofile.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.cast.provider.VPUserProfileViewModel
import app.country.CountryProvider
import app.databinding2.ProfileEditBinding
import app.profile.select.AddProfileFragmentArgs
import app.profile.select.AddProfileTextWatcher
import app.profile.select.AvatarPickerBaseFragment
import app.profile.select.SaveProfileCoroutine
import app.profiles.FetchAvatarsCoroutine
import app.profiles.VPUserProfileRepository
import app.resources2.StringResources
import app.session2.SessionState
import app.ui2.ActivityUtils
import com.bratebex.android.R
import com.bratebex.android.chromecast.view.AddProfileClickListener
import com.bratebex.network.features.localizationcountry.manager.LocalizationCountryManager
import com.bratebex.network.features.profile.VPProfileType
import com.bratebex.network.repository.ContentRepository
import com.bratebex.networkV2.api.dto.login.userprofile.VPProfileAvatarData
import com.google.android.material.materialswitch.MaterialSwitch
import com.yarolegovich.discretescrollview.DiscreteScrollView
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Adds a profile: a name, an avatar from the carousel and whether it is a kids profile. When the
 * account has as many adult profiles as it may, only a kids profile can be added. Saving runs
 * SaveProfileCoroutine, which goes on to the new profile (from who is watching) or back.
 */
class VPAddProfileFragment : AvatarPickerBaseFragment() {

    lateinit var contentRepository: ContentRepository

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ProfileEditBinding

    /** The running save, cancelled when another one starts. */
    var job: Job? = null

    @JvmField
    val args: Lazy<AddProfileFragmentArgs> = navArgs()

    val fromSelectProfile: Lazy<Boolean> = lazy { args.value.isAddProfileFromSelectProfile }

    val rememberChoice: Lazy<Boolean> = lazy { args.value.isRememberChoiceSelected }

    /**
     * Recomputed on each read. requireActivity throws when the fragment is not attached, and the
     * cast fails under any host other than VPUserProfileActivity.
     */
    val viewModelFactory get() = (requireActivity() as VPUserProfileActivity).viewModelFactory

    /**
     * Scoped to the activity, so other screens of the same activity that use activityViewModels
     * get this same instance and its profileListSource.
     */
    val viewModel: Lazy<VPUserProfileViewModel> = activityViewModels { viewModelFactory }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view itself; the
        // layout's root must be a ConstraintLayout or the cast throws.
        val root = inflater.inflate(R.layout.fragment_add_profile, container, false) as ConstraintLayout
        // Views are passed by position, so their order must match ProfileEditBinding's
        // constructor.
        binding = ProfileEditBinding(
            root,
            root.findViewById<DiscreteScrollView>(R.id.avatar_recycler),
            root.findViewById<Group>(R.id.is_child_profile_group),
            root.findViewById<MaterialSwitch>(R.id.child_switch),
            root.findViewById<TextView>(R.id.isChildTextView),
            root.findViewById<TextView>(R.id.profileInfoTextView),
            root.findViewById<TextView>(R.id.profileLoadAvatarMessage),
            root.findViewById<EditText>(R.id.profileNameEditText),
            root.findViewById<TextView>(R.id.profileNameErrorText),
            root.findViewById<ProgressBar>(R.id.progressBarSave),
            root.findViewById<Button>(R.id.saveProfileButton),
            root.findViewById<View>(R.id.separator_white_line),
        )
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAvatarRecyclerView(binding.avatarRecycler)
        // The fragment itself receives the carousel's scroll callbacks, handled by onScrollStart,
        // onScrollEnd and onScroll below.
        avatarRecyclerView.addScrollStateChangeListener(this)
        binding.profileNameEdit.addTextChangedListener(AddProfileTextWatcher(this))
        binding.saveButton.setOnClickListener(AddProfileClickListener(this, 1))

        val countryCode = CountryProvider.instance.getCurrentCountryCode()
        // The market check comes first. Where kids profiles are disabled, the switch group is
        // hidden and the adult limit is not applied, so with both conditions true the switch is
        // neither forced on nor locked.
        if (LocalizationCountryManager.hasKidsDisabled(countryCode)) {
            binding.childProfileGroup.visibility = View.GONE
        } else if (args.value.isMaxNumberOfAdultProfilesReached) {
            // No room for another adult profile: only a kids profile can be added.
            binding.childSwitch.isChecked = true
            // Disabled so the forced kids choice cannot be undone.
            binding.childSwitch.isEnabled = false
            binding.profileInfoText.visibility = View.VISIBLE
        }
        // Runs after the forced check above, so the label matches the switch's starting state.
        updateKidsText()

        // Bound to the view lifecycle, so it stops with the view. A null list is skipped and
        // leaves the loading message shown.
        viewModel.value.profileListSource.observe(viewLifecycleOwner) { avatars ->
            avatars?.let {
                showAvatars(it)
                binding.avatarMessageText.visibility = View.GONE
            }
        }
        // Refilters using the last loaded list; before any list has loaded, only the label
        // changes.
        binding.childSwitch.setOnCheckedChangeListener { _, _ ->
            viewModel.value.profileListSource.value?.let { showAvatars(it) }
            updateKidsText()
        }

        // Cancelled with the view's lifecycle scope if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            FetchAvatarsCoroutine(SessionState.deviceId, VPUserProfileRepository.SingletonHolder.getInstance()).run()
        }
    }

    override fun onStop() {
        super.onStop()
        job?.cancel()
    }

    /** Shows the avatars of the chosen profile type, starting at the first. */
    private fun showAvatars(avatars: ArrayList<VPProfileAvatarData>) {
        // The type is passed by enum name, "child" or "adult", following the switch.
        avatarPickerAdapter.updateAvatars(selectedProfileType().name, avatars)
        // Scrolls to the carousel position, nearest the current one, that shows the first avatar.
        avatarRecyclerView.scrollToPosition(infiniteScrollAdapter.getClosestPosition(0))
        // The new list may be empty, which must turn save off.
        updateSaveButtonState()
    }

    private fun selectedProfileType(): VPProfileType =
        if (binding.childSwitch.isChecked) VPProfileType.child else VPProfileType.adult

    private fun updateKidsText() {
        binding.childText.text = getString(
            if (binding.childSwitch.isChecked) StringResources.profiles_kids_switch_on else StringResources.profiles_kids_only_info
        )
    }

    /** Save is possible with a name and an avatar to pick. */
    fun updateSaveButtonState() {
        // Example: a name of only spaces keeps save off even with avatars loaded, and a non-blank
        // name with an empty avatar list keeps it off too.
        binding.saveButton.isEnabled =
            binding.profileNameEdit.text.isNotBlank() && avatarPickerAdapter.itemCount > 0
    }

    /** Creates the profile; run from the save click. */
    suspend fun createProfile(name: String, type: VPProfileType, avatarId: String, avatarUrl: String?) {
        // Suspends until SaveProfileCoroutine's invoke returns; the coroutine is given this
        // fragment.
        SaveProfileCoroutine(this, name, type, avatarId, avatarUrl)()
    }

    /** The profile was not created: save can be tried again after the error. */
    fun showSaveError() {
        binding.saveButton.isEnabled = true
        showErrorDialog()
    }

    override fun onScrollStart(currentItemHolder: RecyclerView.ViewHolder, adapterPosition: Int) {
        // activity is null once the fragment is detached, and then nothing is hidden.
        activity?.let { ActivityUtils.hideKeyboard(it) }
    }

    override fun onScrollEnd(currentItemHolder: RecyclerView.ViewHolder, adapterPosition: Int) {
        // Rechecked once the carousel settles on an avatar.
        updateSaveButtonState()
    }

    /**
     * Required by the scroll listener; nothing happens while the carousel is moving.
     */
    override fun onScroll(
        scrollPosition: Float,
        currentPosition: Int,
        newPosition: Int,
        currentHolder: RecyclerView.ViewHolder?,
        newCurrent: RecyclerView.ViewHolder?,
    ) {
    }
}
