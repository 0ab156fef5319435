/*
 * Base for the start activity. A listener added at construction calls injectIfNeeded(), and its
 * first run sets injected5 and passes this activity to the component's injectStartActivity.
 */
package app.activity.base;

import com.bratebex.android.vc2.activity.BaseNavigationActivity;
import com.bratebex.android.vc2.activity.VPStartActivity;

public abstract class StartActivityBase extends BaseNavigationActivity
{
    public boolean injected5;
    
    public StartActivityBase() {
        this.injected5 = false;
        this.addOnContextAvailableListener(new StartContextListener(this));
    }
    
    @Override
    public final void injectIfNeeded() {
        if (!this.injected5) {
            this.injected5 = true;
            ((StartActivityInjector)this.generatedComponent()).injectStartActivity((VPStartActivity)this);
        }
    }
}
