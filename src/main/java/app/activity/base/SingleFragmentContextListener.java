/*
 * Forwards the context-available callback to the single-fragment activity's injectIfNeeded(),
 * whose own flag makes repeat calls harmless.
 */
package app.activity.base;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class SingleFragmentContextListener implements OnContextAvailableListener
{
    public final SingleFragmentActivityBase activity;
    
    public SingleFragmentContextListener(final SingleFragmentActivityBase activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onContextAvailable(final Context context) {
        this.activity.injectIfNeeded();
    }
}
