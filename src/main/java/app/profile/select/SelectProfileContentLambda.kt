/*
 * Composable body of the select-profile screen. It hosts a view binding and re-applies the profile
 * info from the view model to that binding when the observed value changes.
 */
package app.profile.select

import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.viewinterop.AndroidViewBinding
import com.bratebex.android.userprofile.view.VPSelectProfileFragment

class SelectProfileContentLambda(
    private val fragment: VPSelectProfileFragment
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val viewModel = fragment.profileViewModelState
        val profilesState = viewModel.userProfileInfo.observeAsState()

        AndroidViewBinding(
            factory = remember(fragment) {
                SelectProfileBinding(fragment)
            },
            update = remember(profilesState, fragment) {
                {
                    // Runs with the inflated binding as receiver. The profile value may be null
                    // before the first emission.
                    fragment.updateProfileView(this, profiles = profilesState.value)
                }
            }
        )
    }
}
