/*
 * Base for the post-signup welcome fragment that lazily builds a component manager, wraps the
 * fragment's context, and injects PostSignupWelcomeFragment once on the first attach. getContext,
 * layout inflation and the default ViewModel factory all go through the wrapper or the component.
 * The Activity overload of onAttach also checks that a repeat attach uses the same activity.
 */
package app.onboarding;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.hilt.FragmentComponentManager;
import app.hilt.FragmentContextWrapper;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import com.bratebex.android.onboarding.view.PostSignupWelcomeFragment;

public abstract class InjectedFragment extends Fragment implements GeneratedComponentManager<Object> {
    public FragmentContextWrapper contextWrapper;
    /**
     * When true, getContext returns the wrapper even if no host context exists yet.
     */
    public boolean contextInjected;
    /**
     * volatile so double-checked creation publishes a fully built manager to threads that read it
     * without locking.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public InjectedFragment() {
    }

    public InjectedFragment(int contentLayoutId) {
        // Passes the layout id to Fragment, so the default onCreateView inflates that layout.
        super(contentLayoutId);
    }

    @Override
    public final Object generatedComponent() {
        // The outer check avoids locking once the manager is built, and the inner check stops two
        // racing threads from both creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void initContextManager() {
        // Built once, from the host context at the first call; the fix flag is captured at the
        // same moment.
        if (this.contextWrapper == null) {
            this.contextWrapper = new FragmentContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // With no host context and the flag false this gives null; after attach it returns the
        // same wrapper on each call.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        initContextManager();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextManager();
        if (!this.injected) {
            // The flag is set before injecting, so whichever onAttach overload runs first injects
            // and the other skips; the cast throws for any other subclass.
            this.injected = true;
            ((WelcomeFragmentInjector) generatedComponent()).inject((PostSignupWelcomeFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    @MainThread
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper wrapper = this.contextWrapper;
        // Throws IllegalStateException when an existing wrapper was made for another activity,
        // since the injected objects are bound to the first activity.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.unwrapContext(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextManager();
        if (!this.injected) {
            this.injected = true;
            ((WelcomeFragmentInjector) generatedComponent()).inject((PostSignupWelcomeFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Each call wraps the inflater in a new context wrapper, so inflated views get this
        // fragment's context.
        return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
    }
}
