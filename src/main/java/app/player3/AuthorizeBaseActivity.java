package app.player3;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.base.CastBaseActivity;
import com.bratebex.android.vc2.player.VPAuthorizeActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.hilt.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base class that builds this activity's dependency component on first use and injects once when
 * the context becomes available.
 */
public abstract class AuthorizeBaseActivity extends CastBaseActivity implements GeneratedComponentManager {
    public SavedStateHandleHolder creationExtrasHolder;
    public boolean injected;
    public final Object componentLock = new Object();
    public volatile ActivityComponentManager componentManagerInstance = null;

    public AuthorizeBaseActivity() {
        this.injected = false;
        // Registered in the constructor so injection happens before any subclass lifecycle code
        // runs.
        addOnContextAvailableListener(new ActivityContextListener(this));
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override // androidx.activity.ComponentActivity
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so injected view models resolve here. Other view models fall
        // back to the superclass factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // The saved-state holder only exists when the application hosts the generated component.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = this.creationExtrasHolder = getComponentManager().getSavedStateHandleHolder();
            // Creation extras are captured only when the holder has none yet, so they survive
            // recreation.
            if (holder.isInvalid()) {
                holder.extras = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.creationExtrasHolder;
        if (holder != null) {
            // Drops the extras reference on destroy. The field is null if onCreate skipped setup.
            holder.extras = null;
        }
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking. The volatile field lets later calls skip the lock, and the
        // second check stops two threads from each building a manager.
        if (this.componentManagerInstance == null) {
            synchronized (this.componentLock) {
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManagerInstance;
    }

    public void injectIfNeeded() {
        if (!this.injected) {
            // The flag is set before the cast so injection never repeats, even if the cast throws.
            this.injected = true;
            // Nothing is injected here; only the component and activity types are checked.
            PlaybackInjector injector = (PlaybackInjector) generatedComponent();
            VPAuthorizeActivity activity = (VPAuthorizeActivity) this;
            injector.getClass();
        }
    }
}
