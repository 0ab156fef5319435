/*
 * Builds its view binding by hand, with the options subtree in its own ProfileSettingsBinding. It
 * then fills the name field and wires the save, delete and retry buttons, the name field's editor
 * and focus listeners, and the avatar carousel. Four LiveData sources drive the screen: the avatar
 * list, the one-shot edit state events, pendingEvent from the delete dialog, and the profile's
 * settings state, which switches between spinner, retry button and options. The option switches
 * are set from the navigation arguments, and the language row appears only in markets with several
 * languages. Any delete still held in job is cancelled when the fragment stops.
 */
package com.bratebex.android.userprofile.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.cast.provider.VPUserProfileViewModel
import app.country.CountryProvider
import app.databinding2.FragmentEditProfileBinding
import app.databinding2.ProfileSettingsBinding
import app.language.LanguageLabel
import app.logging2.AppLog
import app.profile.select.AvatarPickerBaseFragment
import app.profile.select.EditProfileEditorActionListener
import app.profile.select.EditProfileFocusChangeListener
import app.profile.select.EditProfileFragmentArgs
import app.profile.select.EditProfileListObserver
import app.profile.select.EditProfileStateObserver
import app.profiles.FetchAvatarsCoroutine
import app.profiles.VPUserProfileRepository
import app.resources2.StringResources
import app.session2.SessionState
import app.ui2.ActivityUtils
import com.bratebex.android.R
import com.bratebex.android.search.ui.SearchFlowObserver
import com.bratebex.network.features.localizationcountry.manager.LocalizationCountryManager
import com.bratebex.network.features.localizationcountry.models.LanguageModel
import com.bratebex.network.features.profile.VPProfileType
import com.bratebex.network.repository.ContentRepository
import com.google.android.material.materialswitch.MaterialSwitch
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import product.ui.DownloadButtonClickListener
import product.ui.ProfileDeleteClickListener
import product.ui.ProfileSaveClickListener
import usersettings.UserSettingsViewModel
import java.lang.ref.WeakReference

/**
 * Edits a profile (the one in the navigation arguments): name, avatar, kids profile, age limit,
 * language, and the profile's settings (autoplay of the next episode, idle timer). Saving posts the
 * change to the view model, whose state EditProfileStateObserver follows; deleting asks first
 * (VPDeleteProfileAlertDialogFragment) and then runs DeleteProfileCoroutine.
 */
class VPEditProfileFragment : AvatarPickerBaseFragment() {

    lateinit var contentRepository: ContentRepository

    /**
     * Assigned in onCreateView; its loadAvatarBinding is the options binding built there.
     */
    lateinit var binding: FragmentEditProfileBinding

    /** The running delete, cancelled when another one starts. */
    var job: Job? = null

    /**
     * Read on each use. It throws when the fragment is detached, and the cast fails under any host
     * other than VPUserProfileActivity.
     */
    val viewModelFactory get() = (requireActivity() as VPUserProfileActivity).viewModelFactory

    /**
     * Activity scoped, so it is shared with the delete dialog.
     */
    val viewModel: VPUserProfileViewModel by activityViewModels { viewModelFactory }

    /** The profile's own settings. */
    val userSettingsViewModel: UserSettingsViewModel by viewModels { viewModelFactory }

    /**
     * Read lazily on first use. Every argument getter below goes through it, so none may be read
     * before the fragment has its arguments.
     */
    val navigationArgs: EditProfileFragmentArgs by navArgs()

    val profileGuid: String get() = navigationArgs.profileId

    /** The profile's type before this edit. */
    val profileType: VPProfileType get() = navigationArgs.profileType

    val profileName: Lazy<String> = lazy { navigationArgs.profileName }

    /**
     * Taken from the argument avatarId, as an Int.
     */
    val selectedAvatarIndex: Lazy<Int> = lazy { navigationArgs.avatarId }

