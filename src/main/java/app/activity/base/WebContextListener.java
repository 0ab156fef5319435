package app.activity.base;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.bratebex.android.vc2.activity.VPWebActivity;

public final class WebContextListener implements OnContextAvailableListener
{
    public final WebActivityBase activity;
    
    public WebContextListener(final WebActivityBase activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onContextAvailable(final Context context) {
        // The flag is set before generatedComponent() is called, so a second callback does nothing.
        if (!this.activity.injected) {
            this.activity.injected = true;
            // the component has nothing to inject; only the type checks remain
            final WebActivityInjector injector = (WebActivityInjector)this.activity.generatedComponent();
            final VPWebActivity webActivity = (VPWebActivity)this.activity;
            injector.getClass();
        }
    }
}
