/*
 * Adds Hilt injection to the fragment. Each onAttach overload creates the context wrapper, the
 * first one to run injects the HouseholdEmailSentFragment subclass via HouseholdEmailSentInjector,
 * and onAttach(Activity) also refuses a wrapper belonging to another activity. getContext, the
 * layout inflater and the view-model factory are routed through Hilt helpers. The component
 * manager is made lazily, and V passes straight through to BaseFragmentWithBinding.
 */
package com.bratebex.android.features.household;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.Preconditions;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;

import householdinjection.HouseholdEmailSentInjector;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.bratebex.android.core.platform.BaseFragmentWithBinding;

public abstract class Hilt_HouseholdEmailSentFragment<V extends ViewBinding> extends BaseFragmentWithBinding<V> implements GeneratedComponentManager<Object> {

    /**
     * Assigned once by initContextWrapper and kept afterwards. Its non-null value stops
     * re-creation and is what the activity check inspects.
     */
    public ContextWrapper componentContext;
    /**
     * Holds FragmentGetContextFix's flag. When true, getContext returns the wrapper even after
     * super.getContext() turns null.
     */
    public boolean contextInitialized;

    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Set before injecting, so if both attach overloads run, only the first injects.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The volatile field plus the locked recheck build FragmentComponentManager once, and only a fully constructed
        // one is seen.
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
     * Creates the wrapper on the first call only. A reattach to another host keeps it, which
     * onAttach(Activity) reports as an error.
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
        // The cloned inflater carries a component-aware context, so views inflated here resolve
        // against this fragment's component.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes on the first attach, since componentContext is null. A later attach from another
        // activity than the wrapper's throws IllegalStateException.
        Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // Injects only once. The cast throws ClassCastException when the component does not
        // implement HouseholdEmailSentInjector.
        if (!this.injected) {
            this.injected = true;
            ((HouseholdEmailSentInjector) generatedComponent()).injectHouseholdEmailSentFragment((HouseholdEmailSentFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((HouseholdEmailSentInjector) generatedComponent()).injectHouseholdEmailSentFragment((HouseholdEmailSentFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory becomes the delegate wrapped by Hilt's fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null for an unattached fragment with the flag false. For a detached fragment
        // with the flag true, it returns the earlier wrapper.
        if (super.getContext() == null && !this.contextInitialized) {
            return null;
        }
        // Builds the wrapper if getContext is called during super.onAttach, before
        // initContextWrapper has run.
        initContextWrapper();
        return this.componentContext;
    }
}
