/*
 * Replaces the cast controller dialog with a one-button Material alert that shows a title and
 * message. The optional dialogCallback hears onShown when the dialog is built and onDismissed when
 * the fragment is dismissed, so it must be set before the dialog is created to receive both.
 */
package com.bratebex.android.chromecast

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.mediarouter.app.MediaRouteControllerDialogFragment
import app.resources2.StringResources
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class VPDtgMediaRouteControllerDialogFragment : MediaRouteControllerDialogFragment(), DialogInterface.OnClickListener {
    var dialogCallback: VPMediaRouteDialogFactory.DtgDialogCallback? = null

    override fun onClick(dialog: DialogInterface, which: Int) {
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(StringResources.chromecast_dtg_dialog_title))
            .setMessage(getString(StringResources.chromecast_dtg_dialog_message))
            .setPositiveButton(getString(StringResources.ok_text), this)
            .create()

        // Touching outside does not close the dialog, and back-press cancel goes to the fragment,
        // so the dialog closes only by OK or back press.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnCancelListener(this)

        dialogCallback?.onShown()

        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dialogCallback?.onDismissed()
    }
}
