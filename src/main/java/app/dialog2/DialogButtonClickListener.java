/*
 * Dismisses an ErrorDialogBase's dialog on a view click and then forwards the click to the
 * fragment's DialogInterface listener as the positive button; if either the dialog or the listener
 * is null, the chain stops there.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

public final class DialogButtonClickListener implements View.OnClickListener {
    public final ErrorDialogBase fragment;
    public DialogButtonClickListener(ErrorDialogBase fragment) {
        this.fragment = fragment;
    }
    @Override public final void onClick(View v) {
        final Dialog dialog = this.fragment.getDialog();
        if (dialog == null) return;
        dialog.dismiss();
        DialogInterface.OnClickListener listener = this.fragment.getClickListener();
        if (listener == null) return;
        listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }
}
