/*
 * Click handler that dismisses the snackbar it was built with when the view it is set on is
 * clicked.
 */
package app.download;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public final class SnackbarDismissListener implements View.OnClickListener {
    public final Snackbar snackbar;

    public SnackbarDismissListener(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.snackbar.dismiss();
    }
}
