/*
 * Gives a fragment a context whose layout inflater is cloned once and cached. Either constructor
 * registers an observer that drops both inflaters on the fragment's ON_DESTROY; a lookup after
 * that rebuilds them from the base context. The Context constructor starts without a base
 * inflater, while the LayoutInflater constructor starts from the one it is given.
 */
package app.hilt;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.Objects;

/**
 * A {@code ContextWrapper} used by Hilt Fragments that hands out a cached {@code LayoutInflater}
 * cloned for this context and forwards every other service lookup to the wrapped context.
 */
final public class FragmentContextWrapper extends ContextWrapper {
    public LayoutInflater baseInflater;
    public LayoutInflater inflater;

    public FragmentContextWrapper(Context context, Fragment fragment) {
        // requireNonNull makes construction fail at once when no context is available, rather than
        // failing later on a service lookup.
        super(Objects.requireNonNull(context));
        // Left null so that the first inflater lookup fetches it from the base context.
        baseInflater = null;
        fragment.getLifecycle()
                .addObserver(
                        new LifecycleEventObserver() {
                            @Override
                            public void onStateChanged(
                                    LifecycleOwner source, Lifecycle.Event event) {
                                if (event == Lifecycle.Event.ON_DESTROY) {
                                    // Drop the inflaters once the fragment is destroyed.
                                    FragmentContextWrapper.this.baseInflater = null;
                                    FragmentContextWrapper.this.inflater = null;
                                }
                            }
                        });
    }

    public FragmentContextWrapper(LayoutInflater baseInflater, Fragment fragment) {
        // The wrapped context is the given inflater's own context, so other service lookups
        // resolve as they would for that inflater.
        super(Objects.requireNonNull(baseInflater.getContext()));
        this.baseInflater = baseInflater;
        fragment.getLifecycle()
                .addObserver(
                        new LifecycleEventObserver() {
                            @Override
                            public void onStateChanged(
                                    LifecycleOwner source, Lifecycle.Event event) {
                                if (event == Lifecycle.Event.ON_DESTROY) {
                                    // Drop the inflaters once the fragment is destroyed.
                                    FragmentContextWrapper.this.baseInflater = null;
                                    FragmentContextWrapper.this.inflater = null;
                                }
                            }
                        });
    }

    @Override
    public final Object getSystemService(String name) {
        if (Context.LAYOUT_INFLATER_SERVICE.equals(name)) {
            if (inflater == null) {
                // Lazily take the base context's inflater and clone it for this context.
                if (baseInflater == null) {
                    baseInflater =
                            (LayoutInflater)
                                    getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                }
                // Cloning with this wrapper as the context means views inflated through it see
                // this wrapper, so their own inflater lookups return this same cached inflater.
                inflater = baseInflater.cloneInContext(this);
            }
            return inflater;
        }
        return getBaseContext().getSystemService(name);
    }
}
