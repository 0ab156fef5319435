/*
 * Gives the fragment Hilt injection and component-aware contexts. Both onAttach overloads create
 * the context wrapper, and the first one to run injects the HeadersFragment subclass through
 * HeadersFragmentInjector. getContext and onGetLayoutInflater expose wrapped contexts, while the
 * view-model factory delegates to Hilt's defaults. The component manager is built lazily and
 * shared by all later generatedComponent calls.
 */
package com.bratebex.android.features.home;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;

import homeinjection.HeadersFragmentInjector;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.bratebex.android.features.home.ui.BaseHeadersFragment;

public abstract class Hilt_HeadersFragment extends BaseHeadersFragment implements GeneratedComponentManager<Object> {

    /**
     * Set once and kept even across detach. Its non-null state is both the init guard and the
     * anchor of the activity check.
     */
    public ContextWrapper componentContext;
    /**
     * Result of the FragmentGetContextFix flag. When true, getContext keeps returning the wrapper
     * after super.getContext() drops to null.
     */
    public boolean contextInitialized;

    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Flipped before injecting, so the second attach overload, or a reentrant call, skips
     * injection.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // volatile with the locked recheck ensures at most one FragmentComponentManager is built and that other threads
        // see it complete.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    /**
     * Only the first call builds a wrapper. A later host never replaces it, hence the activity
     * comparison in onAttach(Activity).
     */
    public final void initContextWrapper() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInitialized = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning with a component-aware wrapper lets views inflated by this fragment resolve
        // against its component.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes when componentContext is still null. It throws IllegalStateException if the
        // existing wrapper's activity differs from the one attaching now, as for a retained
        // fragment.
        Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // First attach only. The cast throws ClassCastException if the component does not
        // implement HeadersFragmentInjector.
        if (!this.injected) {
            this.injected = true;
            ((HeadersFragmentInjector) generatedComponent()).injectHeadersFragment((HeadersFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((HeadersFragmentInjector) generatedComponent()).injectHeadersFragment((HeadersFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the superclass factory as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Example: an unattached fragment with the flag false returns null, while a detached one
        // with the flag true returns its earlier wrapper.
        if (super.getContext() == null && !this.contextInitialized) {
            return null;
        }
        // Builds the wrapper on demand, such as when getContext runs inside super.onAttach.
        initContextWrapper();
        return this.componentContext;
    }
}
