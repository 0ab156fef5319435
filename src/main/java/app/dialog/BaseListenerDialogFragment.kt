/*
 * Holds optional click and cancel listeners for dialog fragments and fills any left unset from the
 * host context when that context implements the matching interface. Only the cancel listener is
 * attached to the dialog here.
 */
package app.dialog

import android.content.Context
import android.content.DialogInterface
import androidx.fragment.app.DialogFragment

abstract class BaseListenerDialogFragment : DialogFragment() {
    var clickListener: DialogInterface.OnClickListener? = null
        get() = field
        set(v) {
            field = v
        }
    var cancelListener: DialogInterface.OnCancelListener? = null
        get() = field
        set(v) {
            field = v
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A listener assigned before attach takes precedence; the as? cast leaves the field null
        // when the host lacks the interface.
        if (clickListener == null) {
            clickListener = context as? DialogInterface.OnClickListener
        }
        if (cancelListener == null) {
            cancelListener = context as? DialogInterface.OnCancelListener
        }
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so a cancel listener set after onStart only reaches the dialog
        // on the next start.
        dialog?.also { dlg ->
            val cl = cancelListener
            if (cl != null) {
                dlg.setOnCancelListener(cl)
            }
        }
    }

    enum class DialogKind {
        CONCURRENT_STREAM, DELETE_DOWNLOAD, UNSPECIFIED, KILL_SWITCH, DISMISSABLE, TVOD, CONSENT
    }
}