    /** The profile's language, shown when the market has languages to choose from. */
    internal var languageLabel: LanguageLabel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the view; the layout's root must
        // be a ConstraintLayout or the cast throws.
        val root = inflater.inflate(R.layout.fragment_edit_profile, container, false) as ConstraintLayout
        // The option views are looked up inside this container, not in the whole root.
        val options = root.findViewById<ConstraintLayout>(R.id.edit_profile_options)
        // Passed by position, so the order must match ProfileSettingsBinding's constructor.
        val optionsBinding = ProfileSettingsBinding(
            options,
            options.findViewById<TextView>(R.id.ageRestrictInfoTextView),
            options.findViewById<TextView>(R.id.ageRestrictSwitchInfoTextView),
            options.findViewById<LinearLayout>(R.id.edit_profile_fragment_change_language_container),
            options.findViewById<TextView>(R.id.edit_profile_fragment_change_language_title_tv),
            options.findViewById<TextView>(R.id.edit_profile_fragment_current_language_title_tv),
            options.findViewById<TextView>(R.id.idleTimerSettingDesc),
            options.findViewById<MaterialSwitch>(R.id.idleTimerSettingSwitchView),
            options.findViewById<TextView>(R.id.idleTimerSettingTitle),
            options.findViewById<MaterialSwitch>(R.id.isAgeRestrictSwitchView),
            options.findViewById<Group>(R.id.is_child_profile_group),
            options.findViewById<MaterialSwitch>(R.id.isChildSwitchView),
            options.findViewById<TextView>(R.id.isChildTextView),
            options.findViewById<LinearLayout>(R.id.profile_age_restriction_view_container),
            options.findViewById<TextView>(R.id.profileInfoTextView),
            options.findViewById<LinearLayout>(R.id.profileOptionsContainer),
            options.findViewById<TextView>(R.id.pushNextEpisodeSettingDesc),
            options.findViewById<MaterialSwitch>(R.id.pushNextEpisodeSettingSwitchView),
        )
        // Also passed by position. The options binding goes in as one argument and is read back
        // below as loadAvatarBinding.
        binding = FragmentEditProfileBinding(
            root,
            root.findViewById<Button>(R.id.saveProfileButton),
            root.findViewById<TextView>(R.id.deleteProfileButton),
            root.findViewById<ContentLoadingProgressBar>(R.id.profile_edit_loading_spinner),
            root.findViewById<ScrollView>(R.id.profile_edit_scroll_view),
            root.findViewById<Group>(R.id.profile_error_views),
            root.findViewById<TextView>(R.id.profile_edit_view),
            root.findViewById<EditText>(R.id.profileNameEditText),
            root.findViewById<TextView>(R.id.profile_error_message),
            optionsBinding,
            root.findViewById<Button>(R.id.text_edit_profile),
            root.findViewById<ProgressBar>(R.id.profileNameErrorText),
            root.findViewById<ProgressBar>(R.id.progressBarSave),
            root.findViewById<Button>(R.id.profile_retry_button),
        )
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The carousel is found in the view rather than taken from the binding.
        setupAvatarRecyclerView(view.findViewById(R.id.avatar_recycler))
        // The fragment itself receives the carousel's scroll callbacks, handled below.
        avatarRecyclerView.addScrollStateChangeListener(this)

        // Starts from the name in the arguments.
        binding.nameEditText.setText(profileName.value)
        binding.nameEditText.setOnEditorActionListener(EditProfileEditorActionListener(this))
        binding.nameEditText.onFocusChangeListener = EditProfileFocusChangeListener(this)
        binding.avatarButton.setOnClickListener(ProfileSaveClickListener(this, 1))
        binding.deleteProfileText.setOnClickListener(ProfileDeleteClickListener(this, 1))
        binding.retryButton.setOnClickListener(DownloadButtonClickListener(this, 1))

        val options = binding.loadAvatarBinding
        val countryCode = CountryProvider.instance.getCurrentCountryCode()
        // Unlike the add screen, there is no else branch here; the adult limit is applied in
        // updateViews instead.
        if (LocalizationCountryManager.hasKidsDisabled(countryCode)) {
            options.isChildProfileGroup.visibility = View.GONE
        }
        // The label keeps only weak references, so it does not hold the views after they are
        // destroyed; get() on them may then return null.
        languageLabel = LanguageLabel().apply {
            parentRef = WeakReference(options.editProfileFragmentChangeLanguageContainer)
            labelRef = WeakReference(options.editProfileFragmentCurrentLanguageTitleTv)
        }
        // The language row is for markets with more than one language to choose from.
        LocalizationCountryManager.getSupportedLanguages(countryCode).takeIf { it.size > 1 }?.let { setCurrentLanguage(it) }

        viewModel.profileListSource.observe(viewLifecycleOwner, EditProfileListObserver(this))
        val stateObserver = EditProfileStateObserver(this)
        // LiveData redelivers its last value to a new observer, for example when the view is
        // recreated. The flag is set before handling, so each event is acted on only once.
        viewModel.editProfileState.observe(viewLifecycleOwner) { event ->
            if (!event.hasBeenHandled) {
                event.hasBeenHandled = true
                stateObserver(event.content)
            }
        }
        viewModel.pendingEvent.observe(viewLifecycleOwner, SearchFlowObserver(this, 1))

