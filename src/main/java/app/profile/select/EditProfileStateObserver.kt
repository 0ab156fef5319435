/*
 * Drives the edit screen from the view model's profile state. Loading shows the progress bar and
 * disables the retry and avatar buttons, Failure opens the error dialog, and Successful shows a
 * confirmation snackbar and then leaves the screen. On success the edited flag accumulates across
 * emissions; once it is set, the page and section caches are cleared and the language picked for
 * the current country and the returned language code is applied. finishAfterAction then chooses
 * between restarting from the start activity, finishing the activity, or navigating up.
 */
package app.profile.select

import android.app.Activity
import android.view.View
import androidx.navigation.fragment.findNavController
import app.cast.provider.VPUserProfileViewModel.ProfileState
import app.constants2.LocaleManager
import app.country.CountryProvider
import app.resources2.StringResources
import app.resources.ResourceIds.LayoutIds
import app.resources.ResourceIds.ViewIds
import com.google.android.material.snackbar.Snackbar
import com.bratebex.android.userprofile.view.VPEditProfileFragment
import com.bratebex.android.vc2.activity.VPStartActivity
import com.bratebex.network.features.localizationcountry.manager.LocalizationCountryManager
import app.pagecache.PageCache
import app.pagecache.SectionManager

class EditProfileStateObserver(private val fragment: VPEditProfileFragment) : (ProfileState) -> Unit {
    override fun invoke(editProfileState: ProfileState) {
        // Sets the progress visibility up front for every state, so any state other than Loading
        // hides the bar.
        fragment.binding.optionsProgress.visibility = if (editProfileState == ProfileState.Loading) View.VISIBLE else View.GONE
        when (editProfileState) {
            is ProfileState.Loading -> {
                fragment.binding.optionsProgress.visibility = View.VISIBLE
                fragment.binding.retryButton.isEnabled = false
                fragment.binding.avatarButton.isEnabled = false
            }
            is ProfileState.Failure -> {
                fragment.showErrorDialog()
            }
            is ProfileState.Successful -> {
                // The flag is or-ed, so a later success without a selection change cannot clear an
                // earlier edit.
                fragment.viewModel.isProfileEdited =
                    fragment.viewModel.isProfileEdited || editProfileState.isSelectedProfileChanged
                // Image of the avatar the picker currently shows, mapped from the wrapping adapter's
                // position.
                val avatarUrl = fragment.avatarPickerAdapter.getAvatar(
                    fragment.infiniteScrollAdapter.getRealPosition(
                        fragment.avatarRecyclerView.currentItem
                    )
                ).url
                val activity: Activity? = fragment.activity
                // No snackbar is shown if the activity is gone or has no snackbar anchor view.
                val parent = activity?.findViewById<View>(ViewIds.profiles_snackbar)
                parent?.let {
                    val snackbar = Snackbar.make(it, "", Snackbar.LENGTH_LONG)
                    showProfileSnackbar(
                        snackbar,
                        LayoutIds.profiles_snack_bar_custom_layout,
                        "${fragment.getString(StringResources.profiles_snack_edit)} ${fragment.profileName.value}",
                        avatarUrl
                    )
                    snackbar.show()
                }
                val country = CountryProvider.instance.getCurrentCountryCode()
                // May return null, in which case the app language is left unchanged.
                val locale = LocalizationCountryManager.getLanguageToUse(country, editProfileState.languageCode)
                // Cache clearing and the language switch happen only after an edit, and always
                // before navigating.
                if (fragment.viewModel.isProfileEdited) {
                    PageCache.clearCache()
                    SectionManager.clearSections()
                    locale?.let {
                        LocaleManager.setAppLanguage(it)
                    }
                }
                if (fragment.navigationArgs.finishAfterAction) {
                    if (fragment.viewModel.isProfileEdited) {
                        // After an edit a new start activity is launched with the flag true; this
                        // fragment's activity is not finished here.
                        fragment.startActivity(
                            VPStartActivity.newIntent(
                                fragment.requireContext(),
                                true
                            )
                        )
                    } else {
                        fragment.activity?.finish()
                    }
                } else {
                    fragment.findNavController().navigateUp()
                }
            }
        }
    }
}
