/*
 * Hooks the fragment into Hilt. On attach it wraps the host context, rejects an existing wrapper
 * tied to a different activity, and on the first pass injects the HouseholdSevereErrorFragment
 * subclass through HouseholdSevereErrorInjector. The component manager is built lazily, and
 * getContext, the layout inflater and the view-model factory are overridden to use Hilt-aware
 * variants. V is forwarded unchanged to BaseFragmentWithBinding.
 */
package com.bratebex.android.features.household;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;

import householdinjection.HouseholdSevereErrorInjector;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.bratebex.android.core.platform.BaseFragmentWithBinding;

public abstract class Hilt_HouseholdSevereErrorFragment<V extends ViewBinding> extends BaseFragmentWithBinding<V> implements GeneratedComponentManager<Object> {

    /**
     * Assigned once and kept even after detach. Its non-null state guards initContextWrapper and
     * is what the activity check reads.
     */
    public ContextWrapper componentContext;
    /**
     * Copy of the FragmentGetContextFix flag. When true, getContext returns the wrapper although
     * super.getContext() is null.
     */
    public boolean contextInitialized;

    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Set before injection, so when both attach overloads fire, only the first one injects.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The volatile read with a locked recheck creates FragmentComponentManager once and publishes it fully built to
        // every thread.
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
     * Builds the wrapper once. A later host cannot replace it, so onAttach(Activity) compares the
     * activities instead.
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
        // The cloned inflater wraps a component-aware context, so inflated views resolve against
        // this fragment's component.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // componentContext is null on the first attach, so this passes. An existing wrapper
        // belonging to another activity makes it throw IllegalStateException.
        Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // Injects on the first attach only. The cast throws ClassCastException if the component is
        // not a HouseholdSevereErrorInjector.
        if (!this.injected) {
            this.injected = true;
            ((HouseholdSevereErrorInjector) generatedComponent()).injectHouseholdSevereErrorFragment((HouseholdSevereErrorFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((HouseholdSevereErrorInjector) generatedComponent()).injectHouseholdSevereErrorFragment((HouseholdSevereErrorFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed as the delegate that Hilt's fragment factory wraps.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // An unattached fragment with the flag false yields null. A detached fragment with the
        // flag true still yields its old wrapper.
        if (super.getContext() == null && !this.contextInitialized) {
            return null;
        }
        // Lets getContext succeed during super.onAttach by creating the wrapper on demand.
        initContextWrapper();
        return this.componentContext;
    }
}
