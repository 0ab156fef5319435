/*
 * Injects the members of a NotificationBaseActivity the first time its context becomes available,
 * using the activity's generated component, so the activity must actually be a
 * VPNotificationListActivity for the cast to succeed.
 */
package app.notification;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.bratebex.android.vc2.fragment.usernotification.VPNotificationListActivity;

public final class ActivityContextListener implements OnContextAvailableListener {
    public final NotificationBaseActivity activity;

    public ActivityContextListener(final NotificationBaseActivity activity) {
        this.activity = activity;
    }

    @Override public final void onContextAvailable(Context context) {
        // The injected flag on the activity stops a second injection if the context becomes
        // available again.
        if (activity.injected) return;
        activity.injected = true;
        // Inject the activity once, as soon as a context is available
        ((ActivityInjector) activity.generatedComponent())
                .injectNotificationActivity((VPNotificationListActivity) activity);
    }
}
