/*
 * Runs when the activity's context becomes available, while onCreate is running, and injects the
 * activity as a PostSignupActivity at most once.
 */
package app.onboarding;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.bratebex.android.onboarding.view.PostSignupActivity;

public final class ActivityContextListener implements OnContextAvailableListener {
    public final InjectedActivity activity;

    public ActivityContextListener(final InjectedActivity injectedActivity) {
        this.activity = injectedActivity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        if (!this.activity.injected) {
            // The flag is set on the activity before injecting, so a later context callback skips
            // injection; the cast fails for any other activity subclass.
            this.activity.injected = true;
            ((PostSignupActivityInjector) this.activity.generatedComponent()).inject((PostSignupActivity) this.activity);
        }
    }
}
