/*
 * Handles the cancelling of a dialog, such as by back press, by dismissing it and telling the
 * holder's manager to go idle.
 */
package app.base;

import android.content.DialogInterface;

import com.bratebex.android.chromecast.ChromecastManagerHolder;
import com.bratebex.android.chromecast.VPChromecastManager;

public final class CastDialogCancelListener implements DialogInterface.OnCancelListener {
    public final ChromecastManagerHolder manager;

    public CastDialogCancelListener(ChromecastManagerHolder chromecastManagerHolder) {
        this.manager = chromecastManagerHolder;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
        // The holder must already hold a manager when the dialog is cancelled, or this throws
        // NullPointerException.
        this.manager.manager.sendGotoIdle();
    }
}
