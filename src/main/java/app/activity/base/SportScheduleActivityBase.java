/*
 * Base for the sport schedule activity. A listener added at construction calls injectIfNeeded()
 * when a context is available. The first call casts the component to SportScheduleActivityInjector
 * and casts this activity, and later calls do nothing.
 */
package app.activity.base;

import com.bratebex.android.vc2.activity.BaseNavigationActivity;
import com.bratebex.android.vc2.activity.VPSportScheduleActivity;

public abstract class SportScheduleActivityBase extends BaseNavigationActivity
{
    /**
     * Set before generatedComponent() is called, so the casts never repeat, even after one of them
     * throws.
     */
    public boolean injected4;
    
    public SportScheduleActivityBase() {
        this.injected4 = false;
        this.addOnContextAvailableListener(new SportScheduleContextListener(this));
    }
    
    @Override
    public final void injectIfNeeded() {
        if (!this.injected4) {
            this.injected4 = true;
            // the component has nothing to inject; only the type checks remain
            final SportScheduleActivityInjector injector = (SportScheduleActivityInjector)this.generatedComponent();
            final VPSportScheduleActivity sportScheduleActivity = (VPSportScheduleActivity)this;
            injector.getClass();
        }
    }
}
