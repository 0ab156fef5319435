/*
 * Callback that starts the stored intent from the splash activity and then finishes that activity.
 * When animate is false, it suppresses the transition animation.
 */
package app.activity.base;

import android.content.Intent;

import com.bratebex.android.vc2.activity.VPSplashScreenActivity;

public final class SplashStartAction implements kotlin.jvm.functions.Function1<Object, Object>
{
    public final VPSplashScreenActivity activity;
    public final Intent intent;
    public final boolean animate;
    
    public SplashStartAction(final VPSplashScreenActivity activity, final Intent intent, final boolean animate) {
        this.activity = activity;
        this.intent = intent;
        this.animate = animate;
    }
    
    /**
     * The argument must be a non-null Boolean or the cast throws. Its value is discarded, so every
     * call starts the intent and finishes.
     */
    @Override
    public final Object invoke(final Object o) {
        ((Boolean)o).booleanValue();
        this.activity.startActivity(this.intent);
        if (!this.animate) {
            // Called right after startActivity so that this launch runs with no enter or exit
            // animation.
            this.activity.overridePendingTransition(0, 0);
        }
        this.activity.finish();
        return kotlin.Unit.INSTANCE;
    }
}
