/*
 * Abstract fragment base that builds its dependency component lazily and injects itself exactly
 * once, on whichever onAttach overload runs first. The context handed out by getContext and by the
 * layout inflater is a FragmentContextWrapper, created once and reused. The Activity overload also
 * checks that a later attach uses the same Activity as the existing wrapper. The cast in onAttach
 * means only a LoginFragment subclass can be injected.
 */
package login;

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
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Base class for Hilt Fragments.
 * <p>
 * Injects the fragment once, on its first {@code onAttach} call.
 */
@SuppressWarnings({"deprecation", "RedundantSuppression"})
public abstract class HiltBaseFragment extends LoginErrorDialogBase implements GeneratedComponentManager<Object> {
    // Lock object for the double-checked creation of componentManager.
    public final Object componentLock = new Object();

    // volatile so that the unlocked null check in generatedComponent sees a fully built manager
    // from another thread.
    public volatile FragmentComponentManager componentManager;
    // Shared by both onAttach overloads. It is set before injecting, so a second attach never
    // injects again.
    public boolean injected = false;
    public FragmentContextWrapper componentContext;
    public boolean contextReady;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the inner check stops two threads that both saw null from each
        // creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void ensureComponentContext() {
        // The wrapper is built only once, so later calls keep the first base context.
        if (componentContext == null) {
            Context baseContext = super.getContext();
            componentContext = new FragmentContextWrapper(baseContext, this);
            // contextReady is computed once together with the wrapper and decides whether
            // getContext may hand out the wrapper while the base context is null.
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !contextReady) {
            // If we are not farther than onAttach, the fragment is not injected yet, so getContext
            // would not work anyway; return null.
            return null;
        } else {
            // Every non-null result is the same wrapper instance, never the raw base context.
            ensureComponentContext();
            return componentContext;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so ViewModels are created through the fragment's component.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @CallSuper
    @Override
    @SuppressWarnings("deprecation")
    public void onAttach(Context context) {
        // super runs first so the base context exists before the wrapper is built and injection
        // starts.
        super.onAttach(context);
        ensureComponentContext();
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).injectFragment((LoginFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone means views inflated through this inflater see the wrapper context instead of
        // the original one.
        return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
    }

    @CallSuper
    @MainThread
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Make sure this Fragment is not associated with a different Context.
        Preconditions.checkState(
                componentContext == null
                        || FragmentComponentManager.unwrapContext(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        // After the same-Activity check passes, this follows the same wrap-then-inject-once steps
        // as the Context overload.
        ensureComponentContext();
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).injectFragment((LoginFragment) this);
        }
    }
}
