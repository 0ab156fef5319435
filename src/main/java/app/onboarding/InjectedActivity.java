/*
 * Base activity that lazily creates one component manager under a lock, injects itself through a
 * context-available listener registered in the constructor, and keeps creation extras for the
 * ViewModel factory. onCreate takes the manager's saved-state holder when the application supports
 * components, and onDestroy clears that holder's extras.
 */
package app.onboarding;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.base.CastBaseActivity;
import app.hilt.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import app.hilt.CreationExtrasHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InjectedActivity extends CastBaseActivity implements GeneratedComponentManager<Object> {
    /**
     * volatile so the manager built inside the lock is seen fully by threads that read it without
     * the lock.
     */
    public volatile ActivityComponentManager activityComponentManager;
    public final Object componentLock = new Object();
    public CreationExtrasHolder savedStateHolder;
    public boolean injected = false;

    public InjectedActivity() {
        // Registering the listener in the constructor makes injection run as soon as the context
        // is available, before subclass onCreate code uses injected fields.
        addOnContextAvailableListener(new ActivityContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        if (this.activityComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.activityComponentManager == null) {
                    this.activityComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.activityComponentManager;
    }

    @Override // androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // android.app.Activity
    @CallSuper
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // When the application is not a component manager the holder stays null, and onDestroy
        // then has nothing to clear.
        if (getApplication() instanceof GeneratedComponentManager) {
            CreationExtrasHolder savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            this.savedStateHolder = savedStateHandleHolder;
            // Extras are filled in only when the holder has none, so existing extras are kept as
            // they are.
            if (savedStateHandleHolder.hasNoExtras()) {
                this.savedStateHolder.extras = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override // androidx.fragment.app.FragmentActivity, android.app.Activity
    public final void onDestroy() {
        super.onDestroy();
        CreationExtrasHolder creationExtrasHolder = this.savedStateHolder;
        if (creationExtrasHolder != null) {
            // Clearing the extras on destroy means the holder no longer references this activity's
            // creation extras.
            creationExtrasHolder.extras = null;
        }
    }
}
