/*
 * Displays an ErrorUiModel from navigation arguments in a data-bound dialog and reports each
 * outcome to an optional ErrorDialogListener, keyed by the model's error type. Retry and dismiss
 * come in through ErrorDialogActions from the layout, and back presses come through a custom
 * Dialog. Each of these dismisses the dialog at once before telling the listener. onStart reports
 * onShown, and onCreateView sends an error event to ErrorTracker.
 */
package com.bratebex.android.features.launcher

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import com.bratebex.features.error.ErrorUiModel
import com.bratebex.tracking.dto.VPTrackingErrorDto
import databinding.ErrorDialogBinding
import errordialog.ErrorDialogActions
import errordialog.ErrorDialogFragmentArgs
import app.tracking2.ErrorTracker

class ErrorDialogFragment : DialogFragment(), ErrorDialogActions {

    private val args: ErrorDialogFragmentArgs by navArgs()
    val errorUiModel: ErrorUiModel by lazy { args.errorUiModel }
    /**
     * Null when no listener was passed, in which case every callback is skipped.
     */
    private val listener: ErrorDialogListener? by lazy { args.listener }

    override fun onRetry() {
        dismissNow()
        listener?.onRetry(errorUiModel.type)
    }

    override fun onDismissed() {
        dismissNow()
        listener?.onDismissed(errorUiModel.type)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: ErrorDialogBinding = ErrorDialogBinding.inflate(inflater, container, false)

        binding.errorUiModel = errorUiModel
        // Lets the layout reach onRetry and onDismissed on this fragment.
        binding.listener = this

        // A missing title or message is sent as an empty string.
        ErrorTracker.sendErrorEvent(
            errorUiModel.title.orEmpty(),
            listOf(VPTrackingErrorDto.ErrorDisplayType.MODAL.type),
            VPTrackingErrorDto.ErrorIdType.GENERIC_ERROR_ID_UNKNOWN.type,
            errorUiModel.message?.toString().orEmpty(),
            listOf(VPTrackingErrorDto.ErrorServiceType.DIALOG.type))

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so one dialog can report onShown more than once.
        listener?.onShown(errorUiModel.type)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        object : Dialog(requireContext(), theme) {
            override fun onBackPressed() {
                dismissNow()
                listener?.onCancelled(errorUiModel.type)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NORMAL, android.R.style.Widget_Material_Light)
    }
}
