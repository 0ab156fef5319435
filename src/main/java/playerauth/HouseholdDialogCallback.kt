package playerauth

import android.content.DialogInterface
import com.bratebex.android.vc2.player.VPAuthorizeActivity

/**
 * Cancel listener of the household verification dialog shown on play: the activity handles the
 * cancel as any other dialog's (it finishes cancelled when it was started to authorize).
 */
class HouseholdDialogCallback(private val activity: VPAuthorizeActivity) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        activity.onCancel(dialog)
    }
}
