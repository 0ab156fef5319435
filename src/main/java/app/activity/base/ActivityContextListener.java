package app.activity.base;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.bratebex.android.vc2.activity.VPBrowserActivity;

public final class ActivityContextListener implements OnContextAvailableListener
{
    public final InjectableActivity activity;
    
    public ActivityContextListener(final InjectableActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onContextAvailable(final Context context) {
        // Sets the flag before calling generatedComponent(), so later callbacks skip this block even if a cast
        // throws.
        if (!this.activity.injected) {
            this.activity.injected = true;
            // the component has nothing to inject; only the type checks remain
            final BrowserActivityInjector injector = (BrowserActivityInjector)this.activity.generatedComponent();
            final VPBrowserActivity browserActivity = (VPBrowserActivity)this.activity;
            injector.getClass();
        }
    }
}
