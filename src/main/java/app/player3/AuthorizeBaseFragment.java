/*
 * Base fragment that supplies a lazily built fragment component and wraps the fragment's context
 * for injection. Both onAttach overloads build the context wrapper, then on the first attach only
 * register the fragment through the component cast to PlayerListenerRegistrar. getContext returns
 * the wrapper instead of the raw host context. The layout inflater is cloned onto a wrapper, so
 * inflated views also get a wrapped context.
 */
package app.player3;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.bratebex.android.vc2.player.AuthorizeFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.hilt.FragmentComponentManager;
import app.hilt.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class AuthorizeBaseFragment extends Fragment implements GeneratedComponentManager {
    public FragmentContextWrapper contextWrapper;
    public boolean contextReady = false;
    public final Object componentLock = new Object();
    /**
     * volatile so the double-checked read in generatedComponent sees a fully built manager without
     * locking.
     */
    public volatile FragmentComponentManager fragmentComponentManager = null;
    public boolean injected = false;

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        if (this.fragmentComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.fragmentComponentManager == null) {
                    this.fragmentComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.fragmentComponentManager.generatedComponent();
    }

    public final void ensureContextWrapper() {
        // Built once per fragment instance and reused on later attaches, which is why
        // onAttach(Activity) checks that the host has not changed.
        if (this.contextWrapper == null) {
            this.contextWrapper = new FragmentContextWrapper(super.getContext(), this);
            // contextReady holds the get-context-fix flag read from the host context; getContext
            // uses it once the host context is gone.
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // After detach super.getContext() is null, so null is returned unless contextReady is set,
        // in which case the earlier wrapper is still handed out.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // super.onAttach(Context) can itself call onAttach(Activity), so this flag keeps
        // registration to a single call per attach.
        if (!this.injected) {
            this.injected = true;
            ((PlayerListenerRegistrar) generatedComponent()).register((AuthorizeFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // A new wrapper around the inflater, not the cached contextWrapper, so views this fragment
        // inflates get a context wrapped around this fragment.
        return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    @MainThread
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper wrapper = this.contextWrapper;
        // Throws if the fragment is attached again to a different activity than the one the kept
        // wrapper unwraps to, because the wrapper is never rebuilt.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.unwrapContext(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((PlayerListenerRegistrar) generatedComponent()).register((AuthorizeFragment) this);
        }
    }
}
