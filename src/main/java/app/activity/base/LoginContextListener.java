/*
 * On the first context-available callback, marks the login activity as injected. It then casts the
 * activity's component to LoginActivityInjector and calls injectLoginActivity with the activity.
 * Later callbacks return at once. The flag is set first, so a failing cast still leaves it true.
 */
package app.activity.base;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.bratebex.android.vc2.activity.VPLoginActivity;

public final class LoginContextListener implements OnContextAvailableListener
{
    public final LoginActivityBase activity;
    
    public LoginContextListener(final LoginActivityBase activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onContextAvailable(final Context context) {
        if (!this.activity.injected) {
            this.activity.injected = true;
            ((LoginActivityInjector)this.activity.generatedComponent()).injectLoginActivity((VPLoginActivity)this.activity);
        }
    }
}
