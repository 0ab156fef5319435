/*
 * On the first context-available callback, flags the splash activity as injected, casts its
 * component to SplashActivityInjector and injects the activity through it. Later callbacks do
 * nothing, because the flag is set before the cast.
 */
package app.activity.base;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.bratebex.android.vc2.activity.VPSplashScreenActivity;

public final class SplashContextListener implements OnContextAvailableListener
{
    public final SplashActivityBase activity;
    
    public SplashContextListener(final SplashActivityBase activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onContextAvailable(final Context context) {
        if (!this.activity.injected) {
            this.activity.injected = true;
            ((SplashActivityInjector)this.activity.generatedComponent()).injectSplashActivity((VPSplashScreenActivity)this.activity);
        }
    }
}
