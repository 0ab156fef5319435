package product.ui

import android.view.View

public class SecondDownloadClickListener(
    @JvmField public val dialog: DownloadDialogFragment
) : View.OnClickListener {

    /**
     * The listener gets the secondary choice before the dialog closes.
     */
    public override fun onClick(view: View?) {
        dialog.downloadListener.onSecondaryOptionSelected(dialog.downloadItem())
        dialog.dismiss()
    }
}
