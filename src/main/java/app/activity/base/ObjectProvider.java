package app.activity.base;

import com.bratebex.android.vc2.activity.BaseNavigationActivity;

public final class ObjectProvider implements mm.a_2
{
    public final BaseNavigationActivity activity;
    
    public ObjectProvider(final BaseNavigationActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final Object invoke() {
        // Each call creates a new NavigationHelper bound to this activity.
        return this.activity.new NavigationHelper();
    }
}
