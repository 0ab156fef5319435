/*
 * Wraps the select-profile content in the app theme and builds a new content lambda each time this
 * root composes.
 */
package app.profile.select

import androidx.compose.runtime.Composable
import app.theme.AppTheme
import com.bratebex.android.userprofile.view.VPSelectProfileFragment

class SelectProfileRootLambda(private val fragment: VPSelectProfileFragment) : @Composable () -> Unit {
    @Composable
    override fun invoke() = AppTheme {
        SelectProfileContentLambda(fragment).invoke()
    }
}
