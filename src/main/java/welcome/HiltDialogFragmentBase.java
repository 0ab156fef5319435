/*
 * Supplies the welcome dialog fragment with dependency injection support: a lazily created
 * fragment component manager, a context wrapper returned from getContext and used for inflating
 * layouts, and a view model factory wrapped by the injection library. Both onAttach overloads
 * build the wrapper first and then run a one-time block that casts the component to the component
 * injector and this instance to the welcome fragment. The Activity overload also checks that a
 * repeated attach comes from the same activity the wrapper was created for.
 */
package welcome;

import dagger.hilt.internal.GeneratedComponentManager;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import app.authentication.error.LoginErrorDialogBase;
import app.hilt.FragmentComponentManager;
import app.hilt.FragmentContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltDialogFragmentBase extends LoginErrorDialogBase implements GeneratedComponentManager<Object> {
    public FragmentContextWrapper contextWrapper;
    public boolean contextInjected;
    /**
     * Volatile so the unlocked first check in generatedComponent sees a fully constructed manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    public boolean injected;

    public HiltDialogFragmentBase() {
        this.componentManager = null;
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the lock is only taken while no manager exists, and the inner
        // check stops a second creation.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            final Context context = super.getContext();
            this.contextWrapper = new FragmentContextWrapper(context, this);
            // Recorded once, with the wrapper; when true, getContext keeps returning the wrapper
            // after the fragment's own context is gone.
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // When detached, null is returned unless the flag says otherwise; the wrapper is created
        // on first use.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        this.initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @CallSuper
    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        this.initContextWrapper();
        // The flag is set before the casts, so the two onAttach overloads together run this block
        // once; a component that is not a ComponentInjector, or an instance that is not a
        // VPWelcomeFragment, fails here with a ClassCastException.
        if (!this.injected) {
            this.injected = true;
            final ComponentInjector injector = (ComponentInjector) this.generatedComponent();
            final VPWelcomeFragment fragment = (VPWelcomeFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned so views inflated here receive the wrapping context.
        return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
    }

    @Override
    @CallSuper
    @MainThread
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final FragmentContextWrapper contextWrapper = this.contextWrapper;
        // A wrapper around a different activity means the instance was kept across attachments,
        // which throws an IllegalStateException.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.unwrapContext(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            final ComponentInjector injector = (ComponentInjector) this.generatedComponent();
            final VPWelcomeFragment fragment = (VPWelcomeFragment) this;
            injector.getClass();
        }
    }
}
