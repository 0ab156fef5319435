package app.activity.base;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.bratebex.android.vc2.activity.BaseNavigationActivity;

import app.resources.ViewIds;

public final class BottomNavProvider implements mm.a_2
{
    public final BaseNavigationActivity activity;
    
    public BottomNavProvider(final BaseNavigationActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final Object invoke() {
        // Looked up on each call; null before the content view is set or if the layout lacks
        // main_bottom_nav.
        return (BottomNavigationView)this.activity.findViewById(ViewIds.main_bottom_nav);
    }
}
