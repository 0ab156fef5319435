/*
 * Kotlin Function0 that creates CastMenuState objects for the held navigation activity.
 */
package app.activity.base;

import com.bratebex.android.vc2.activity.BaseNavigationActivity;

import kotlin.jvm.functions.Function0;

public final class ObjectProvider implements Function0<BaseNavigationActivity.CastMenuState>
{
    /**
     * The outer instance that each created CastMenuState belongs to.
     */
    public final BaseNavigationActivity activity;
    
    public ObjectProvider(final BaseNavigationActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final BaseNavigationActivity.CastMenuState invoke() {
        // Each call creates a new CastMenuState bound to this activity.
        return this.activity.new CastMenuState();
    }
}
