package app.dialog;

import com.bratebex.android.vc2.dialog.VPUserNotificationDialogActivity;

/**
 * Implemented by the activity component that VPUserNotificationDialogActivity casts
 * generatedComponent() to.
 */
public interface AlertDialogInjector {
    void inject(VPUserNotificationDialogActivity activity);
}
