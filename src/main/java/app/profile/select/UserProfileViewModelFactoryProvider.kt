/*
 * Supplies the activity's view model factory on demand, reading the property at each call instead
 * of capturing it at construction.
 */
package app.profile.select

import androidx.lifecycle.ViewModelProvider
import com.bratebex.android.userprofile.view.VPUserProfileActivity

class UserProfileViewModelFactoryProvider(
    private val activity: VPUserProfileActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.viewModelFactory
}
