/*
 * Hands the media router its chooser and controller dialogs, picking the Dtg variants once
 * useDtgDialog has turned them on. useDtgDialog stores a flag and a callback that both factory
 * methods read at creation time, so it must be called before a dialog is opened to affect it.
 * Until then the flag is false and the plain VP fragments are returned.
 */
package com.bratebex.android.chromecast;

import androidx.annotation.NonNull;
import androidx.mediarouter.app.MediaRouteChooserDialogFragment;
import androidx.mediarouter.app.MediaRouteControllerDialogFragment;
import androidx.mediarouter.app.MediaRouteDialogFactory;

public final class VPMediaRouteDialogFactory extends MediaRouteDialogFactory {
    private boolean mShowDtgDialog;

    private DtgDialogCallback mCallback;

    @NonNull
    @Override
    public MediaRouteChooserDialogFragment onCreateChooserDialogFragment() {
        if (mShowDtgDialog) {
            VPDtgMediaRouteChooserDialogFragment dialog = new VPDtgMediaRouteChooserDialogFragment();
            dialog.setDialogCallback(mCallback);
            return dialog;
        } else {
            return new VPMediaRouteChooserDialogFragment();
        }
    }

    @NonNull
    @Override
    public MediaRouteControllerDialogFragment onCreateControllerDialogFragment() {
        if (mShowDtgDialog) {
            VPDtgMediaRouteControllerDialogFragment dialog = new VPDtgMediaRouteControllerDialogFragment();
            dialog.setDialogCallback(mCallback);
            return dialog;
        } else {
            return new VPMediaRouteControllerDialogFragment();
        }
    }

    public void useDtgDialog(boolean showDtgDialog, @NonNull DtgDialogCallback callback) {
        mShowDtgDialog = showDtgDialog;
        mCallback = callback;
    }

    /**
     * Handed to each Dtg dialog fragment through setDialogCallback.
     */
    public interface DtgDialogCallback {
        void onShown();
        void onDismissed();
    }
}
