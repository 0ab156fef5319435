package app.activity.base;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.bratebex.android.vc2.activity.VPDeeplinkActivity;

public final class DeeplinkContextListener implements OnContextAvailableListener
{
    public final DeeplinkActivityBase activity;
    
    public DeeplinkContextListener(final DeeplinkActivityBase activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onContextAvailable(final Context context) {
        // The flag is set before generatedComponent() is called, so a second callback does nothing.
        if (!this.activity.injected) {
            this.activity.injected = true;
            // the component has nothing to inject; only the type checks remain
            final DeepLinkActivityInjector injector = (DeepLinkActivityInjector)this.activity.generatedComponent();
            final VPDeeplinkActivity deeplinkActivity = (VPDeeplinkActivity)this.activity;
            injector.getClass();
        }
    }
}
