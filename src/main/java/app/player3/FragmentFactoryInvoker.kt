/*
 * Creates an object chosen by kind. Kind 0 makes a PlaybackSurface from a PlayerFragment's
 * context, and any other kind returns an AddProfileFragment's view model factory.
 */
package app.player3

import androidx.fragment.app.Fragment
import com.bratebex.android.onboarding.view.profile.AddProfileFragment
import com.bratebex.android.vc2.player.PlayerFragment

class FragmentFactoryInvoker(val kind: Int, val fragment: Fragment) : () -> Any? {

    override fun invoke() = when(kind) {
        0 -> (fragment as PlayerFragment).run { PlaybackSurface(context) }
        else -> (fragment as AddProfileFragment).viewModelFactory
    }
}
