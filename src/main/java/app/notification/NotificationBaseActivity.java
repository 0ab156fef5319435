/*
 * Base activity that wires Hilt injection into a notification screen. The constructor registers an
 * ActivityContextListener, which injects through generatedComponent once a context exists. That
 * component comes from an ActivityComponentManager built lazily on first use. onCreate takes a
 * SavedStateHandleHolder from the same manager and fills its extras, and onDestroy clears it. The
 * default ViewModel factory is wrapped by Hilt's activity factory.
 */
package app.notification;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class NotificationBaseActivity extends AppCompatActivity
        implements GeneratedComponentManager<Object> {
    public final Object injectionLock = new Object();
    public SavedStateHandleHolder extrasHolder;
    /**
     * Volatile so that the double-checked locking in getComponentManager sees a fully built
     * manager when another thread reads it.
     */
    public volatile ActivityComponentManager componentHolder;
    public boolean injected = false;

    @Override public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentHolder == null) {
            synchronized (injectionLock) {
                // Checked again inside the lock so that two racing callers create only one
                // manager.
                if (componentHolder == null)
                    componentHolder = new ActivityComponentManager(this);
            }
        }
        return componentHolder;
    }

    public NotificationBaseActivity() {
        super();
        addOnContextAvailableListener(new ActivityContextListener(this));
    }

    @Override @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the application does not implement GeneratedComponentManager, extrasHolder stays null; onDestroy
        // checks for that.
        if (!(getApplication() instanceof GeneratedComponentManager)) return;
        extrasHolder = getComponentManager().getSavedStateHandleHolder();
        // Extras are set only when the holder is invalid, so a holder that is already filled keeps
        // its existing extras.
        if (extrasHolder.isInvalid())
            extrasHolder.setExtras(getDefaultViewModelCreationExtras());
    }

    @Override public final void onDestroy() {
        super.onDestroy();
        if (extrasHolder != null)
            extrasHolder.clear();
    }
}
