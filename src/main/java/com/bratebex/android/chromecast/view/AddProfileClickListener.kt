/*
 * Handles a click for one of two owners, chosen by kind: kind 0 goes to the cast mini controller's
 * play/pause handler, and any other kind submits the add-profile form. For the form it hides any
 * earlier name error and checks the trimmed name. It then picks child or adult from the switch and
 * the avatar under the carousel, and starts profile creation in a coroutine on the main
 * dispatcher.
 */
package com.bratebex.android.chromecast.view

import android.view.View
import com.bratebex.android.userprofile.view.VPAddProfileFragment
import com.bratebex.network.features.profile.VPProfileType
import com.bratebex.networkV2.api.dto.login.userprofile.VPProfileAvatarData
import app.resources2.StringResources
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AddProfileClickListener(val target:Any, val kind:Int) : View.OnClickListener {
public override fun onClick(view: View) {
when(kind) {    0 -> VPCastMiniControllerLayout.onControlClick(target as VPCastMiniControllerLayout, view)
    else -> {
        with (target as VPAddProfileFragment) {
             (binding.profileNameError).setVisibility(View.GONE)
             // An empty field does nothing and leaves the error hidden. A field of only spaces
             // passes this check, but it trims to an empty string, which fails the pattern and
             // shows the error.
             if (binding.profileNameEdit.getText().length > 0) {
                  val currentProfileName: String = (binding.profileNameEdit.getText().toString()).trim()
                  // 1 to 15 letters, digits, Latin-1 letters, whitespace or ?!'@&+-
                  var pattern: Pattern = Pattern.compile("^[0-9A-Za-z\\u00C0-\\u00FF\\s\\?!'@&+-]{1,15}$")
                  if (pattern.matcher(currentProfileName).matches()) {
                       val profileType: VPProfileType
                       if (binding.childSwitch.isChecked()) {
                            profileType = VPProfileType.child
                       } else {
                            profileType = VPProfileType.adult
                       }
                       // The carousel scrolls without end, so its current item is mapped back to a
                       // real adapter position before the avatar is read.
                       val avatar: VPProfileAvatarData = avatarPickerAdapter.getAvatar(infiniteScrollAdapter.getRealPosition(avatarRecyclerView.currentItem))
                       val avatarId: String? = avatar.id
                       // An avatar without an id starts nothing and shows no error.
                       if (avatarId != null) {
                            val avatarImageUrl: String? = avatar.url
                            // Any earlier creation job is cancelled before the new one is stored,
                            // so a later tap replaces the earlier run.
                            job?.cancel()
                            job = CoroutineScope(Dispatchers.Main).launch {
                                 createProfile(currentProfileName, profileType, avatarId, avatarImageUrl)
                            }
                       }
                  } else {
                       (binding.profileNameError).setText(getString(StringResources.profiles_create_name_invalid_characters))
                       (binding.profileNameError).setVisibility(View.VISIBLE)
                  }
             }
        }    }
}
}
}
