/*
 * Keeps the fragment's rememberProfile flag equal to the switch state, writing it on every checked
 * change.
 */
package app.profile.select

import android.widget.CompoundButton
import com.bratebex.android.userprofile.view.VPSelectProfileFragment

class ProfileCheckedListener(private val fragment: VPSelectProfileFragment)
    : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        fragment.rememberProfile = isChecked
    }
}
