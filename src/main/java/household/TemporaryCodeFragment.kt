/*
 * Hosts the temporary code flow as a full-height bottom sheet whose Compose content is
 * TemporaryCodeScreen. On attach, a host that implements Callback is kept as the verified handler.
 * Otherwise an error is logged and callback stays null. The screen gets the code's validity from
 * the arguments and the signed-in user's masked e-mail. Destroying the sheet under one specific
 * tag also finishes its activity.
 */
package household

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.fragment.compose.content
import app.logging2.AppLog
import app.profile5.UserSession
import app.theme.AppTheme

class TemporaryCodeFragment : InjectableBottomSheetFragment() {
    /**
     * Assigned only in onAttach; the private setter keeps other code from replacing it.
     */
    var callback: Callback? = null
        private set

    interface Callback {
        fun onVerified()
    }

    @Composable
    private fun ContentView() {
        val allowedValidity =
            remember {
                // The fallback of 14 applies only when there is no arguments bundle at all; a
                // bundle without this key makes getInt return 0.
                arguments?.getInt("TemporaryCodeAllowedValidity") ?: 14
            }
        val userName =
            remember {
                // A missing session or user name yields an empty string instead of a null.
                UserSession.instance?.copyUserData()?.userName?.maskEmail() ?: ""
            }
        AppTheme {
            // Keyed on the fragment, so the same action object survives recompositions.
            val handleTemporaryCodeVerifiedAction =
                remember(
                    this,
                ) {
                    TemporaryCodeSuccessAction(this)
                }
            val dismissDialogAction =
                remember(
                    this,
                ) {
                    DismissDialogAction(this)
                }
            TemporaryCodeScreen(
                temporaryCodeViaEmailHours = allowedValidity,
                email = userName,
                onTemporaryCodeVerified = handleTemporaryCodeVerifiedAction as () -> Unit,
                onDismissRequest = dismissDialogAction as () -> Unit,
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Callback) {
            callback = context
        } else {
            AppLog.errorTagged(TAG, "No handler after temporary code is verified", null)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The listener waits until the dialog is shown, when the sheet view exists, to force full
        // height and the expanded state.
        dialog.setOnShowListener(BottomSheetShowListener(dialog))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        content {
            ContentView()
        }

    override fun onDestroy() {
        super.onDestroy()
        // Only an instance added under this tag ends its activity; with any other tag, only the
        // sheet goes away.
        if (tag == "TemporaryCodePlayBottomSheet") {
            activity?.finish()
        }
    }

    companion object {
        private const val TAG = "TemporaryCodeFragment"
    }
}
