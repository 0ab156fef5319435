/*
 * Validates and saves the profile editor's form when Save is tapped. It logs the tap, clears any
 * old error, checks the trimmed name, then reads the child switch, the current avatar and the
 * age-restriction switch before it starts the fragment's save coroutine.
 */
package app.onboarding.profile

import android.view.View
import app.onboarding.tracking.TrackSaveProfile
import app.onboarding.tracking.TrackingScopeHolder
import app.resources2.StringResources
import app.ui2.setGone
import app.ui2.setVisible
import com.bratebex.android.onboarding.view.profile.EditProfileFragment
import com.bratebex.network.features.profile.VPProfileType
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EditProfileSaveClickListener(val fragment: EditProfileFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val trackingText = fragment.resources.getString(StringResources.profile_save_text)
        TrackingScopeHolder.scope.launch { TrackSaveProfile(trackingText).track() }

        fragment.binding.loadAvatarText.setGone()

        // An empty name field stops here, after tracking and hiding the error, and shows no
        // message.
        if (fragment.binding.infoEditText.text.isNotEmpty()) {
            val name = fragment.binding.infoEditText.text.toString().trim()
            // After trimming, the name may hold 1 to 15 characters: digits, ASCII letters,
            // U+00C0–U+00FF, whitespace and ? ! ' @ & + -. For example "Anna Maria" passes, and
            // "Anna_1" fails on the underscore.
            val pattern = Pattern.compile("^[0-9A-Za-z\\u00C0-\\u00FF\\s\\?!'@&+-]{1,15}$")

            if (!pattern.matcher(name).matches()) {
                fragment.binding.loadAvatarText.text = fragment.getString(StringResources.profiles_create_name_invalid_characters)
                fragment.binding.loadAvatarText.setVisible()
                return
            }

            val profileType = if (fragment.binding.childProfileSwitch.isChecked) VPProfileType.child else VPProfileType.adult

            val adapter = fragment.avatarPickerAdapter
            val scroller = fragment.avatarRecyclerView
            val avatar = adapter.getAvatar(fragment.infiniteScrollAdapter.getRealPosition(scroller.currentItem))
            val avatarId = avatar.id
            // If the avatar id is null, the click ends without saving and without any message.
            if (avatarId != null) {
                val avatarUrl = avatar.url

                val isAgeRestricted = fragment.binding.imageCloseSwitch.isChecked

                // The previous job is cancelled first, so repeated taps leave only the latest save
                // running.
                fragment.job?.cancel(null)
                fragment.job = CoroutineScope(Dispatchers.Main).launch {
                    fragment.saveProfileCoroutine(name, profileType, avatarId, isAgeRestricted, avatarUrl)
                }
            }
        }
    }
}
