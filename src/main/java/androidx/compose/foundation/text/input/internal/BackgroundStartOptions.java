/*
 * Sets the background activity start mode on ActivityOptions; that mode applies when a pending
 * intent is sent with these options.
 */
package androidx.compose.foundation.text.input.internal;

import android.app.ActivityOptions;

public final class BackgroundStartOptions {
    public static void setPendingIntentBackgroundActivityStartMode(ActivityOptions activityOptions, int mode) {
        activityOptions.setPendingIntentBackgroundActivityStartMode(mode);
    }
}
