package app.activity.base;

import com.bratebex.android.vc2.activity.VPStartActivity;

/**
 * Implemented by the component that StartActivityBase casts generatedComponent() to.
 */
public interface StartActivityInjector
{
    void injectStartActivity(final VPStartActivity activity);
}
