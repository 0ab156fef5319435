/*
 * Supplies the activity's bottom navigation view on demand. Each invoke() looks it up again by
 * ViewIds.main_bottom_nav in the held activity.
 */
package app.activity.base;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.bratebex.android.vc2.activity.BaseNavigationActivity;

import app.resources.ViewIds;
import kotlin.jvm.functions.Function0;

public final class BottomNavProvider implements Function0<BottomNavigationView>
{
    public final BaseNavigationActivity activity;
    
    public BottomNavProvider(final BaseNavigationActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final BottomNavigationView invoke() {
        // findViewById returns null before the layout is set or when no view has this id. The cast
        // assumes the matching view is a BottomNavigationView.
        return (BottomNavigationView)this.activity.findViewById(ViewIds.main_bottom_nav);
    }
}
