/*
 * Routes the fragment's context through Hilt: getContext, onGetLayoutInflater and both onAttach
 * overloads go through FragmentComponentManager wrappers, and the component manager is built
 * lazily on first use. On the first attach, a wrapper around the host context is created and
 * checked against any earlier activity. The component is then fetched and cast to
 * BackgroundFragmentInjector. The injected flag limits that step to one run per instance.
 */
package com.bratebex.android.features.background;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;

import backgroundinjection.BackgroundFragmentInjector;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_BackgroundFragment extends Fragment implements GeneratedComponentManager<Object> {

    /**
     * Built once by initContextWrapper and never replaced afterwards. Once non-null it marks
     * initialization as done, and onAttach(Activity) compares the attaching activity against it.
     */
    public ContextWrapper componentContext;
    /**
     * Holds the FragmentGetContextFix flag. When true, getContext keeps returning componentContext
     * even after super.getContext() turns null.
     */
    public boolean contextInitialized;

    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Set before the component is fetched, so when the other onAttach overload runs for the same
     * attach it skips the block.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked creation: volatile lets the unlocked read see a fully built FragmentComponentManager, and the
        // lock stops two threads from each building one.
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
     * A later attach to a different host keeps the first wrapper, which is why onAttach(Activity)
     * checks that the activities match.
     */
    public final void initContextWrapper() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through the clone see a component-aware context. The wrapper is built
        // around the framework inflater, not around componentContext.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException when a wrapper from an earlier attach belongs to another
        // activity, as with a retained fragment reattached to a recreated activity. On the first
        // attach componentContext is null, so the check passes.
        Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            // Throws ClassCastException if the component does not implement
            // BackgroundFragmentInjector.
            BackgroundFragmentInjector injector = (BackgroundFragmentInjector) generatedComponent();
            BackgroundFragment backgroundFragment = (BackgroundFragment) this;
            injector.getClass();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            BackgroundFragmentInjector injector = (BackgroundFragmentInjector) generatedComponent();
            BackgroundFragment backgroundFragment = (BackgroundFragment) this;
            injector.getClass();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory becomes the delegate that Hilt's factory wraps.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Before the first attach, super.getContext() is null and the flag is false, so the method
        // returns null. With the flag true, a detached fragment still gets its old wrapper.
        if (super.getContext() == null && !this.contextInitialized) {
            return null;
        }
        // Covers calls made inside super.onAttach, before onAttach itself reaches
        // initContextWrapper.
        initContextWrapper();
        return this.componentContext;
    }
}
