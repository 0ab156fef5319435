/*
 * Handles a dialog button by dismissing the dialog and asking the system, on behalf of the
 * activity, for write access to external storage.
 */
package app.base;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

public final class StoragePermissionClickListener implements DialogInterface.OnClickListener {
    public final CastBaseActivity activity;

    public StoragePermissionClickListener(CastBaseActivity castBaseActivity) {
        this.activity = castBaseActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        // The activity's onRequestPermissionsResult receives request code 11 with the result,
        // which sets this reply apart from other permission requests.
        ActivityCompat.requestPermissions(this.activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 11);
    }
}
