/*
 * Supplies the dialog fragment's userProfileViewModelFactory when invoked, reading the property at
 * call time rather than at construction.
 */
package app.onboarding.profile

import androidx.lifecycle.ViewModelProvider
import com.bratebex.android.onboarding.view.profile.DeleteProfileDialogFragment

class DeleteProfileFactoryProvider(private val fragment: DeleteProfileDialogFragment) :
    Function0<ViewModelProvider.Factory> {
    override operator fun invoke(): ViewModelProvider.Factory {
        return fragment.userProfileViewModelFactory
    }
}
