/*
 * Dismisses the given bottom sheet dialog when the view it is attached to is clicked, and keeps a
 * reference to the dialog while attached.
 */
package product.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class SheetDismissClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public SheetDismissClickListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
