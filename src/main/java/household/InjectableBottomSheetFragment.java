/*
 * Hilt-style base for a bottom sheet dialog fragment. It builds its component lazily, wraps its
 * context and inflater, and runs one-time injection on attach. generatedComponent creates the
 * FragmentComponentManager at most once. Both onAttach overloads set up the context wrapper, then
 * fetch the component once, guarded by injectionDone. Subclasses must be TemporaryCodeFragment,
 * because onAttach casts to it.
 */
package household;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import app.hilt.FragmentComponentManager;
import app.hilt.FragmentContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class InjectableBottomSheetFragment extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
    public volatile FragmentComponentManager component;
    public final Object componentLock = new Object();
    public boolean injected;
    public boolean injectionDone = false;
    /**
     * Created once by initComponentManager around the base context and returned from getContext.
     */
    public FragmentContextWrapper componentManager;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The volatile field makes the unlocked read see a fully built
        // manager, and the lock stops two threads from creating two managers.
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = new FragmentComponentManager(this);
                }
            }
        }
        return component.generatedComponent();
    }

    public final void initComponentManager() {
        if (componentManager == null) {
            componentManager = new FragmentContextWrapper(super.getContext(), this);
            // Holds whether FragmentGetContextFix is disabled. getContext uses it to decide
            // whether a missing base context yields null.
            injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach the base context is null, and null is then returned unless the fix is
        // disabled.
        if (super.getContext() == null && !injected) {
            return null;
        }
        initComponentManager();
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        // injectionDone limits injection to once, even when both onAttach overloads run.
        if (!injectionDone) {
            injectionDone = true;
            InjectedFragmentComponent injector = (InjectedFragmentComponent) generatedComponent();
            TemporaryCodeFragment fragment = (TemporaryCodeFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater get the wrapper as their context rather than the
        // plain inflater context.
        return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
    }

    @Override
    @CallSuper
    @MainThread
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException when the wrapper already exists for a different activity,
        // for example when a retained fragment is reattached.
        Preconditions.checkState(componentManager == null || FragmentComponentManager.unwrapContext(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        if (!injectionDone) {
            injectionDone = true;
            InjectedFragmentComponent injector = (InjectedFragmentComponent) generatedComponent();
            TemporaryCodeFragment fragment = (TemporaryCodeFragment) this;
            injector.getClass();
        }
    }
}
