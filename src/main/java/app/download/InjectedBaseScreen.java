/*
 * Base for the download screen that lazily builds an injection component, wraps the fragment's
 * context, and injects DownloadFragment once on the first attach. getContext, layout inflation and
 * the default ViewModel factory all go through the wrapper or the component, so injected
 * dependencies are reachable from them. The injected flag stops a second injection when the
 * fragment is attached again.
 */
package app.download;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.hilt.FragmentComponentManager;
import app.hilt.FragmentContextWrapper;
import dagger.hilt.internal.Preconditions;

import app.tvgrid.BaseAuthFragment;

public abstract class InjectedBaseScreen extends BaseAuthFragment implements GeneratedComponentManager<Object> {
    public FragmentContextWrapper contextWrapper;
    /**
     * Set from the library flag; when true, getContext returns the wrapper even before the
     * fragment has a host context.
     */
    public boolean contextInjected;
    /**
     * volatile so the manager built inside the lock is published fully to threads that read it
     * without locking.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // The fragment's component manager is created lazily under componentLock.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null only when there is no host context and the flag is false; in all other
        // cases the wrapper is built on demand and returned.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        initContextManager();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextManager() {
        if (this.contextWrapper == null) {
            // Built only once, from the host context at that moment, and the flag is read at the
            // same time.
            this.contextWrapper = new FragmentContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    @CallSuper
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextManager();
        if (!this.injected) {
            // The flag is set before injecting, so a later attach or the other onAttach overload
            // skips this block; the cast to DownloadFragment fails for any other subclass.
            this.injected = true;
            ((OfflineFragmentInjector) generatedComponent()).inject((DownloadFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Each inflation wraps the inflater in a new context wrapper, so inflated views get this
        // fragment's context.
        return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
    }

    @Override
    @CallSuper
    @MainThread
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException when an existing wrapper was made for a different activity,
        // because the wrapper and the injected objects are tied to the first activity.
        Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.unwrapContext(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextManager();
        if (!this.injected) {
            this.injected = true;
            ((OfflineFragmentInjector) generatedComponent()).inject((DownloadFragment) this);
        }
    }
}
