package com.bratebex.android.chromecast

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.mediarouter.app.MediaRouteChooserDialogFragment
import app.resources2.StringResources
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Shown instead of the usual cast device chooser (see [VPMediaRouteDialogFactory.useDtgDialog]);
 * like [VPDtgMediaRouteControllerDialogFragment] it offers only an OK button and reports its shown
 * and dismissed points to dialogCallback.
 */
class VPDtgMediaRouteChooserDialogFragment : MediaRouteChooserDialogFragment(), DialogInterface.OnClickListener {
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

        // Outside taps are ignored; OK or back must be used to close it.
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
