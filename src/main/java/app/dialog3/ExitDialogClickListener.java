/*
 * Handles the exit dialog's buttons: negative and positive both finish the held activity, and
 * positive then opens the stored url in a custom tab through CustomTabsHandler, with that same
 * activity as context.
 */
package app.dialog3;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import app.injection.CustomTabsHandler;

public final class ExitDialogClickListener implements DialogInterface.OnClickListener {
    public final FragmentActivity activity;
    public final String url;

    public ExitDialogClickListener(FragmentActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Other buttons do nothing. Positive also opens the url in a custom tab after finishing.
        if (which != DialogInterface.BUTTON_NEGATIVE) {
            if (which != DialogInterface.BUTTON_POSITIVE) {
                return;
            }
            this.activity.finish();
            CustomTabsHandler.openCustomTab(this.activity, this.url);
            return;
        }
        // The negative button only closes the screen.
        this.activity.finish();
    }
}
