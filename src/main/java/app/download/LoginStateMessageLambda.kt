package app.download

import android.content.DialogInterface

/**
 * Button listener of the dialog shown when a download is opened while casting: either button only
 * closes the dialog, so nothing plays on the device.
 */
class LoginStateMessageLambda : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
