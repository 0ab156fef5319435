/*
 * Handles a view click according to kind. Kind 0 forwards the click to
 * VPCastMiniControllerLayout.onControllerClick on the target. Any other kind treats the target as
 * an ErrorDialogBase and closes it.
 */
package com.bratebex.android.chromecast.view;

import android.view.View;

import app.dialog2.ErrorDialogBase;

public final class CastClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    /**
     * Kind must match the runtime type of target, or the cast in onClick throws
     * ClassCastException.
     */
    public CastClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                VPCastMiniControllerLayout.onControllerClick(
                        ((VPCastMiniControllerLayout) target), v);
                return;
            }
            // Finishes the helper's activity if one is set, then clears the reference so the
            // dialog stops holding it, then dismisses the dialog.
            default: {
                ErrorDialogBase dialog = (ErrorDialogBase) target;
                if (dialog.errorHelper != null) {
                    dialog.errorHelper.getActivity().finish();
                }
                dialog.errorHelper = null;
                dialog.dismiss();
                return;
            }
        }
    }
}
