/*
 * Shows a login error as a Material alert dialog built from a parcelable model and forwards button
 * clicks to the host. onAttach casts the host context to the callback. onCreate reads the model
 * from saved state or from the arguments, and onSaveInstanceState stores it again so it survives
 * recreation. onCreateDialog and the click listener then read that model. The title, message and
 * each button appear only when their text is non-empty.
 */
package app.login

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.DialogFragment
import app.tracking2.ErrorTracker
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.bratebex.android.vc2.fragment.authentication.util.dialog.VPLoginErrorDialogModel
import com.bratebex.tracking.dto.VPTrackingErrorDto

class LoginErrorDialogFragment : DialogFragment() {
    /**
     * Null until onCreate reads it. onCreateDialog and the click listener unwrap it with !! and
     * throw if it is still null.
     */
    private var model: VPLoginErrorDialogModel? = null
    /**
     * Assigned in onAttach, which runs before any dialog button can be clicked.
     */
    private lateinit var callback: LoginErrorDialogCallback
    /**
     * One listener serves both buttons and tells them apart by the button id.
     */
    private val clickListener: DialogButtonListener = DialogButtonListener()

    interface LoginErrorDialogCallback {
        /**
         * Called when one of the [DialogButton]s is clicked.
         *
         * @param dialogModel The dialog model
         * @param button The [DialogButton] that was clicked.
         */
        fun onDialogButtonClicked(dialogModel: VPLoginErrorDialogModel, button: DialogButton)

        /**
         * Enum to indicate which button in the dialog was clicked.
         */
        enum class DialogButton {
            /**
             * The positive button was clicked.
             */
            OK,
            /**
             * The negative button was clicked.
             */
            ACTION
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The host context must implement the callback, or attaching fails with an
            // IllegalArgumentException that wraps the cast error.
            callback = context as LoginErrorDialogCallback
        } catch (e: ClassCastException) {
            throw IllegalArgumentException(
                ClassCastException(context.toString() + " must implement VPLoginErrorDialogFragmentCallback"),
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state wins, so a recreated dialog keeps the model it last saved, and the arguments
        // are used only on first creation. If both are null, the !! on the next line throws.
        var bundle: Bundle? = savedInstanceState
        if (bundle == null) {
            bundle = arguments
        }
        // This key must match the one written in onSaveInstanceState and the one used in the
        // arguments.
        model = bundle!!.getParcelable("LOGIN_ERROR_DIALOG_MODEL")
        // Tracked only on first creation, not again when the fragment is
        // recreated.
        if (model != null && savedInstanceState == null) {
            // Reported as a modal dialog error with an unknown login error id, and the model's
            // message is sent as the context.
            ErrorTracker.sendErrorEvent(
                title = model!!.title.orEmpty(),
                id = listOf(VPTrackingErrorDto.ErrorDisplayType.MODAL.type),
                type = VPTrackingErrorDto.ErrorIdType.LOGIN_ERROR_ID_UNKNOWN.type,
                context = model!!.message,
                errorMessages = listOf(VPTrackingErrorDto.ErrorServiceType.DIALOG.type),
            )
        }
        // Whether the dialog can be cancelled, for example by a back press, comes from the model.
        isCancelable = model!!.cancellable
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val model: VPLoginErrorDialogModel = model!!
        val builder: MaterialAlertDialogBuilder = MaterialAlertDialogBuilder(requireActivity())
        val title: String? = model.title
        // TextUtils.isEmpty treats null and empty alike. For example, an empty okText and a set
        // actionText give a dialog with only a negative button.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title)
        }
        val message: String? = model.message
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message)
        }
        val okText: String? = model.okText
        if (!TextUtils.isEmpty(okText)) {
            builder.setPositiveButton(okText, clickListener)
        }
        val actionText: String? = model.actionText
        if (!TextUtils.isEmpty(actionText)) {
            builder.setNegativeButton(actionText, clickListener)
        }
        return builder.create()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("LOGIN_ERROR_DIALOG_MODEL", model)
    }

    // === INNER CLASS === //
    private inner class DialogButtonListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            // Only the positive and negative buttons are mapped, and any other value is ignored.
            // No neutral button is ever added.
            when (which) {
                DialogInterface.BUTTON_POSITIVE -> {
                    callback.onDialogButtonClicked(model!!, LoginErrorDialogCallback.DialogButton.OK)
                }

                DialogInterface.BUTTON_NEGATIVE -> {
                    callback.onDialogButtonClicked(
                        model!!,
                        LoginErrorDialogCallback.DialogButton.ACTION,
                    )
                }

                else -> {}
            }
        }
    }

}
