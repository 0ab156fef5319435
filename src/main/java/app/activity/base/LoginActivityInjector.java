/*
 * Interface that the activity component is cast to so it can inject a VPLoginActivity.
 */
package app.activity.base;

import com.bratebex.android.vc2.activity.VPLoginActivity;

public interface LoginActivityInjector
{
    void injectLoginActivity(final VPLoginActivity activity);
}
