package product.ui

import android.view.View

public class FirstDownloadClickListener(
    @JvmField public val dialog: VPProductDownloadBottomSheet
) : View.OnClickListener {

    /**
     * The listener resumes the download before the dialog closes.
     */
    public override fun onClick(view: View?) {
        dialog.downloadListener.onResume2(dialog.product)
        dialog.dismiss()
    }
}
