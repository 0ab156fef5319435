/*
 * Builds a fragment's injector on demand from its host activity's component. createComponent
 * requires the fragment to be attached and its host to be a GeneratedComponentManager. It then
 * gets a builder through an entry point and combines the builder's singleton and retained parts.
 * The result is cached behind a volatile field and a lock, and unwrapContext peels ContextWrapper
 * layers down to an Activity or the innermost context.
 */
package app.hilt;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.EntryPoints;
import dagger.hilt.internal.GeneratedComponentManager;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.Fragment;

import app.injection.ActivityRetainedComponentImpl;
import app.injection.FragmentMembersInjector;
import app.injection.ServiceComponentHolder;
import app.injection.SingletonComponentImpl;

/** Component manager for Hilt Fragments. */
public final class FragmentComponentManager implements GeneratedComponentManager<Object> {
    public final Fragment fragment;

    // Guards the lazy creation of the component.
    public final Object lock = new Object();
    public volatile FragmentMembersInjector component;

    public FragmentComponentManager(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override public final Object generatedComponent() {
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    // Two threads that both see null still build a single component, because the
                    // second one re-checks inside the lock.
                    component = createComponent();
                }
            }
        }
        return component;
    }

    public final FragmentMembersInjector createComponent() {
        // getHost is null while the fragment is not attached to a host, so creation fails here
        // instead of at the entry-point lookup.
        if (fragment.getHost() == null) {
            throw new NullPointerException(
                "Hilt Fragments must be attached before creating the component.");
        }
        // The host must implement GeneratedComponentManager. Otherwise this fails with the host's class in the
        // message.
        Preconditions.checkState(
            fragment.getHost() instanceof GeneratedComponentManager,
                "Hilt Fragments must be attached to an @AndroidEntryPoint Activity. Found: %s",
                fragment.getHost().getClass());

        ServiceComponentHolder holder =
                EntryPoints.get(fragment.getHost(), FragmentEntryPoint.class)
                        .getFragmentComponentBuilder();
        ActivityRetainedComponentImpl activityComponent = holder.serviceHolder;
        SingletonComponentImpl appComponent = holder.singletonCImpl;

        return new FragmentMembersInjector(appComponent, activityComponent);
    }

    public interface FragmentEntryPoint {
        ServiceComponentHolder getFragmentComponentBuilder();
    }

    public static final Context unwrapContext(Context context) {
        // Unwrapping stops at the first Activity even though an Activity is itself a
        // ContextWrapper, and a context that is not a wrapper is returned as is. Example: a
        // FragmentContextWrapper over an activity unwraps once and returns that activity.
        while ((context instanceof ContextWrapper) && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }
}
