/*
 * Passes the context-available callback to the sport schedule activity's injectIfNeeded(), which
 * runs its casts only on the first call.
 */
package app.activity.base;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class SportScheduleContextListener implements OnContextAvailableListener
{
    public final SportScheduleActivityBase activity;
    
    public SportScheduleContextListener(final SportScheduleActivityBase activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onContextAvailable(final Context context) {
        this.activity.injectIfNeeded();
    }
}
