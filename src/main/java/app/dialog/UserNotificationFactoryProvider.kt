/*
 * Supplies a ViewModelProvider.Factory by calling createFactory on the activity's
 * viewModelFactoryLookup, passing that activity, on every invoke.
 */
package app.dialog

import androidx.lifecycle.ViewModelProvider
import com.bratebex.android.vc2.dialog.VPUserNotificationDialogActivity

class UserNotificationFactoryProvider(val activity: VPUserNotificationDialogActivity): () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        val factory = activity.viewModelFactoryLookup
        return factory.createFactory(activity)
    }
}
