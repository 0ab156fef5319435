package product.ui

import android.view.View

public class SecondDownloadClickListener(
    @JvmField public val dialog: VPProductDownloadBottomSheet
) : View.OnClickListener {

    /**
     * The listener downloads the product again before the dialog closes.
     */
    public override fun onClick(view: View?) {
        dialog.downloadListener.onRenew(dialog.product)
        dialog.dismiss()
    }
}
