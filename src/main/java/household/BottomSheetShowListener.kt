/*
 * When the dialog is shown, this stretches its Material bottom sheet view to full height and opens
 * it fully expanded, not half-open.
 */
package household

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetShowListener(
    private val dialog: Dialog,
) : DialogInterface.OnShowListener {
    override fun onShow(unused: DialogInterface?) {
        val bottomSheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // A zero peek height means the collapsed state shows none of the sheet.
        behavior.peekHeight = 0
    }
}
