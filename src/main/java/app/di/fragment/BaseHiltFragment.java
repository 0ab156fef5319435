/*
 * Gives a fragment a component that is created on first use, a wrapped context, and one-time field
 * injection. Each onAttach overload calls super first, then ensureHiltContext to wrap the base
 * context once, then injects through the component that generatedComponent returns. The injected
 * flag keeps injection to one run per instance. getContext, onGetLayoutInflater and
 * getDefaultViewModelProviderFactory route the context, inflater and view model factory through
 * Hilt's wrappers. The Activity overload also rejects a second attach to a different activity.
 */
package app.di.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.hilt.FragmentComponentManager;
import app.hilt.FragmentContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.tvgrid.BaseAuthFragment;

/**
 * Base class for Hilt-enabled fragments.
 * This class integrates with Hilt's dependency injection framework and provides a base
 * implementation for fragments that need Hilt injection.
 */
public abstract class BaseHiltFragment extends BaseAuthFragment implements GeneratedComponentManager<Object> {

    @Nullable
    public FragmentContextWrapper hiltContext;
    public boolean hiltContextAttached;
    /**
     * Uses double-checked locking. The field is volatile so that a manager published by one thread
     * is fully visible to another, and componentLock guards its single creation.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set to true before inject is called, so injection runs at most once even when both onAttach
     * overloads run for the same attach.
     */
    public boolean injected = false;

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

    @CallSuper
    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        ensureHiltContext();
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).inject((StreamingQualityFragment) this);
        }
    }

    @CallSuper
    @MainThread
    @Override
    public final void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // Passes on the first attach, when no wrapper exists yet. Afterwards the wrapped context
        // must unwrap to this same activity, or checkState throws with the given message.
        Preconditions.checkState(
                hiltContext == null || FragmentComponentManager.unwrapContext(hiltContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        ensureHiltContext();
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).inject((StreamingQualityFragment) this);
        }
    }

    @Nullable
    @Override
    public final Context getContext() {
        // Returns null while the base context is null, unless hiltContextAttached was set when the
        // wrapper was made. In that case the cached wrapper keeps being returned.
        if (super.getContext() == null && !hiltContextAttached) {
            return null;
        }
        ensureHiltContext();
        return hiltContext;
    }

    @NonNull
    @Override
    public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a new FragmentContextWrapper as its context, so views inflated
        // through it receive the wrapper rather than the plain context.
        return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
    }

    @NonNull
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory fragmentFactory = super.getDefaultViewModelProviderFactory();
        // Hilt's fragment factory receives the default factory from super as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, fragmentFactory);
    }

    public final void ensureHiltContext() {
        // Creates the wrapper only once. hiltContextAttached records the flag read from the same
        // base context at that moment.
        if (hiltContext == null) {
            hiltContext = new FragmentContextWrapper(super.getContext(), this);
            hiltContextAttached = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
