/*
 * Finishes the held activity when the dialog is cancelled, for example by the back key or a touch
 * outside it, so dismissing the dialog also closes the screen.
 */
package app.dialog3;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

public final class ExitDialogCancelListener implements DialogInterface.OnCancelListener {
    public final FragmentActivity activity;

    public ExitDialogCancelListener(FragmentActivity fragmentActivity) {
        this.activity = fragmentActivity;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        this.activity.finish();
    }
}