        userSettingsViewModel.uiState.observe(viewLifecycleOwner) { state -> showUserSettings(state) }
        // The settings are requested for this profile's id after the observer is in place.
        userSettingsViewModel.requestUserSettings(profileGuid)

        // Cancelled with the view's lifecycle scope if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            FetchAvatarsCoroutine(SessionState.deviceId, VPUserProfileRepository.SingletonHolder.getInstance()).run()
        }
    }

    override fun onStop() {
        super.onStop()
        // job is null when no delete has started.
        job?.cancel()
    }

    /** Sets the option switches from the profile as it is, once the avatars are there. */
    fun updateViews() {
        val options = binding.loadAvatarBinding
        // Taken from the type in the arguments, not from the switch, so each call resets a switch
        // the user has moved.
        val isChild = profileType == VPProfileType.child
        options.isChildSwitchView.isChecked = isChild
        options.isChildTextView.text = getString(
            if (isChild) StringResources.profiles_kids_switch_on else StringResources.profiles_kids_only_info
        )
        // A kids profile cannot become an adult one while the account has as many adult profiles
        // as it may.
        options.isChildSwitchView.isEnabled = !(isChild && navigationArgs.isMaxNumberOfAdultProfilesReached)
        // Set before setAgeRating, which reads this switch to pick its wording.
        options.isAgeRestrictSwitchView.isChecked = navigationArgs.isAgeRestricted
        // Like the kids switch, the rating follows the type from the arguments.
        setAgeRating(if (isChild) "7+" else "15+")
    }

    /** Shows the age limit the age restriction switch applies ("7+" for kids, else "15+"). */
    fun setAgeRating(ageRating: String) {
        val options = binding.loadAvatarBinding
        // The switch state picks the wording: on gives the hide text, off the info text. Either
        // one is formatted with the rating, for example "15+" for an adult profile.
        val format = if (options.isAgeRestrictSwitchView.isChecked) {
            StringResources.profiles_age_restrict_switch_hide
        } else {
            StringResources.profiles_age_restrict_switch_info
        }
        // String.format uses the default locale, and the resource needs a placeholder for the
        // rating to appear.
        options.ageRestrictSwitchInfoTextView.text = String.format(getString(format), ageRating)
    }

    /** Shows the profile's language, or the market's default one when the profile has none. */
    private fun setCurrentLanguage(languages: List<LanguageModel>) {
        // Does nothing while languageLabel is null, that is, before onViewCreated has built it.
        languageLabel?.let { label ->
            val defaultLang = languages.find { it.isDefaultLanguage }
            val profileLang = navigationArgs.language
            AppLog.warn("setCurrentLanguage() called with: defaultLanguage = [$defaultLang], profileLanguage = [$profileLang]", null)
            // The profile's language wins; without it the market default is used, and with
            // neither, null is passed.
            label.setLanguageName(profileLang ?: defaultLang?.languageCode)
        }
        // The row is shown only from here, which onViewCreated calls only when the market has more
        // than one language.
        languageLabel?.parentRef?.get()?.visibility = View.VISIBLE
    }

    private fun showUserSettings(state: UserSettingsViewModel.UiState) {
        val options = binding.loadAvatarBinding
        // Loading and error states are compared by equality, while the success state is matched by
        // type because it carries the settings.
        binding.loadingProgress.visibility = if (state == UserSettingsViewModel.UiState.LoadingState) View.VISIBLE else View.GONE
        binding.retryButton.visibility = if (state == UserSettingsViewModel.UiState.ErrorState) View.VISIBLE else View.GONE
        // Example: LoadingState shows only the spinner and ErrorState only the retry button; any
        // state other than these and SuccessfulLoad hides all three.
        options.profileOptionsContainer.visibility =
            if (state is UserSettingsViewModel.UiState.SuccessfulLoad) View.VISIBLE else View.GONE
        if (state is UserSettingsViewModel.UiState.SuccessfulLoad) {
            // The switches are set only on a successful load and otherwise keep their last values.
            options.pushNextEpisodeSettingSwitchView.isChecked = state.userSettings.pushNextEpisodeEnabled
            options.idleTimerSettingSwitchView.isChecked = state.userSettings.idleTimerEnabled
        }
    }

    override fun onScrollStart(currentItemHolder: RecyclerView.ViewHolder, adapterPosition: Int) {
        // activity is null once the fragment is detached, and then nothing is hidden.
        activity?.let { ActivityUtils.hideKeyboard(it) }
    }

    /**
     * Scroll end does nothing on this screen.
     */
    override fun onScrollEnd(currentItemHolder: RecyclerView.ViewHolder, adapterPosition: Int) {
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
