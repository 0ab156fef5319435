/*
 * Makes the fragment inject itself through Hilt on attach and hand out component-aware contexts.
 * The context, the layout inflater and the view-model factory are each routed through
 * FragmentComponentManager or DefaultViewModelFactories, and the component manager is created
 * lazily. On the first attach the wrapper context is built, the activity is checked for
 * consistency, and the component, cast to CategoryFragmentInjector, injects the CategoryFragment
 * subclass exactly once.
 */
package com.bratebex.android.features.category.ui;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;

import categoryinjection.CategoryFragmentInjector;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.bratebex.android.features.base.BaseContentFragment;

public abstract class Hilt_CategoryFragment extends BaseContentFragment implements GeneratedComponentManager<Object> {

    /**
     * Created once and kept for the life of the instance. Being non-null serves both as the
     * initialization guard and as the reference for the activity check.
     */
    public ContextWrapper componentContext;
    /**
     * Copy of the FragmentGetContextFix flag. When true, getContext returns the wrapper even while
     * super.getContext() is null.
     */
    public boolean contextInitialized;

    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Guards injection; it is raised before injecting, so a nested or second attach callback
     * cannot inject twice.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The volatile read plus the locked recheck build FragmentComponentManager at most once, even when generatedComponent() races
        // across threads.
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
     * Builds the wrapper only once. A reattach to another host reuses the first wrapper, so
     * onAttach(Activity) verifies that the activity is the same.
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
        // Clones the framework inflater with a component-aware wrapper, so views it inflates
        // resolve against this fragment's component.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes on the first attach, when componentContext is null. It fails with
        // IllegalStateException if a later attach brings a different activity than the one under
        // the existing wrapper.
        Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // Only the first attach injects. The cast throws ClassCastException if the component lacks
        // CategoryFragmentInjector.
        if (!this.injected) {
            this.injected = true;
            ((CategoryFragmentInjector) generatedComponent()).injectCategoryFragment((CategoryFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((CategoryFragmentInjector) generatedComponent()).injectCategoryFragment((CategoryFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory, which serves as the delegate for Hilt's fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Example: before attach, super.getContext() is null and contextInitialized is false,
        // giving null. After detach with the flag true, the stale wrapper is returned.
        if (super.getContext() == null && !this.contextInitialized) {
            return null;
        }
        // Handles getContext calls that arrive during super.onAttach, before the wrapper has been
        // created.
        initContextWrapper();
        return this.componentContext;
    }
}
