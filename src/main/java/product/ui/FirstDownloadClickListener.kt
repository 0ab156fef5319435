package product.ui

import android.view.View

public class FirstDownloadClickListener(
    @JvmField public val dialog: DownloadDialogFragment
) : View.OnClickListener {

    /**
     * The listener gets the primary choice before the dialog closes.
     */
    public override fun onClick(view: View?) {
        dialog.downloadListener.onPrimaryOptionSelected(dialog.downloadItem())
        dialog.dismiss()
    }
}
