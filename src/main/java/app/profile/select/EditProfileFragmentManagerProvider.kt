/*
 * Supplies the edit fragment's parent fragment manager. It reads the manager at each call, and the
 * call throws if the fragment is not attached at that moment.
 */
package app.profile.select

import androidx.fragment.app.FragmentManager
import com.bratebex.android.userprofile.view.VPEditProfileFragment

class EditProfileFragmentManagerProvider(private val fragment: VPEditProfileFragment) : () -> FragmentManager {
    override fun invoke(): FragmentManager = fragment.parentFragmentManager
}
