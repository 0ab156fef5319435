/*
 * Base fragment that lazily creates a per-fragment component manager and a context wrapper, then
 * injects itself once on its first attach. On the first onAttach it fetches the generated
 * component, casts it to FragmentInjectCallback and passes itself as a SettingsFragment, so a
 * subclass must be a SettingsFragment. getContext and onGetLayoutInflater hand out
 * FragmentContextWrapper instances instead of the raw host context. The component manager is built
 * with double-checked locking on componentLock.
 */
package settings;

import dagger.hilt.internal.GeneratedComponentManager;

import androidx.annotation.CallSuper;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.annotation.MainThread;

import app.hilt.FragmentComponentManager;
import app.hilt.FragmentContextWrapper;
import app.tvgrid.BaseAuthFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltFragment extends BaseAuthFragment implements GeneratedComponentManager<Object> {
    public FragmentContextWrapper contextWrapper;
    public boolean hiltCompatible;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    public boolean injected;


    @Override
    public final Object generatedComponent() {
        // The volatile field lets the unlocked read see a fully built manager. The second null
        // check under the lock keeps two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }


    public HiltFragment() {
        super();
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final android.content.Context getContext() {
        android.content.Context ctx = super.getContext();
        // With no host context, null is returned unless hiltCompatible is true. In that case, and
        // whenever a host context exists, the wrapper is returned instead.
        if (ctx == null) {
            if (!this.hiltCompatible) {
                return null;
            } else {
                this.ensureComponentManager();
                return this.contextWrapper;
            }
        } else {

            this.ensureComponentManager();
            return this.contextWrapper;
        }
    }

    @Override
    @CallSuper
    @MainThread
    public final void onAttach(final android.app.Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper wrapper = this.contextWrapper;
        // Throws if a wrapper already exists around a different activity, which means the fragment
        // was attached to a second host.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.unwrapContext(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentManager();
        // The injected flag limits injection to one time, even if onAttach runs again.
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjectCallback) this.generatedComponent()).injectFragment((SettingsFragment) this);
        }
    }

    @Override
    @CallSuper
    public final void onAttach(final android.content.Context context) {
        super.onAttach(context);
        this.ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjectCallback) this.generatedComponent()).injectFragment((SettingsFragment) this);
        }
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        androidx.lifecycle.ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
        factory = DefaultViewModelFactories.getFragmentFactory(this, factory);
        return factory;
    }

    @Override
    public final android.view.LayoutInflater onGetLayoutInflater(final android.os.Bundle savedInstanceState) {
        final android.view.LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a FragmentContextWrapper around the parent inflater rather than the
        // plain host context.
        return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
    }


    public final void ensureComponentManager() {
        // Runs only while no wrapper exists, so the wrapper and hiltCompatible are fixed by the
        // first call. hiltCompatible takes the result of isFragmentGetContextFixDisabled for the
        // host context.
        if (this.contextWrapper == null) {
            final android.content.Context contextSuper = super.getContext();
            this.contextWrapper = new FragmentContextWrapper(contextSuper, this);
            this.hiltCompatible = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
