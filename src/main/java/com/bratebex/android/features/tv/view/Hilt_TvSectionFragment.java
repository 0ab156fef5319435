/*
 * Hilt base class for TvSectionFragment with the same attach flow as the TV fragment base: a
 * context wrapper built once, a lazily created FragmentComponentManager, and a one-time step
 * guarded by injected. Here that step only obtains the component as TvSectionFragmentInjector and
 * casts the fragment; it injects no members. getContext(), onGetLayoutInflater and
 * getDefaultViewModelProviderFactory all hand out Hilt-wrapped objects. The wrapper is reused
 * across attaches, and onAttach(Activity) fails if a later attach brings a different activity.
 */
package com.bratebex.android.features.tv.view;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import injection.TvSectionFragmentInjector;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import androidx.lifecycle.ViewModelProvider;

import com.bratebex.android.core.platform.BaseFragmentWithBinding;

/**
 * Attach casts this to TvSectionFragment and generatedComponent() to TvSectionFragmentInjector; either mismatch
 * throws ClassCastException.
 */
public abstract class Hilt_TvSectionFragment<V extends ViewBinding> extends BaseFragmentWithBinding<V> implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    /**
     * Read by getContext(). When true, getContext() returns the wrapper while the base context is
     * null; when false, it returns null in that case.
     */
    public boolean contextWrapperReady;
    /**
     * Volatile so that a thread seeing it non-null outside the lock also sees a fully built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Never reset, so the component check runs on the first attach only, even if the fragment is
     * attached again.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Holds on first attach, before any wrapper exists, or when FragmentComponentManager.b of the existing wrapper
        // is this same activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            // Nothing is injected here; only the component type and the fragment are checked.
            TvSectionFragmentInjector injector = (TvSectionFragmentInjector) generatedComponent();
            TvSectionFragment fragment = (TvSectionFragment) this;
            // getClass() throws NullPointerException if generatedComponent() returned null, so a missing component
            // still fails at attach.
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated from the clone get the Hilt wrapper as their context instead of the
        // inflater's own context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // This overload does no activity check; it only makes sure the wrapper exists before the
        // component is requested.
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            // Nothing is injected here; only the component type and the fragment are checked.
            TvSectionFragmentInjector injector = (TvSectionFragmentInjector) generatedComponent();
            TvSectionFragment fragment = (TvSectionFragment) this;
            injector.getClass();
        }
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            // super.getContext() bypasses the override below, which calls back into this method.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextWrapperReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.contextWrapperReady) {
            return null;
        }
        ensureContextWrapper();
        // With a non-null base context, the wrapper is created here on demand if attach has not
        // built it yet.
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the factory the base class would return with Hilt's fragment factory for this
        // fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

}
