/*
 * Adds Hilt injection to a navigation fragment. A component manager is built lazily under a lock.
 * Its generated component, cast to FragmentInjector, injects this fragment at most once, from
 * whichever onAttach overload runs first. getContext and onGetLayoutInflater return
 * FragmentContextWrapper-based contexts, and the Activity onAttach rejects re-attachment to a
 * different activity.
 */
package app.categories;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import app.content.Page;
import app.tvgrid.NavigationFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.hilt.FragmentComponentManager;
import app.hilt.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

// Custom Fragment with Dagger/Hilt support
public abstract class HiltBaseFragment<T extends Page> extends NavigationFragment<T> implements GeneratedComponentManager<Object> {
    /**
     * Builds the wrapper only once and fixes contextAttached at that moment; later calls keep both
     * even if the underlying context changes.
     */
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = new FragmentContextWrapper(context, this);
            contextAttached = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field gives a lock-free fast path, and the inner
        // null check stops two threads from each building a manager.
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized(lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null only when there is no underlying context and contextAttached is false;
        // otherwise it returns the cached wrapper, even after the fragment loses its context.
        if (super.getContext() == null && !this.contextAttached) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    @MainThread
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper contextWrapper = this.contextWrapper;
        boolean sameActivity = true;
        if(contextWrapper != null && FragmentComponentManager.unwrapContext(contextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // The flag is set first, so neither a repeat onAttach nor a retry after a throwing
        // injection injects again. The casts need the component to implement FragmentInjector and
        // this instance to be a CategoriesFragment.
        if(!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).injectFragment((CategoriesFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if(!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).injectFragment((CategoriesFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A fresh wrapper around the inflater is used here, not the cached contextWrapper.
        return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
    }

    public final Object componentLock = new Object();
    public volatile FragmentComponentManager componentManager;
    public FragmentContextWrapper contextWrapper;
    public boolean contextAttached;
    public boolean injected = false;
}
