/*
 * Handles clicks for two kinds of dialog, chosen by type. Type 0 on the profile editor records a
 * delete event and opens the delete confirmation, and any other type dismisses a list selector.
 */
package app.onboarding.profile

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import app.clicks.ListSelectorFragment
import app.resources2.StringResources
import app.onboarding.tracking.TrackDeleteProfile
import app.onboarding.tracking.TrackingScopeHolder
import com.bratebex.android.onboarding.view.PostSignupActivity
import com.bratebex.android.onboarding.view.profile.EditProfileFragment
import kotlinx.coroutines.launch

class DialogClickListener(val fragment: DialogFragment, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // type 0: delete action of the edit profile screen, otherwise closes the dialog
        when(type) {
            0 -> {
                // The cast throws ClassCastException if type 0 is paired with anything but
                // EditProfileFragment; other types likewise need a ListSelectorFragment.
                val editProfileFragment = fragment as EditProfileFragment
                val trackingText = editProfileFragment.resources.getString(StringResources.profiles_delete_text)
                TrackingScopeHolder.scope.launch { TrackDeleteProfile(trackingText).track() }
                // The flag is true only when PostSignupActivity hosts the editor. Navigation does
                // not wait for the tracking coroutine.
                val directions = EditToDeleteAction(editProfileFragment.profileName.value, editProfileFragment.activity is PostSignupActivity)
                editProfileFragment.findNavController().navigate(directions)
            }
            else -> (fragment as ListSelectorFragment).dismiss()
        }
    }
}
