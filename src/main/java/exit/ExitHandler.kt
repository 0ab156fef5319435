package exit

import actions.DisplayMode
import actions.ExitAction
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

/**
 * Runs an exit asked for from a fragment. An overlay dialog is dismissed first; CLOSE_APP then
 * finishes the hosting activity, as the dialog's exit button does.
 */
fun Fragment.handleExit(action: ExitAction, mode: DisplayMode) {
    if (mode == DisplayMode.OVERLAY && this is DialogFragment) {
        dismissAllowingStateLoss()
    }
    when (action) {
        ExitAction.CLOSE_APP -> requireActivity().finish()
    }
}
