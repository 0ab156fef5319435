/*
 * Handles a dialog button by dismissing the dialog and telling the holder's manager to go idle.
 */
package app.base;

import android.content.DialogInterface;

import com.bratebex.android.chromecast.ChromecastManagerHolder;
import com.bratebex.android.chromecast.VPChromecastManager;

public final class CastDialogClickListener implements DialogInterface.OnClickListener {
    public final ChromecastManagerHolder manager;

    public CastDialogClickListener(ChromecastManagerHolder chromecastManagerHolder) {
        this.manager = chromecastManagerHolder;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The which argument is ignored, so positive, negative and neutral buttons all act alike.
        dialogInterface.dismiss();
        this.manager.manager.sendGotoIdle();
    }
}
