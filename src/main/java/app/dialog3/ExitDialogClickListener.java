package app.dialog3;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import app.injection.CustomTabsHandler;

public final class ExitDialogClickListener implements DialogInterface.OnClickListener {
    public final FragmentActivity activity;
    public final String url;

    public ExitDialogClickListener(FragmentActivity fragmentActivity, String str) {
        this.activity = fragmentActivity;
        this.url = str;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        FragmentActivity fragmentActivity = this.activity;
        // -2 is BUTTON_NEGATIVE and -1 is BUTTON_POSITIVE; other buttons do nothing. Positive also
        // opens the url in a custom tab after finishing.
        if (i != -2) {
            if (i != -1) {
                return;
            }
            fragmentActivity.finish();
            CustomTabsHandler.openCustomTab(fragmentActivity, this.url);
            return;
        }
        fragmentActivity.finish();
    }
}
