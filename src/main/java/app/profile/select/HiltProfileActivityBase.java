/*
 * Gives the profile activity a lazily built component manager, a view model factory wrapped by the
 * dependency injection library, and one-time injection through a context-available listener
 * registered in the constructor. During onCreate it may hand the default view model creation
 * extras to the manager's holder. onDestroy clears those extras again, so the holder stops
 * referencing this activity's extras.
 */
package app.profile.select;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.hilt.ActivityComponentManager;
import app.hilt.CreationExtrasHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltProfileActivityBase extends AppCompatActivity implements GeneratedComponentManager<Object> {
    public CreationExtrasHolder extrasHolder;
    /**
     * Volatile so the unlocked read in getComponentManager sees a fully published manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock;
    public boolean contextInjected;

    public HiltProfileActivityBase() {
        this.componentLock = new Object();
        this.contextInjected = false;
        // Registered in the constructor so the listener is in place before the activity's context
        // becomes available.
        this.addOnContextAvailableListener(new ContextAvailableListener(this));
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking: the lock is taken only while no manager exists, and the second
        // check keeps two threads from both creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is stored even when hasNoExtras() is false. Extras are only filled in when it
        // asks for them, and only when the application owns a component manager.
        if (this.getApplication() instanceof GeneratedComponentManager
                && (this.extrasHolder = this.getComponentManager().getSavedStateHandleHolder()).hasNoExtras()) {
            this.extrasHolder.extras = this.getDefaultViewModelCreationExtras();
        }
    }

    @Override
    public final void onDestroy() {
        // The holder is only assigned in onCreate when the application is a component manager, so
        // it can still be null here.
        super.onDestroy();
        final CreationExtrasHolder extrasHolder = this.extrasHolder;
        if (extrasHolder != null) {
            extrasHolder.extras = null;
        }
    }
}
