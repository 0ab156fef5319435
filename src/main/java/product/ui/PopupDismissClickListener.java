/*
 * Dismisses the given download bottom sheet on any click of the view this listener is attached to.
 */
package product.ui;

import android.view.View;

public final class PopupDismissClickListener implements View.OnClickListener {
    public final VPProductDownloadBottomSheet dialog;

    public PopupDismissClickListener(final VPProductDownloadBottomSheet fragment) {
        this.dialog = fragment;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
