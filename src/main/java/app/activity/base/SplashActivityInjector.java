package app.activity.base;

import com.bratebex.android.vc2.activity.VPSplashScreenActivity;

/**
 * Implemented by the component that SplashContextListener casts generatedComponent() to.
 */
public interface SplashActivityInjector
{
    void injectSplashActivity(final VPSplashScreenActivity activity);
}
