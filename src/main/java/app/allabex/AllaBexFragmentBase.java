/*
 * Gives a fragment its dependency-injection component and a wrapped context. The component manager
 * is built lazily under componentLock on the first generatedComponent call. getContext and
 * onGetLayoutInflater hand out FragmentContextWrapper instances, so views inflated here see the
 * fragment's wrapper. Both onAttach overloads set up the wrapper and run the component lookup at
 * most once, guarded by injected; the Activity overload also rejects a second attach to a
 * different activity.
 */
package app.allabex;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import app.emptystate.EmptyStateFragment;
import app.hilt.FragmentComponentManager;
import app.hilt.FragmentContextWrapper;
import com.bratebex.android.vc2.player.allabex.AllaBexFragment;

public abstract class AllaBexFragmentBase extends EmptyStateFragment implements GeneratedComponentManager<Object> {
    /**
     * Created on the first attach or getContext call and then reused; nothing here clears it,
     * which is why the Activity onAttach check compares it against the new activity.
     */
    public FragmentContextWrapper componentContext;
 
    /**
     * Set when the wrapper is built: true when FragmentGetContextFix reports the fix disabled, in
     * which case getContext keeps returning the wrapper after the fragment's own context becomes
     * null.
     */
    public boolean contextAttached;
 
    /**
     * Volatile so that a manager assigned inside the lock is seen by threads that read it without
     * locking.
     */
    public volatile FragmentComponentManager componentManager;
 
    public final Object componentLock = new Object();
 
    /**
     * Shared by both onAttach overloads and never cleared, so the component lookup runs at most
     * once per fragment instance.
     */
    public boolean injected = false;
 
    @Override
    public final Object generatedComponent() {
        // The volatile read skips the lock once a manager exists; the second check inside the lock
        // stops two racing threads from each building one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void initComponentContext() {
        if (componentContext == null) {
            componentContext = new FragmentContextWrapper(super.getContext(), this);
            contextAttached = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach, or after detach with the fix enabled, this returns null instead of
        // wrapping a null context, which FragmentContextWrapper's requireNonNull would reject.
        if (super.getContext() == null && !contextAttached) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory with Hilt's fragment factory so injected view models can be
        // created, with the default factory as the fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        if (!injected) {
            injected = true;
            // Only the component and fragment types are checked here.
            AllaBexFragmentInjector injector = (AllaBexFragmentInjector) generatedComponent();
            AllaBexFragment fragment = (AllaBexFragment) this;
        }
    }

    @MainThread
    @CallSuper
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // unwrapContext strips wrappers down to the first Activity, so this compares the activity
        // behind the existing wrapper with the new one; a first attach, with no wrapper yet,
        // passes.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.unwrapContext(componentContext) == activity,
                                                            "onAttach called multiple times with different Context! "
                                                            + "Hilt Fragments should not be retained.");
        initComponentContext();
        if (!injected) {
            injected = true;
            // Only the component and fragment types are checked here.
            AllaBexFragmentInjector injector = (AllaBexFragmentInjector) generatedComponent();
            AllaBexFragment fragment = (AllaBexFragment) this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning into a FragmentContextWrapper makes views inflated for this fragment get the
        // wrapper as their context, so their inflater lookups go through its cache.
        return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
    }
}
