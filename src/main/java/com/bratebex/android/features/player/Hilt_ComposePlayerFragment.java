/*
 * Prepares the Compose player fragment, a plain androidx Fragment, for Hilt. Attaching wraps the
 * host context, creates the fragment component on demand and injects ComposePlayerFragment through
 * ComposePlayerFragmentEntryPoint once. The wrapped context is stored in componentContext and
 * returned by getContext, and layout inflation gets its own wrapper. The lock and the injected
 * flag are set by both constructors.
 */
package com.bratebex.android.features.player;

import dagger.hilt.internal.Preconditions;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import playerentry.ComposePlayerFragmentEntryPoint;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_ComposePlayerFragment extends Fragment implements GeneratedComponentManager<Object> {

    public volatile FragmentComponentManager componentManager;
    public ContextWrapper componentContext;

    /**
     * Final and set in each constructor, so every instance has its lock before generatedComponent
     * can run.
     */
    public final Object componentLock;
    public boolean contextReady;
    public boolean injected;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper context = this.componentContext;
        Preconditions.checkState(context == null || FragmentComponentManager.findActivity(context) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Runs after the Activity check, so a mismatched Activity throws before any wrapper is
        // made or injection happens.
        _initializeComponentContext();
        // Inject only once per instance.
        if (!this.injected) {
            this.injected = true;
            ((ComposePlayerFragmentEntryPoint) generatedComponent()).inject((ComposePlayerFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The wrapper is built around the inflater rather than the fragment's stored context, and
        // the clone leaves the original inflater unchanged.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    public final void _initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in as the fallback for view models that Hilt does not
        // provide.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public Hilt_ComposePlayerFragment() {
        this.componentLock = new Object();
        this.injected = false;
    }

    public Hilt_ComposePlayerFragment(int contentLayoutId) {
        // Passes the layout id to Fragment(int), which inflates it in onCreateView, then
        // initialises the same fields as the default constructor.
        super(contentLayoutId);
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        _initializeComponentContext();
        // If onAttach(Activity) already ran inside super.onAttach(context), the flag is true and
        // injection is skipped here.
        if (!this.injected) {
            this.injected = true;
            ((ComposePlayerFragmentEntryPoint) generatedComponent()).inject((ComposePlayerFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        // Without a base context this returns null unless contextReady is true. Once the wrapper
        // exists, it keeps wrapping the first attach's context on every later call.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        _initializeComponentContext();
        return this.componentContext;
    }
}
