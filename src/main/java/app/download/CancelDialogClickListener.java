package app.download;

import android.content.DialogInterface;

public final class CancelDialogClickListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Only BUTTON_NEGATIVE leads to an explicit dismiss here.
        if (i == DialogInterface.BUTTON_NEGATIVE) {
            dialogInterface.dismiss();
        }
    }
}
