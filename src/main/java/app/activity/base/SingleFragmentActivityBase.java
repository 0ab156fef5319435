/*
 * Base for the single-fragment activity. Its constructor registers a listener that calls
 * injectIfNeeded() once a context exists. The first call casts the component to
 * SingleFragmentActivityInjector and casts this activity, and repeat calls return immediately.
 */
package app.activity.base;

import com.bratebex.android.vc2.activity.BaseNavigationActivity;
import com.bratebex.android.vc2.activity.VPSingleFragmentActivity;

public abstract class SingleFragmentActivityBase extends BaseNavigationActivity
{
    /**
     * Raised before the component is requested, so even a failed cast prevents a second attempt.
     */
    public boolean injected3;
    
    public SingleFragmentActivityBase() {
        this.injected3 = false;
        this.addOnContextAvailableListener(new SingleFragmentContextListener(this));
    }
    
    @Override
    public final void injectIfNeeded() {
        if (!this.injected3) {
            this.injected3 = true;
            // the component has nothing to inject; only the type checks remain
            final SingleFragmentActivityInjector injector = (SingleFragmentActivityInjector)this.generatedComponent();
            final VPSingleFragmentActivity singleFragmentActivity = (VPSingleFragmentActivity)this;
            injector.getClass();
        }
    }
}
