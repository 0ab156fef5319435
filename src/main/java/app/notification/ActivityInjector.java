package app.notification;

import com.bratebex.android.vc2.fragment.usernotification.VPNotificationListActivity;

/**
 * Implemented by the activity component that ActivityContextListener casts generatedComponent()
 * to.
 */
public interface ActivityInjector {
    void injectNotificationActivity(VPNotificationListActivity activity);
}
