/*
 * Links the AndroidX context-available event to the activity's injection step: when the activity
 * gets a context, it calls injectIfNeeded, which ignores repeated calls itself.
 */
package app.player3;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ActivityContextListener implements OnContextAvailableListener {
    public final AuthorizeBaseActivity activity;

    public ActivityContextListener(final AuthorizeBaseActivity activity) {
        this.activity = activity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        this.activity.injectIfNeeded();
    }
}
