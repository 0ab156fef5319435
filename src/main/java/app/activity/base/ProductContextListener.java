package app.activity.base;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.bratebex.android.vc2.activity.VPProductActivity;

public final class ProductContextListener implements OnContextAvailableListener
{
    public final ProductActivityBase activity;
    
    public ProductContextListener(final ProductActivityBase activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onContextAvailable(final Context context) {
        // The flag is set before generatedComponent() is called, so a second callback does nothing.
        if (!this.activity.injected) {
            this.activity.injected = true;
            // the component has nothing to inject; only the type checks remain
            final ProductActivityInjector injector = (ProductActivityInjector)this.activity.generatedComponent();
            final VPProductActivity productActivity = (VPProductActivity)this.activity;
            injector.getClass();
        }
    }
}
