/*
 * Handles a view click according to kind. Kind 0 forwards the click to
 * VPCastMiniControllerLayout.onActionButtonClick. Any other kind dismisses the ErrorDialogBase's
 * dialog and reports the click to its listener as a negative-button press.
 */
package com.bratebex.android.chromecast.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import app.dialog2.ErrorDialogBase;

public final class CastDialogCancelListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public CastDialogCancelListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {

            case 0: {
                VPCastMiniControllerLayout.onActionButtonClick(
                        ((VPCastMiniControllerLayout) target), v);
                return;
            }
            default: {
                ErrorDialogBase errorDialog = (ErrorDialogBase) target;
                Dialog dialog = errorDialog.getDialog();
                // If the fragment currently has no dialog, nothing happens, and the listener is
                // not called either.
                if (dialog != null) {
                    dialog.dismiss();
                    // The listener is looked up only after dismissing and receives
                    // BUTTON_NEGATIVE, so it handles this click the same way as a cancel.
                    DialogInterface.OnClickListener onClickListener =
                            errorDialog.getClickListener();
                    if (onClickListener != null) {
                        onClickListener.onClick(
                                dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                }
            }
        }
    }
}
