/*
 * Base for the category activity. Its constructor adds a listener that calls injectIfNeeded() once
 * a context is available. The first run casts the activity component and this activity to their
 * expected types, and any later run does nothing.
 */
package app.activity.base;

import com.bratebex.android.vc2.activity.BaseNavigationActivity;
import com.bratebex.android.vc2.activity.VPCategoryActivity;

public abstract class CategoryActivityBase extends BaseNavigationActivity
{
    /**
     * Set to true on the first injectIfNeeded() call, before generatedComponent() is requested, so
     * a repeated callback skips the casts.
     */
    public boolean injected2;
    
    public CategoryActivityBase() {
        this.injected2 = false;
        this.addOnContextAvailableListener(new CategoryContextListener(this));
    }
    
    @Override
    public final void injectIfNeeded() {
        if (!this.injected2) {
            this.injected2 = true;
            // the component has nothing to inject; only the type checks remain
            final CategoryActivityInjector injector = (CategoryActivityInjector)this.generatedComponent();
            final VPCategoryActivity categoryActivity = (VPCategoryActivity)this;
            injector.getClass();
        }
    }
}
