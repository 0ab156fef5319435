package app.activity.base;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.bratebex.android.vc2.activity.VPReloginActivity;

public final class ReloginContextListener implements OnContextAvailableListener
{
    public final ReloginActivityBase activity;
    
    public ReloginContextListener(final ReloginActivityBase activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onContextAvailable(final Context context) {
        // The flag is set before generatedComponent() is called, so a second callback does nothing.
        if (!this.activity.injected) {
            this.activity.injected = true;
            // the component has nothing to inject; only the type checks remain
            final ReloginActivityInjector injector = (ReloginActivityInjector)this.activity.generatedComponent();
            final VPReloginActivity reloginActivity = (VPReloginActivity)this.activity;
            injector.getClass();
        }
    }
}
