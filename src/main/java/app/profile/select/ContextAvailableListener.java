/*
 * Runs member injection for the profile activity the first time a context becomes available, by
 * casting the activity's generated component to the profile activity injector.
 */
package app.profile.select;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.bratebex.android.userprofile.view.VPUserProfileActivity;

public final class ContextAvailableListener implements OnContextAvailableListener {
    public final HiltProfileActivityBase activity;

    public ContextAvailableListener(final HiltProfileActivityBase hiltProfileActivityBase) {
        this.activity = hiltProfileActivityBase;
    }

    @Override
    public final void onContextAvailable(final Context context) {
        // The flag is set before injecting, so repeated context callbacks inject at most once per
        // activity instance.
        if (!activity.contextInjected) {
            activity.contextInjected = true;
            ((ProfileSelectActivityInjector) activity.generatedComponent()).inject((VPUserProfileActivity) activity);
        }
    }
}
