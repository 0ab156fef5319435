/*
 * Forwards the context-available callback to StartActivityBase.injectIfNeeded(), which injects
 * only on its first call.
 */
package app.activity.base;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class StartContextListener implements OnContextAvailableListener
{
    public final StartActivityBase activity;
    
    public StartContextListener(final StartActivityBase activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onContextAvailable(final Context context) {
        this.activity.injectIfNeeded();
    }
}
