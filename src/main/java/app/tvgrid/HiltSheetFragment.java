/*
 * Connects a RalraVikFragment to Hilt on top of EmptyStateFragment. The component manager is
 * created lazily under a lock, the context wrapper is built on the first attach and then kept, and
 * injection runs at most once, guarded by the injected flag. Whichever onAttach overload the
 * framework calls first builds the wrapper and injects; the other finds both done. getContext,
 * inflated views and the view-model factory all go through Hilt's wrappers.
 */
package app.tvgrid;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.emptystate.EmptyStateFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.hilt.FragmentComponentManager;
import app.hilt.FragmentContextWrapper;

/**
 * Fragment base that wraps its context and injects RalraVikFragment's dependencies once. Only that
 * class may extend it, because the cast in onAttach would otherwise fail.
 */
public abstract class HiltSheetFragment extends EmptyStateFragment implements GeneratedComponentManager<Object> {
    public FragmentContextWrapper contextWrapper;
    public boolean contextReady;
    /**
     * Volatile so that the unlocked read in generatedComponent never sees a half-built manager; it
     * is assigned only under componentLock.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // Rechecked under the lock, because another thread may have created the manager
                // after the first unlocked check.
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = new FragmentContextWrapper(super.getContext(), this);
            // True only if Hilt's getContext fix is disabled, which makes getContext keep
            // returning the wrapper after detach.
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null before any attach, and also after a detach unless contextReady is set,
        // instead of wrapping a null context.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models marked for Hilt injection are built by Hilt; anything else is delegated to
        // the factory from super.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (this.injected) {
            return;
        }
        // The flag is set ahead of the injection call, so a later attach, through either overload,
        // does not inject twice.
        this.injected = true;
        ((ProgramFragmentInjector) generatedComponent()).injectProgramFragment((RalraVikFragment) this);
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated with this cloned inflater receive a FragmentContextWrapper as their
        // context.
        return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    @MainThread
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper wrapper = this.contextWrapper;
        // Fails if an earlier attach wrapped a different activity, because the wrapper built then
        // would be reused for the new one.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.unwrapContext(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((ProgramFragmentInjector) generatedComponent()).injectProgramFragment((RalraVikFragment) this);
    }
}
