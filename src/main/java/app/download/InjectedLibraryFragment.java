/*
 * Base for the group download screen that lazily builds a component manager under a lock, wraps
 * the fragment's context, and sends getContext, layout inflation and ViewModel creation through
 * that wrapper and component. Both onAttach overloads set the injected flag only once and request
 * the component at that point, so the component is built no later than the first attach. The
 * Activity overload also checks that a repeat attach uses the same activity as the existing
 * wrapper.
 */
package app.download;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.hilt.FragmentComponentManager;
import app.hilt.FragmentContextWrapper;
import dagger.hilt.internal.Preconditions;

/**
 * Base for GroupDownloadFragment. It wraps the context and attempts injection once per attach.
 */
public abstract class InjectedLibraryFragment extends Fragment implements GeneratedComponentManager<Object> {
    public FragmentContextWrapper contextWrapper;
    /**
     * When true, getContext returns the wrapper even if the fragment has no host context yet.
     */
    public boolean contextInjected;
    /**
     * volatile so a manager built inside the lock is fully visible to threads that read it without
     * locking.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops two threads that both saw null from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void initContextManager() {
        // Only the first call builds the wrapper, so later calls keep the context seen at that
        // time; the fix flag is read at the same moment.
        if (this.contextWrapper == null) {
            this.contextWrapper = new FragmentContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // With no host context and the flag false, this returns null; after attach it returns the
        // same wrapper on each call.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        initContextManager();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextManager();
        // The flag is set first, so whichever onAttach overload runs first takes this branch and
        // the other skips it.
        if (!this.injected) {
            this.injected = true;
            // Nothing is injected; the casts only check the component and fragment types.
            DownloadInjector injector = (DownloadInjector) generatedComponent();
            // Throws ClassCastException if this base is used by a subclass other than
            // GroupDownloadFragment.
            GroupDownloadFragment fragment = (GroupDownloadFragment) this;
        }
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    @MainThread
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException when the existing wrapper was made for another activity,
        // since this fragment is bound to the first activity it attached to.
        Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.unwrapContext(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextManager();
        if (!this.injected) {
            this.injected = true;
            // Nothing is injected; the casts only check the component and fragment types.
            DownloadInjector injector = (DownloadInjector) generatedComponent();
            GroupDownloadFragment fragment = (GroupDownloadFragment) this;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Each call wraps the inflater in a new context wrapper, so views inflated through it
        // carry this fragment's context.
        return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
    }
}
