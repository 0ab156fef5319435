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

/**
 * Base for DownloadFragment on top of BaseAuthFragment. It injects through OfflineFragmentInjector
 * once per instance.
 */
public abstract class InjectedBaseScreen extends BaseAuthFragment implements GeneratedComponentManager<Object> {
    public FragmentContextWrapper componentManager;
    public boolean contextInjected;
    public volatile FragmentComponentManager activityComponentHolder;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // Despite its name, this field holds the fragment's component manager. It is created
        // lazily under componentLock.
        if (this.activityComponentHolder == null) {
            synchronized (this.componentLock) {
                if (this.activityComponentHolder == null) {
                    this.activityComponentHolder = new FragmentComponentManager(this);
                }
            }
        }
        return this.activityComponentHolder.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null while detached, unless the wrapper was built on a Hilt context. Otherwise
        // it returns the wrapper.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        initContextManager();
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextManager() {
        if (this.componentManager == null) {
            this.componentManager = new FragmentContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    @CallSuper
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextManager();
        // The flag prevents a second injection when both onAttach overloads run. The cast throws
        // unless this is a DownloadFragment.
        if (!this.injected) {
            this.injected = true;
            ((OfflineFragmentInjector) generatedComponent()).inject((DownloadFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a context wrapped around this fragment.
        return onGetLayoutInflater.cloneInContext(new FragmentContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    @CallSuper
    @MainThread
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper fragmentContextWrapper = this.componentManager;
        // Fails when the fragment is reattached to a different activity, because the wrapper still
        // holds the first one.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.unwrapContext(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextManager();
        if (!this.injected) {
            this.injected = true;
            ((OfflineFragmentInjector) generatedComponent()).inject((DownloadFragment) this);
        }
    }
}
