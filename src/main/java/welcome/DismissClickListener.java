/*
 * Closes the given bottom sheet dialog when the view this listener is set on is clicked; the
 * listener holds the dialog for as long as it lives.
 */
package welcome;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DismissClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public DismissClickListener(final BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        this.dialog.dismiss();
    }
}
