/*
 * Base activity built on AppCompatActivity that creates one Hilt ActivityComponentManager the
 * first time it is needed and exposes that manager's component. The constructor registers an
 * ActivityContextListener, which casts the component and casts this activity to VPBrowserActivity
 * when a context becomes available. Default ViewModel creation goes through Hilt's activity
 * factory. onCreate links the manager's SavedStateHandleHolder and supplies the default extras if
 * the holder is invalid, and onDestroy clears the holder once the superclass has finished.
 */
package app.activity.base;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class InjectableActivity extends AppCompatActivity implements GeneratedComponentManager<Object>
{
    public SavedStateHandleHolder componentHolder;
    /**
     * Read without the lock on the fast path, so it must stay volatile. It is written only inside
     * the synchronized block on componentLock.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock;
    /**
     * Guard flag that ActivityContextListener sets before its first call to generatedComponent(),
     * so the casts run at most once.
     */
    public boolean injected;
    
    public InjectableActivity() {
        this.componentLock = new Object();
        this.injected = false;
        this.addOnContextAvailableListener(new ActivityContextListener(this));
    }
    
    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }
    
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
    
    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // Checked again under the lock so that only one manager is created even when two
                // threads arrive together.
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }
    
    @Override
    @CallSuper
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only when the application implements GeneratedComponentManager; otherwise componentHolder stays null.
        if (this.getApplication() instanceof GeneratedComponentManager) {
            this.componentHolder = this.componentManager().getSavedStateHandleHolder();
            if (this.componentHolder.isInvalid()) {
                this.componentHolder.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }
    }
    
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.componentHolder != null) {
            this.componentHolder.clear();
        }
    }
}
