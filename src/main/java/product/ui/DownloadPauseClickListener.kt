/*
 * Pauses the sheet's product through its download listener, then closes the sheet.
 */
package product.ui

import android.view.View

internal class DownloadPauseClickListener(private val fragment: VPProductDownloadBottomSheet) : View.OnClickListener {
  override fun onClick(v: View) = fragment.run {
    downloadListener.onPause2(product)
    dismiss()
  }
}
